/*
 * Shows one goods-receipt trade. The fields are filled at once from the TradeBean passed in the
 * intent and then refreshed from FamilyApi.getTrade, using the family id and that trade's id. Both
 * paths go through showTrade, so a successful response overwrites the values taken from the
 * intent, while a failure leaves them on screen. initView must set tradeId before initData starts
 * the request, which is skipped when either id is empty.
 */
package com.ixrario.app.ui.activity.help.withdrawals.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.ixrario.app.R;
import com.ixrario.app.api.client.FamilyApi;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.core.utils.DateTimeUtils;
import com.ixrario.app.core.utils.FormatUtils;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.model.help.withdrawals.SalesBean;
import com.ixrario.app.ui.model.help.withdrawals.TradeBean;
import com.ixrario.app.ui.model.help.withdrawals.TradeJsBean;

/**
 * 提款状态明细（收货）
 */
public class HelpWithdrawalsGoodsReceiptStateActivity extends BaseRedNavActivity {

    /**
     * Intent key for the TradeBean; the balance details screen uses this constant when it opens
     * this screen.
     */
    public static final String STATE_KEY = "withdrawals_state";

    @Bind(R.id.tv_help_withd_state_name)
    TextView tvHelpWithdStateName;

    @Bind(R.id.tv_help_withd_amount)
    TextView tvHelpWithdAmount;

    @Bind(R.id.tv_help_withd_buyname)
    TextView tvHelpWithdBuyname;

    @Bind(R.id.tv_help_withd_goods)
    TextView tvHelpWithdGoods;

    @Bind(R.id.tv_help_withd_state_unit_price)
    TextView tvHelpWithdStateUnitPrice;

    @Bind(R.id.edt_help_withd_state_count)
    TextView edtHelpWithdStateCount;

    @Bind(R.id.tv_help_withd_state_delivery_timed)
    TextView tvHelpWithdStateDeliveryTimed;

    @Bind(R.id.tv_help_withd_state_sure_timed)
    TextView tvHelpWithdStateSureTimed;

    private String familyId;

    private TradeBean tradeBean;

    /**
     * Taken from the trade in the intent; when that trade is absent it stays null and no detail
     * request is made.
     */
    private String tradeId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_withdrawals_state_goods;
    }

    @Override
    public void initToolbar() {
        setNavButton(View.VISIBLE);
        setNavTitle("收支明细");
        setNavButtonListener(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        tradeBean = (TradeBean) getIntent().getSerializableExtra(STATE_KEY);
        familyId = getIntent().getStringExtra("family_id");
        if (tradeBean != null) {
            tradeId = tradeBean.get_id();
            showTrade(tradeBean);
        }
    }

    private void showTrade(TradeBean tradeBean) {
        if (tradeBean != null) {
            // The title is fixed text, whatever the trade holds.
            tvHelpWithdStateName.setText("全民帮扶确认收货");
            tvHelpWithdAmount.setText(FormatUtils.formatDecimal(tradeBean.getAmount()));
            SalesBean saleBean = tradeBean.getSales();
            // The sales part is optional; when it is absent, the buyer, goods, unit price and
            // count keep whatever text they had before.
            if (saleBean != null) {
                tvHelpWithdBuyname.setText(saleBean.getBuyer());
                tvHelpWithdGoods.setText(saleBean.getName());
                tvHelpWithdStateUnitPrice.setText(FormatUtils.formatDecimal(saleBean.getPrice()));
                // Concatenating with "" turns the count into a String before display.
                edtHelpWithdStateCount.setText(saleBean.getActual_count() + "");
            }
            // The trade's timed value goes to the delivery time and finished to the confirmation
            // time, both through formatDotDate.
            tvHelpWithdStateDeliveryTimed.setText(DateTimeUtils.formatDotDate(tradeBean.getTimed()));
            tvHelpWithdStateSureTimed.setText(DateTimeUtils.formatDotDate(tradeBean.getFinished()));
        }
    }

    @Override
    public void initData() {
        loadTradeDetail();
    }

    /**
     * onFinish and onFailure do nothing, so a failed refresh is silent.
     */
    ApiCallback detailCallback = new ApiCallback() {
        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(String json) {
            // The response wraps the trade in a TradeJsBean; a parse result of null or a missing
            // trade leaves the screen unchanged.
            TradeJsBean js_bean = parseJson(json, TradeJsBean.class);
            if (js_bean != null) {
                TradeBean tradeBean = js_bean.getTrade();
                if (tradeBean != null) {
                    showTrade(tradeBean);
                }
            }
        }

        @Override
        public void onFailure(int errorCode, String msg) {

        }
    };

    private void loadTradeDetail() {

        // Without both ids the detail request cannot be addressed, so only the intent's values are
        // shown.
        if (TextUtils.isEmpty(familyId) || TextUtils.isEmpty(tradeId)) {
            return;
        }

        FamilyApi.getInstance().getTrade(familyId, tradeId, detailCallback);
    }

}
