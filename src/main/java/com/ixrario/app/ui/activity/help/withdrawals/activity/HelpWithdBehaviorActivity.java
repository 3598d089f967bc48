/*
 * Lets the user request a withdrawal from a family's balance to its bound bank card. initData
 * reads the family from the intent, shows its name, balance and card, and stores the balance. A
 * text watcher on the amount field enables the withdraw button only while text is present and caps
 * typed amounts at that balance. singleClick is reached through the generated binder's click
 * listener. It rejects amounts under 50, otherwise calls FamilyApi.withdraw, and returns the
 * parsed trade as the activity result.
 */
package com.ixrario.app.ui.activity.help.withdrawals.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixrario.app.R;
import com.ixrario.app.api.client.FamilyApi;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.common.utils.ToastUtils;
import com.ixrario.app.core.utils.FormatUtils;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.model.help.withdrawals.FamiliesBean;
import com.ixrario.app.ui.model.help.withdrawals.TradeJsBean;
import com.ixrario.app.widget.LoadingDialog;

public class HelpWithdBehaviorActivity extends BaseRedNavActivity {

    /**
     * Key of the FamiliesBean passed in the starting intent.
     */
    public static final String EXTRA_WITHDRAWALS_BEHAVIOR = "withdrawals_behavior";
    /**
     * Key under which the trade from a successful withdrawal is returned.
     */
    public static final String EXTRA_TRADE = "WITHD";

    @Bind(R.id.tv_help_withd_bc_poorname)
    TextView tvHelpWithdBcPoorname;
    @Bind(R.id.tv_help_withd_balance)
    TextView tvHelpWithdBalance;
    @Bind(R.id.tv_help_withd_bc_holder)
    TextView tvHelpWithdBcHolder;
    @Bind(R.id.tv_help_withd_bc_account)
    TextView tvHelpWithdBcAccount;
    @Bind(R.id.tv_help_withd_bc_bank)
    TextView tvHelpWithdBcBank;
    @Bind(R.id.edt_help_withd_amount)
    EditText edtHelpWithdAmount;
    @Bind(R.id.tv_withd_behavior_hint)
    TextView tvWithdBehaviorHint;
    @Bind(R.id.btn_withd_behavior)
    TextView btnWithdBehavior;

    private FamiliesBean family;
    /**
     * Upper limit for the amount field, copied from the family. It stays 0 when no family is
     * passed.
     */
    private double balance;
    /**
     * Latest raw text of the amount field, kept by the watcher and read by singleClick.
     */
    private String amountText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_withdrawals_behavior;
    }

    @Override
    public void initView() {
        setNavMode(View.VISIBLE);
        setTitleText("申请提现");
        setLeftButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void release() {

    }

    @Override
    public void initData() {
        family = (FamiliesBean) getIntent().getSerializableExtra(EXTRA_WITHDRAWALS_BEHAVIOR);
        if (family != null) {
            tvHelpWithdBcPoorname.setText(family.getName());
            tvHelpWithdBalance.setText(FormatUtils.formatDecimal(family.getBalance()));
            balance = family.getBalance();
            FamiliesBean.BankCardBean bankCard = family.getBank_card();
            if (bankCard != null) {
                tvHelpWithdBcHolder.setText(bankCard.getName());
                tvHelpWithdBcAccount.setText(bankCard.getCard_id());
                tvHelpWithdBcBank.setText(bankCard.getBank());
            }
        }
        // The button starts disabled until the watcher sees some amount text.
        btnWithdBehavior.setClickable(false);
        // Highlight the first five characters of the hint
        SpannableStringBuilder style = new SpannableStringBuilder(tvWithdBehaviorHint.getText().toString());
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.important_red)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvWithdBehaviorHint.setText(style);
        // Numeric keyboard with a decimal point allowed.
        edtHelpWithdAmount.setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
        edtHelpWithdAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                amountText = edtHelpWithdAmount.getText().toString();
                if (!TextUtils.isEmpty(amountText)) {
                    btnWithdBehavior.setBackgroundResource(R.drawable.shape_common_solid_normal_btn_bg);
                    btnWithdBehavior.setClickable(true);
                    double amount;
                    // Text that is not a number, such as a lone decimal point, keeps the button
                    // enabled but skips the balance cap.
                    try {
                        amount = Double.parseDouble(amountText);
                    } catch (NumberFormatException ex) {
                        return;
                    }
                    // The amount is capped at the available balance
                    if (amount > balance) {
                        String maxAmount = FormatUtils.formatDecimal(balance);
                        // Example: with balance 120.5 and a typed 200, the field is replaced by
                        // the formatted balance. This setText runs the watcher again with the new
                        // text, and the cursor is moved to its end.
                        edtHelpWithdAmount.setText(maxAmount);
                        edtHelpWithdAmount.setSelection(maxAmount.length());
                    }
                } else {
                    // Clearing the field greys out and disables the button again.
                    btnWithdBehavior.setBackgroundResource(R.drawable.shape_common_solid_disable_btn_bg);
                    btnWithdBehavior.setClickable(false);
                }
            }
        });
    }

    @OnClick(R.id.btn_withd_behavior)
    @Override
    public void singleClick(View v) {
        // Unparseable text becomes 0 and so fails the 50 minimum below; for example 49.9 is
        // rejected and 50 passes.
        float amount;
        try {
            amount = Float.parseFloat(amountText);
        } catch (NumberFormatException ex) {
            amount = 0F;
        }
        if (amount < 50.0f) {
            ToastUtils.show("最小提现50元");
            return;
        }

        // The loading dialog is dismissed in the callback's onFinish.
        LoadingDialog.showLoading(context, null);

        FamilyApi.getInstance().withdraw(
                family.get_id(), amount, new ApiCallback() {
                    @Override
                    public void onFinish() {
                        LoadingDialog.dismissLoading();
                    }

                    @Override
                    public void onSuccess(String obj) {
                        // The response is parsed into TradeJsBean. The screen closes with
                        // RESULT_OK only when a trade is present; otherwise it stays open.
                        TradeJsBean trade = parseJson(obj, TradeJsBean.class);
                        if (trade != null && trade.getTrade() != null) {
                            Intent intent = new Intent();
                            intent.putExtra(EXTRA_TRADE, trade.getTrade());
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }

                });

    }
}
