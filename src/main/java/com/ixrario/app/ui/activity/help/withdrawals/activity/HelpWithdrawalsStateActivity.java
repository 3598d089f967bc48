/*
 * Shows one withdrawal trade: the title, amount, payee name, card ID and bank, plus a status line.
 * The status line's text and colour, and its optional time and cause rows, depend on the trade's
 * status code. initData fills the views at once from a serialized TradeBean in the starting
 * intent. loadData then fetches the same trade from FamilyApi by family and trade ID and refills
 * the views from the reply. fillTrade may thus run twice on the same views, so anything a later
 * call does not overwrite stays from the earlier one; tradeId is set only in initData and gates
 * the request.
 */
package com.ixrario.app.ui.activity.help.withdrawals.activity;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixrario.app.R;
import com.ixrario.app.api.client.FamilyApi;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.core.utils.DateTimeUtils;
import com.ixrario.app.core.utils.FormatUtils;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.model.help.withdrawals.TradeBean;
import com.ixrario.app.ui.model.help.withdrawals.TradeJsBean;
import com.ixrario.app.ui.model.help.withdrawals.WithdrawBean;

public class HelpWithdrawalsStateActivity extends BaseRedNavActivity {

    /**
     * 提现状态
     */
    public static final String EXTRA_WITHDRAWALS_STATE = "withdrawals_state";

    @Bind(R.id.tv_help_withd_state_name)
    TextView tvHelpWithdStateName;//标题
    @Bind(R.id.tv_help_withd_amount)
    TextView tvHelpWithdAmount;//提现金额
    @Bind(R.id.tv_help_withd_bc_holder)
    TextView tvHelpWithdBcHolder;//提现账户姓名
    @Bind(R.id.tv_help_withd_bc_account)
    TextView tvHelpWithdBcAccount;//账户号
    @Bind(R.id.tv_help_withd_bc_bank)
    TextView tvHelpWithdBcBank;//开户行
    @Bind(R.id.edt_help_withd_state)
    TextView edtHelpWithdState;//提现状态
    @Bind(R.id.tv_help_withd_state_timed)
    TextView tvHelpWithdStateTimed;//详情中的状态时间
    @Bind(R.id.ll_help_withd_state_timed)
    LinearLayout llHelpWithdStateTimed; //详情中的状态时间布局
    @Bind(R.id.tv_help_withd_state_cause)
    TextView tvHelpWithdStateCause;//提现失败原因
    @Bind(R.id.ll_help_withd_state_cause)
    LinearLayout llHelpWithdStateCause;//提现失败原因布局


    private String familyId;//家ID
    private String tradeId;//交易ID

    private TradeBean trade;

    @Override
    public int getLayout() {
        return R.layout.activity_help_withdrawals_state_witnd;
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
        // Without this extra, trade and tradeId stay null, so neither the immediate fill nor the
        // later request happens.
        trade = (TradeBean) getIntent().getSerializableExtra(EXTRA_WITHDRAWALS_STATE);
        familyId = getIntent().getStringExtra("family_id");
        if (trade!=null){
           tradeId=trade.get_id();
            fillTrade(trade);
        }
    }

    private void fillTrade(TradeBean trade) {
        if (trade!=null){
            tvHelpWithdStateName.setText("提现");
            tvHelpWithdAmount.setText(FormatUtils.formatDecimal(trade.getAmount()));
            WithdrawBean withdraw = trade.getWithdraw();
            // With no withdraw object, the holder, account and bank views keep their existing
            // text.
            if (withdraw!=null){
                tvHelpWithdBcHolder.setText(withdraw.getName());//提现账户姓名
                tvHelpWithdBcAccount.setText(withdraw.getCard_id());//账户号
                tvHelpWithdBcBank.setText(withdraw.getBank());//开户行名称
            }
            // status -1 is failed, 0 is processing and 1 is succeeded. Any other value leaves the
            // status text, colour and both optional rows as they were.
            switch (trade.getStatus()){
                case -1: //失败
                    edtHelpWithdState.setText("提现失败");//提现状态
                    edtHelpWithdState.setTextColor(getResources().getColor(R.color.all_text));
                    tvHelpWithdStateTimed.setText(DateTimeUtils.formatDotDate(trade.getFinished()));//详情中的状态时间
                    // The cause row is only ever shown here, never hidden, so with an empty factor
                    // it keeps its earlier visibility. Example: an intent copy with status 0 hides
                    // both rows; if the server then returns status -1 with an empty factor, the
                    // time row becomes visible and the cause row stays hidden.
                    if (!TextUtils.isEmpty(trade.getFactor())){
                        // Html.fromHtml renders the label in bold and appends the factor text
                        // after it.
                        tvHelpWithdStateCause.setText(Html.fromHtml("<b>提现失败原因：</b>"+trade.getFactor()));//提现失败原因
                        llHelpWithdStateCause.setVisibility(View.VISIBLE);//提现失败原因布局
                    }
                    llHelpWithdStateTimed.setVisibility(View.VISIBLE);
                    break;
                case 0:  //处理中
                    edtHelpWithdState.setText("提现处理中");//提现状态
                    edtHelpWithdState.setTextColor(getResources().getColor(R.color.withdrawals_bule));
                    // Processing hides both optional rows but does not touch the time text, which
                    // may still hold a date from an earlier fill.
                    llHelpWithdStateTimed.setVisibility(View.GONE);//详情中的状态时间布局
                    llHelpWithdStateCause.setVisibility(View.GONE);//提现失败原因布局
                    break;
                case 1://成功
                    edtHelpWithdState.setText("提现成功");//提现状态
                    edtHelpWithdState.setTextColor(getResources().getColor(R.color.withdrawals_green));
                    tvHelpWithdStateTimed.setText(DateTimeUtils.formatDotDate(trade.getFinished()));//详情中的状态时间
                    // Success shows the finish time and hides the cause row, so a cause from an
                    // earlier failed fill is no longer visible.
                    llHelpWithdStateTimed.setVisibility(View.VISIBLE);
                    llHelpWithdStateCause.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public void loadData() {
        requestTradeDetail();
    }

    private void requestTradeDetail() {
        // No request is sent unless both IDs are non-empty; the intent values then stay on screen.
        if ((!TextUtils.isEmpty(familyId))&&(!TextUtils.isEmpty(tradeId))){
            FamilyApi.getInstance().getTrade(familyId,tradeId,tradeCallback);
        }
    }

    ApiCallback tradeCallback=new ApiCallback() {
        @Override
        public void onSuccess(String response) {
            // A parsing failure or a missing trade skips the refill, leaving the intent-based
            // values in place.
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
