/*
 * Keeps one static loading dialog that callers show and hide through static methods. It can be
 * cancelled with back but not by touching outside, and the caller's cancel listener runs when that
 * happens.
 */
package com.ixrario.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import com.ixrario.app.R;

/**
 * 提示加载对话框
 *
 */
public class LoadingDialog extends Dialog {

    private static LoadingDialog instance;

    public static void showLoading(Context context, DialogInterface.OnCancelListener onCancelListener) {
        // Each call builds a new dialog and overwrites the static reference, so hideLoading only
        // reaches the most recent one.
        instance = new LoadingDialog(context);
        instance.setCanceledOnTouchOutside(false);
        instance.setCancelable(true);
        instance.setOnCancelListener(onCancelListener);
        instance.show();
    }

    /**
     * The same dialog with a message under the spinner.
     */
    public static void showLoadingWithMessage(Context context, String message, DialogInterface.OnCancelListener onCancelListener) {
        showLoading(context, onCancelListener);
        // show() has run onCreate, so the content view is there.
        ((TextView) instance.findViewById(R.id.tv_loading_msg)).setText(message);
    }

    public static void hideLoading() {
        if (instance != null && instance.isShowing()) {
            instance.dismiss();
        }
    }

    public static void dismissLoading() {
        hideLoading();
    }
    public LoadingDialog(Context context) {
        super(context, R.style.myDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_login_dialog);
    }
}
