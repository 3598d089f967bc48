/*
 * Lets the user bind or change one family's bank card and sends it to the server. initView reads
 * the family from the intent, picks the title by whether one was passed, and wires the back and
 * complete buttons. initData then prefills the form from the family's card and hooks the card
 * number field so it can suggest a bank name. Completing validates four fields in order, writes
 * them onto the family's card object and calls FamilyApi.addBankCard. On success it returns the
 * updated family as the result.
 */
package com.ixrario.app.ui.activity.help.withdrawals.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.ixrario.app.R;
import com.ixrario.app.api.client.FamilyApi;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.common.utils.ToastUtils;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.activity.help.withdrawals.adapter.HelpWithdBindBankCardAdapter;
import com.ixrario.app.ui.model.help.withdrawals.FamiliesBean;
import com.ixrario.app.widget.LoadingDialog;
import com.ixrario.app.widget.bankcardformat.BankNumEditText;

public class HelpWithdBCEditActivity extends BaseRedNavActivity {

    /**
     * Key for the FamiliesBean received in the starting intent and also sent back in the result
     * intent.
     */
    public static final String EXTRA_WITHDRAWALS_POOR = "withdrawalspoor";

    @Bind(R.id.tv_help_withd_bc_poorname)
    TextView tvHelpWithdBcPoorname;
    @Bind(R.id.edt_help_withd_bc_holder)
    EditText edtHelpWithdBcHolder;
    @Bind(R.id.edt_help_withd_bc_account)
    BankNumEditText edtHelpWithdBcAccount;
    @Bind(R.id.edt_help_withd_bc_bank)
    EditText edtHelpWithdBcBank;

    /**
     * Set in initView and read by initData, so initData depends on initView having run first.
     */
    private FamiliesBean family;

    // Bank name is filled in from the card number only until it has been set once
    private boolean bankNameAutoFill = true;

    private HelpWithdBindBankCardAdapter bankCardAdapter;

    private String pendingText;
    /**
     * The family's existing card, loaded in initData, or null. It is reused on submit so the edits
     * go into the same object.
     */
    private FamiliesBean.BankCardBean bankCard;

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_withd_bc_edit;
    }

    @Override
    public void initView() {
        family = (FamiliesBean) getIntent().getSerializableExtra(EXTRA_WITHDRAWALS_POOR);
        setNavMode(View.VISIBLE);
        // With no family passed, the screen reads as binding a new card; otherwise it reads as
        // changing one.
        setTitleText(family == null ? "绑定银行卡" : "修改银行卡");
        setLeftButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No result is set on this path, so the caller receives Activity.RESULT_CANCELED.
                ActivityStack.getInstance().finishActivity((Activity) context);
            }
        });
        setRightText(getResources().getString(R.string.complete), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in screen order and stop at the first empty field, showing that
                // field's hint. Each value is trimmed, so input of only whitespace counts as
                // empty.
                if (TextUtils.isEmpty(tvHelpWithdBcPoorname.getText().toString().trim())) {
                    ToastUtils.show(getResources().getString(R.string.withdrawals_bank_name_hint));
                    return;
                }
                String holderName = edtHelpWithdBcHolder.getText().toString().trim();
                if (TextUtils.isEmpty(holderName)) {
                    ToastUtils.show(getResources().getString(R.string.withdrawals_card_holder_hint));
                    return;
                }
                String account = edtHelpWithdBcAccount.getText().toString().trim();
                if (TextUtils.isEmpty(account)) {
                    ToastUtils.show(getResources().getString(R.string.withdrawals_bank_account_hint));
                    return;
                }
                String bankName = edtHelpWithdBcBank.getText().toString().trim();
                if (TextUtils.isEmpty(bankName)) {
                    ToastUtils.show(getResources().getString(R.string.withdrawals_bank_name_hint));
                    return;
                }
                // The edited card is stored on the family before the request, so the result intent
                // carries the new values. A family without a card gets a new one.
                if (bankCard == null) {
                    bankCard = new FamiliesBean.BankCardBean();
                }
                bankCard.setName(holderName);
                bankCard.setBank(bankName);
                bankCard.setCard_id(account);
                family.setBank_card(bankCard);
                // The loading dialog is dismissed in the callback's onFinish.
                LoadingDialog.showLoading(context, null);
                FamilyApi.getInstance().addBankCard(
                        family.get_id(), holderName, bankName, account, new ApiCallback() {
                            @Override
                            public void onFinish() {
                                LoadingDialog.dismissLoading();
                            }

                            @Override
                            public void onSuccess(String obj) {
                                // The result intent carries the same family object, which already
                                // holds the new card values.
                                if (family != null) {
                                    Intent intent = new Intent();
                                    intent.putExtra(EXTRA_WITHDRAWALS_POOR, family);
                                    setResult(Activity.RESULT_OK, intent);
                                    finish();
                                }
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                // On failure the server message is shown and the screen stays open
                                // with the typed values.
                                ToastUtils.show(msg);
                            }
                        });
            }
        });
    }

    @Override
    public void release() {

    }

    @Override
    public void initData() {

        if (family != null) {
            bankCard = family.getBank_card();
            // A card counts as existing only when both its number and its holder name are
            // non-empty. Otherwise only the family name is shown and the fields stay blank for a
            // new entry.
            if (bankCard != null && !TextUtils.isEmpty(bankCard.getCard_id()) && !TextUtils.isEmpty(bankCard.getName())) {
                tvHelpWithdBcPoorname.setText(family.getName());
                edtHelpWithdBcHolder.setText(bankCard.getName());
                // Each setSelection puts the cursor at the end of the prefilled text; a null value
                // gives position 0.
                edtHelpWithdBcHolder.setSelection(bankCard.getName() != null ? bankCard.getName().length() : 0);
                edtHelpWithdBcAccount.setText(bankCard.getCard_id());
                edtHelpWithdBcAccount.setSelection(bankCard.getCard_id() != null ? bankCard.getCard_id().length() : 0);
                edtHelpWithdBcBank.setText(bankCard.getBank());
                edtHelpWithdBcBank.setSelection(bankCard.getBank() != null ? bankCard.getBank().length() : 0);
                // Keeps the number-based suggestion from overwriting an existing card's bank name.
                bankNameAutoFill = false;
            } else {
                tvHelpWithdBcPoorname.setText(family.getName());
            }
        }

        edtHelpWithdBcAccount.setBankNameListener(new BankNumEditText
                .OnBankNameChangedListener() {
            @Override
            public void onBankNameChanged(String bankName) {
                // The first non-empty bank name reported fills the bank field and turns the flag
                // off. Later number edits therefore never overwrite the bank name, including one
                // the user typed by hand.
                if (!TextUtils.isEmpty(bankName) &&
                        bankNameAutoFill) {
                    bankNameAutoFill = false;
                    edtHelpWithdBcBank.setText(bankName);
                }
            }

            @Override
            public void onBankNameEmpty() {
            }
        });
    }
}
