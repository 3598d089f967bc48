package com.ixrario.app.ui.activity.help.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixrario.app.R;

public class HelpAlertDialog extends Dialog{

    private static String title;
    private static String content;
    private static View.OnClickListener sureListener;
    private static View.OnClickListener cancelListener;
    private static String sureText;
    private static boolean hideCancel;
    private static HelpAlertDialog instance;

    private TextView titleView;
    private TextView contentView;
    private TextView cancelView;
    private TextView sureView;
    private View dividerView;

    public static void show(Context context, String title, String content, String sureText, View.OnClickListener sureListener, View.OnClickListener cancelListener){
        HelpAlertDialog.title = title;
        HelpAlertDialog.content = content;
        HelpAlertDialog.sureListener = sureListener;
        HelpAlertDialog.cancelListener = cancelListener;
        HelpAlertDialog.sureText = sureText;
        instance = new HelpAlertDialog(context);
        instance.setCanceledOnTouchOutside(true);
        instance.show();
    }

    public static void dismissDialog(){
        if(instance != null && instance.isShowing()){
            instance.dismiss();
        }
    }

    public HelpAlertDialog(Context context){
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
        
        if(!TextUtils.isEmpty(title)){
            titleView.setText(title);
        }
        
        if(!TextUtils.isEmpty(content)){
            contentView.setText(content);
        }
        
        if(!TextUtils.isEmpty(sureText)){
            sureView.setText(sureText);
        }

        if(cancelListener != null){
            cancelView.setOnClickListener(cancelListener);
        }
        
        if(sureListener != null){
            sureView.setOnClickListener(sureListener);
        }

        if(hideCancel){
            cancelView.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        }
    }

}
