package com.ixrario.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixrario.app.R;

/**
 * 加载中: a popup over the whole window with a spinner and a message. Touches do not close it;
 * the screen dismisses it when its work is done.
 */
public class LoadingPopup extends PopupWindow {

    private Context context;

    public LoadingPopup(Context context) {
        super(context);
        this.context = context;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Shows the loading dialog's own layout over the window of the given view.
     */
    public void show(View anchor, String message) {
        showWithLayout(anchor, R.layout.layout_login_dialog, message);
    }

    /**
     * The layout needs a TextView tv_loading_msg for the message. While the popup shows,
     * a second call only changes the message.
     */
    public void showWithLayout(View anchor, int layoutResId, String message) {
        if (!isShowing()) {
            setContentView(LayoutInflater.from(context).inflate(layoutResId, null));
            showAtLocation(anchor, Gravity.CENTER, 0, 0);
        }
        ((TextView) getContentView().findViewById(R.id.tv_loading_msg)).setText(message);
    }
}
