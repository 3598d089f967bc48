/*
 * Shows one confirmation dialog at a time from static helpers. Each helper routes to the private
 * show, which closes any open dialog, writes the title, text and listeners into static fields, and
 * then creates and shows a new instance. That instance's onCreate reads those fields in bindViews,
 * so they must be set before show() is called. On dismiss the fields are cleared again, but only
 * by the dialog still held in instance.
 */
package com.ixrario.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixrario.app.R;

/**
 * 确认对话框: one at a time, shown through the static methods and closed with dismissDialog.
 */
public class ConfirmDialog extends Dialog{

    private static String title;
    private static String content;
    private static View.OnClickListener sureListener;
    private static View.OnClickListener cancelListener;
    private static String sureText;
    private static boolean hideCancel;
    private static ConfirmDialog instance;

    private TextView titleView;
    private TextView contentView;
    private TextView cancelView;
    private TextView sureView;
    private View dividerView;

    public static void show(Context context, String title, String content, String sureText, View.OnClickListener sureListener, View.OnClickListener cancelListener){
        // Only this helper passes sureText through; the others pass null and keep the layout's own
        // label.
        show(context, title, content, sureText, sureListener, cancelListener, false, true);
    }

    public static void showTwoButtons(Context context, String title, String content, View.OnClickListener sureListener, View.OnClickListener cancelListener){
        show(context, title, content, null, sureListener, cancelListener, false, true);
    }

    /**
     * Only the sure button shows when hideCancel is true.
     */
    public static void showHideCancel(Context context, String title, String content, boolean hideCancel, View.OnClickListener sureListener){
        show(context, title, content, null, sureListener, null, hideCancel, true);
    }

    /**
     * Neither the back key nor a touch outside closes this one; only its buttons do.
     */
    public static void showNonCancelable(Context context, String title, String content, boolean hideCancel, View.OnClickListener sureListener){
        show(context, title, content, null, sureListener, null, hideCancel, false);
    }

    private static void show(Context context, String title, String content, String sureText, View.OnClickListener sureListener, View.OnClickListener cancelListener, boolean hideCancel, boolean cancelable){
        // Closing the old dialog first keeps at most one open through these helpers.
        dismissDialog();
        ConfirmDialog.title = title;
        ConfirmDialog.content = content;
        ConfirmDialog.sureListener = sureListener;
        ConfirmDialog.cancelListener = cancelListener;
        ConfirmDialog.sureText = sureText;
        ConfirmDialog.hideCancel = hideCancel;
        instance = new ConfirmDialog(context);
        // When cancelable is false, both the back key and outside touches are ignored, so only the
        // buttons' listeners can close the dialog; when true, either one closes it.
        instance.setCancelable(cancelable);
        instance.setCanceledOnTouchOutside(cancelable);
        instance.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The old dialog's dismiss callback can arrive after show has already stored the
                // next dialog; comparing against instance keeps it from wiping the new dialog's
                // title and listeners. hideCancel is not cleared here because every show call sets
                // it.
                if(instance == dialog){
                    instance = null;
                    ConfirmDialog.title = null;
                    ConfirmDialog.content = null;
                    ConfirmDialog.sureListener = null;
                    ConfirmDialog.cancelListener = null;
                    ConfirmDialog.sureText = null;
                }
            }
        });
        // Dialog.show runs onCreate the first time, and that is where the static fields are copied
        // into the views.
        instance.show();
    }

    public static void dismissDialog(){
        if(instance != null && instance.isShowing()){
            try {
                instance.dismiss();
            } catch (IllegalArgumentException e) {
                // show() closes the last dialog first; one left open by a destroyed screen has
                // lost its window, and dismiss only clears its state.
            }
        }
    }

    public ConfirmDialog(Context context){
        super(context, R.style.myDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_help_sendandmove_view);
        bindViews();
    }

    private void bindViews() {
        titleView = (TextView) findViewById(R.id.dialog_alert_title);
        contentView = (TextView) findViewById(R.id.dialog_alert_content);
        cancelView = (TextView) findViewById(R.id.dialog_alert_canle);
        sureView = (TextView) findViewById(R.id.dialog_alert_sure);
        dividerView = findViewById(R.id.line1);
        
        // Null or empty values leave the layout's default text in place, as does the null sureText
        // most helpers pass.
        if(!TextUtils.isEmpty(title)){
            titleView.setText(title);
        }
        
        if(!TextUtils.isEmpty(content)){
            contentView.setText(content);
        }
        
        if(!TextUtils.isEmpty(sureText)){
            sureView.setText(sureText);
        }

        // A click only runs the given listener and nothing here dismisses the dialog, so a
        // listener that should close it has to call dismissDialog. With no cancelListener, this
        // code gives the cancel view no listener.
        if(cancelListener != null){
            cancelView.setOnClickListener(cancelListener);
        }
        
        if(sureListener != null){
            sureView.setOnClickListener(sureListener);
        }

        // The divider is hidden along with the cancel button, leaving the sure button on its own.
        if(hideCancel){
            cancelView.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        }
    }

}
