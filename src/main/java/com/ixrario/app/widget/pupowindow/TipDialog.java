/*
 * Dialog with an icon, a message and one button, opened through the static show. show saves its
 * arguments in static fields and creates a new instance, and onCreate reads those fields while
 * binding views. The newest dialog is kept in a static field, so dismissCurrent can close that one
 * and no other.
 */
package com.ixrario.app.widget.pupowindow;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrario.app.R;

public class TipDialog extends Dialog {

    /**
     * Static, so every dialog shares these values and each show call overwrites them.
     */
    private static int iconRes;
    private static String messageText;
    private static String buttonText;
    private static View.OnClickListener buttonListener;
    private ImageView iconView;
    private TextView messageView;
    private static TipDialog instance;
    private TextView sureButton;
    private View devide;

    public static void dismissCurrent() {
        if (null != instance && instance.isShowing())
            instance.dismiss();
    }


    public TipDialog(Context context) {
        super(context, R.style.myDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tip_view);
        bindViews();
    }


    private void bindViews() {
        iconView = (ImageView) findViewById(R.id.dialog_alert_title);
        messageView = (TextView) findViewById(R.id.dialog_alert_content);
        sureButton = (TextView) findViewById(R.id.dialog_alert_sure);
        devide = findViewById(R.id.line1);
        // An icon of zero keeps the layout's image, and empty button text keeps the layout's
        // label.
        if (iconRes != 0)
            iconView.setImageResource(iconRes);
        if (!TextUtils.isEmpty(buttonText))
            sureButton.setText(buttonText);
        if (!TextUtils.isEmpty(messageText)) {
            messageView.setText(messageText);
            // The button listener is attached only when the message is non-empty.
            if (buttonListener != null)
                sureButton.setOnClickListener(buttonListener);
        }
    }

    public static void show(Context context, int icon, String message, String btnText, View.OnClickListener btnListener) {
        iconRes = icon;
        buttonText = btnText;
        messageText = message;
        buttonListener = btnListener;

        instance = new TipDialog(context);
        // Tapping outside the dialog cancels it.
        instance.setCanceledOnTouchOutside(true);
        instance.show();
    }

}
