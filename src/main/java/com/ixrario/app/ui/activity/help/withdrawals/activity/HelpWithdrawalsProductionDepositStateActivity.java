/*
 * Shows one production-deposit trade: a title, amount, producer and goods details, unit price,
 * deposit, count and time. initData takes a serialized TradeBean and a family ID from the starting
 * intent and fills the views at once. loadData then asks FamilyApi for the same trade by family
 * and trade ID and refills the views from the reply. Both paths go through fillTrade, which writes
 * only to the bound view fields, so the views must be bound before either runs; tradeId is set
 * only in initData and is what lets the later request go out.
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
import com.ixrario.app.ui.model.help.withdrawals.ProducesBean;
import com.ixrario.app.ui.model.help.withdrawals.TradeBean;
import com.ixrario.app.ui.model.help.withdrawals.TradeJsBean;

public class HelpWithdrawalsProductionDepositStateActivity extends BaseRedNavActivity{

    /**
     * 扶贫生产定金状态
     */
    public static final String EXTRA_WITHDRAWALS_STATE = "withdrawals_state";

    @Bind(R.id.tv_help_withd_state_name)
    TextView tvHelpWithdStateName;//标题
    @Bind(R.id.tv_help_withd_amount)
    TextView tvHelpWithdAmount;//金额
    @Bind(R.id.tv_help_withd_unitname)
    TextView tvHelpWithdUnitname;//副标题
    @Bind(R.id.tv_help_withd_goods)
    TextView tvHelpWithdGoods;//内容标题
    @Bind(R.id.tv_help_withd_state_unit_price)
    TextView tvHelpWithdStateUnitPrice;//内容单价
    @Bind(R.id.edt_help_withd_state_deposit_price)
    TextView edtHelpWithdStateDepositPrice;//内容定金
    @Bind(R.id.tv_help_withd_state_production_count)
    TextView tvHelpWithdStateProductionCount;//内容数量
    @Bind(R.id.tv_help_withd_state_production_timed)
    TextView tvHelpWithdStateProductionTimed;//内容时间

    private String familyId;//家ID
    private String tradeId;//交易ID

    private TradeBean trade;

    @Override
    public int getLayout() {
        return R.layout.activity_help_withdrawals_state_deposit;
    }

    @Override
    public void initViews() {
        showNavButton(View.VISIBLE);
        setNavTitle("收支明细");
        setNavButtonClickListener(View.VISIBLE,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // A missing or null extra leaves trade and tradeId null, which skips the immediate fill
        // and, through tradeId, the network request as well.
        trade = (TradeBean) getIntent().getSerializableExtra(EXTRA_WITHDRAWALS_STATE);
        trade = (TradeBean) getIntent().getSerializableExtra(EXTRA_WITHDRAWALS_STATE);
        familyId = getIntent().getStringExtra("family_id");
        if (trade!=null){
            tradeId=trade.get_id();
            fillTrade(trade);
        }
    }

    /**
     * Rewrites the fields present in the given trade; when produces is null the producer, goods,
     * price, deposit and count views keep whatever text they had, while title, amount and time are
     * still set.
     */
    private void fillTrade(TradeBean trade) {
        if (trade!=null){
            tvHelpWithdStateName.setText("产业帮扶生产定金");//标题
            tvHelpWithdAmount.setText(FormatUtils.formatDecimal(trade.getAmount()));;//金额
            ProducesBean produces = trade.getProduces();
            if (produces!=null){
                tvHelpWithdUnitname.setText(produces.getEnt_name());//副标题
                tvHelpWithdGoods.setText(produces.getName());//内容标题
                tvHelpWithdStateUnitPrice.setText(FormatUtils.formatDecimal(produces.getPrice()));//内容单价
                edtHelpWithdStateDepositPrice.setText(FormatUtils.formatDecimal(produces.getDeposit()));//内容定金
                // Appending an empty string turns the count into text; passing a bare int would
                // select setText(int), which expects a string resource ID.
                tvHelpWithdStateProductionCount.setText(produces.getCount()+"");//内容数量
            }
            tvHelpWithdStateProductionTimed.setText(DateTimeUtils.formatDotDate(trade.getTimed()));//内容时间
        }
    }

    @Override
    public void loadData() {
        requestTradeDetail();
    }

    private void requestTradeDetail() {
        // Both IDs must be non-empty; otherwise no request is made and the screen keeps the values
        // taken from the intent.
        if ((!TextUtils.isEmpty(familyId))&&(!TextUtils.isEmpty(tradeId))){
            FamilyApi.getInstance().getTrade(familyId,tradeId,tradeCallback);
        }
    }

    ApiCallback tradeCallback=new ApiCallback() {
        @Override
        public void onSuccess(String response) {
            // A null parse result or a reply without a trade leaves the screen as it was filled
            // from the intent.
            TradeJsBean trade = parseJson(response, TradeJsBean.class);
            if (trade!=null){
                TradeBean tradeBean = trade.getTrade();
                if (tradeBean!=null){
                    fillTrade(tradeBean);
                }
            }
        }

        @Override
        public void onFailure(int status, String errorMessage) {

        }

        @Override
        public void onFinish() {

        }
    };
}
