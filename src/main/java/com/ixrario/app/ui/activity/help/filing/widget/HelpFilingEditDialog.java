/*
 * Shows a title-plus-input dialog through static calls: show stores the title and both button
 * listeners in static fields, then creates and shows a new instance whose onCreate wires them to
 * the layout. The EditText is also kept statically, so getInputText can read the input from the
 * confirm listener and after dismiss. Only the instance from the latest show is tracked, and
 * dismiss closes it if it is showing.
 */
package com.ixrario.app.ui.activity.help.filing.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrario.app.R;

public class HelpFilingEditDialog extends Dialog {
    private TextView titleView;
    private TextView cancelView;
    private TextView sureView;
    private static EditText editText;
    private static String text;
    private static View.OnClickListener confirmListener;
    private static View.OnClickListener cancelListener;
    private static HelpFilingEditDialog instance;

    public static void show(Context ctx, String text_, View.OnClickListener confirm, View.OnClickListener cancel) {
        text = text_;
        confirmListener = confirm;
        cancelListener = cancel;
        instance = new HelpFilingEditDialog(ctx);
        instance.setCanceledOnTouchOutside(true);
        instance.show();
    }

    public static void dismiss(Context ctx) {
        if (instance != null && instance.isShowing()) {
            instance.dismiss();
        }
    }

    public HelpFilingEditDialog(Context context) {
        super(context, R.style.myDialog);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_help_filing);
        initViews();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.dialog_help_filing_title);
        editText = (EditText) findViewById(R.id.dialog_help_filing_edit);
        cancelView = (TextView) findViewById(R.id.dialog_help_filing_canle);
        sureView = (TextView) findViewById(R.id.dialog_help_filing_sure);
        // An empty title keeps the layout's default text, and a null listener leaves its button
        // without a handler.
        if (!TextUtils.isEmpty(text)) {
            titleView.setText(text);
        }
        if (cancelListener != null) {
            cancelView.setOnClickListener(cancelListener);
        }
        if (confirmListener != null) {
            sureView.setOnClickListener(confirmListener);
        }
    }

    public static String getInputText() {
        // Returns the trimmed text, or null if no dialog has been created yet.
        String input = null;
        if (editText != null) {
            try {
                input = editText.getText().toString().trim();
            } catch (Exception e) {
            }
        }
        return input;
    }
}
