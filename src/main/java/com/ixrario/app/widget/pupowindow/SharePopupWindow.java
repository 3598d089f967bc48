/*
 * Dropdown menu with five text entries, all of which report clicks to the single listener the
 * caller passes in. That listener tells the entries apart by view id. The menu is five twelfths of
 * the display width, wraps its height, and showAt centres it horizontally under an anchor, four
 * pixels below.
 */
package com.ixrario.app.widget.pupowindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixrario.app.R;

public class SharePopupWindow extends PopupWindow {

    private View contentView;
    private final TextView allWorkText;
    private final TextView especiallyText;
    private final TextView mineText;
    private final TextView editAttentionText;
    private final TextView screenText;

    public SharePopupWindow(FragmentActivity context, Activity mContext, View.OnClickListener clickListener) {
        // The popup and its layout are built from mContext, while the width comes from context's
        // window manager, so both arguments are needed.
        super(mContext);
        // 引入窗口配置文件
        contentView = LayoutInflater.from(mContext).inflate(R.layout.popuwin_share, null);
        allWorkText = (TextView)contentView.findViewById(R.id.tv_all_work_share);
        especiallyText = (TextView)contentView.findViewById(R.id.tv_especially_share);
        mineText = (TextView)contentView.findViewById(R.id.tv_mine_share);
        editAttentionText = (TextView)contentView.findViewById(R.id.tv_edit_my_attention);
        screenText = (TextView)contentView.findViewById(R.id.tv_screen);
        // With a null listener, no entry gets a click handler.
        if(clickListener != null){
            allWorkText.setOnClickListener(clickListener);
            especiallyText.setOnClickListener(clickListener);
            mineText.setOnClickListener(clickListener);
            editAttentionText.setOnClickListener(clickListener);
            screenText.setOnClickListener(clickListener);
        }


        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(context.getWindowManager().getDefaultDisplay().getWidth()*5/12 );
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体动画效
        this.setAnimationStyle(R.style.popuwin_anim);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void showAt(View anchor) {
        // 获取控件的位置信息
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Shifting left by half the popup width and right by half the anchor width centres the
        // two: a 450 px popup over a 100 px anchor gives -225 + 50 = -175.
        int xOff = -getWidth()/2+(anchor.getWidth()/2);
        this.showAsDropDown(anchor, xOff, 4);
    }
}
