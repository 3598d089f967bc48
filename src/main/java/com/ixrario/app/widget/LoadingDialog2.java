package com.ixrario.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.ixrario.app.R;

/**
 * 提示加载对话框
 *
 */
public class LoadingDialog2 extends Dialog {

    /**
     * Each showLoading call replaces this reference, so hideLoading only dismisses the most
     * recently shown dialog.
     */
    private static LoadingDialog2 instance;

    public static void showLoading(Context context, DialogInterface.OnCancelListener onCancelListener) {
        instance = new LoadingDialog2(context);
        instance.setCanceledOnTouchOutside(false);
        // The back key cancels the dialog and calls onCancelListener; touches outside it do not.
        instance.setCancelable(true);
        instance.setOnCancelListener(onCancelListener);
        instance.show();
    }

    public static void hideLoading() {
        if (instance != null && instance.isShowing()) {
            instance.dismiss();
        }
    }
    public LoadingDialog2(Context context) {
        super(context, R.style.myDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_login_dialog);
    }
}
