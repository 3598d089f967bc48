/*
 * Watches every edit and strips all non-digits. Once six or more digits remain, it looks up the
 * bank name through BankCardBinHelper; a non-empty name goes to onBankNameChanged, and anything
 * else goes to onBankNameEmpty.
 */
package com.ixrario.app.widget.bankcardformat;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 银行卡号输入框: once six digits are typed, the bank of that BIN (BankCardBinHelper) goes to the
 * listener; with fewer digits, or a BIN not listed, the listener hears onBankNameEmpty.
 */
public class BankNumEditText extends EditText {

    private OnBankNameChangedListener bankNameListener;

    public BankNumEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Without a listener the lookup is skipped entirely.
                if (bankNameListener == null) {
                    return;
                }
                // Separators such as spaces are dropped, so "1234 56" counts as six digits.
                String digits = s.toString().replaceAll("\\D", "");
                String bankName = digits.length() >= 6
                        ? BankCardBinHelper.getBankName(getContext(), digits.toCharArray()) : "";
                // Every edit calls one of the two methods, so the listener hears the same bank
                // again for each digit typed after the sixth.
                if (bankName.length() > 0) {
                    bankNameListener.onBankNameChanged(bankName);
                } else {
                    bankNameListener.onBankNameEmpty();
                }
            }
        });
    }

    public void setBankNameListener(OnBankNameChangedListener bankNameListener) {
        this.bankNameListener = bankNameListener;
    }

    public interface OnBankNameChangedListener {
        void onBankNameChanged(String bankName);

        void onBankNameEmpty();
    }
}
