/*
 * Side panel menu with three entries, each opening a different share page from the left and then
 * closing the panel. Building the panel dims the hosting activity to half opacity. A menu tap
 * closes it through dismissAndRestoreAlpha, and any other dismissal goes through the dismiss
 * listener; both paths set opacity back to 1.0. showAt opens the panel under an anchor and dims
 * again once it is visible.
 */
package com.ixrario.app.widget.pupowindow;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.ixrario.app.R;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.ui.activity.share.activity.ShareMyFollow;
import com.ixrario.app.ui.activity.share.activity.ShareMyShare;
import com.ixrario.app.ui.activity.share.activity.ShareWorkCommentActivity;

/**
 * 类描述： PopupWindow
 */

public class ScreenPopupWindow extends PopupWindow{

    private View contentView;
    private FragmentActivity activity;
    private final LinearLayout commentLayout;
    private final LinearLayout shareLayout;
    private final LinearLayout followLayout;

    /**
     * One listener serves all three layouts and tells them apart by view id; any other id only
     * closes the panel.
     */
    View.OnClickListener menuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_follow:
                    ActivityStack.startPageFromLeft(activity,ShareMyFollow.class);
                    dismissAndRestoreAlpha();
                    break;
                case R.id.ll_share:
                    ActivityStack.startPageFromLeft(activity,ShareMyShare.class);
                    dismissAndRestoreAlpha();
                    break;
                case R.id.ll_comment:
                    ActivityStack.startPageFromLeft(activity,ShareWorkCommentActivity.class);
                    dismissAndRestoreAlpha();
                    break;
                default:
                    dismissAndRestoreAlpha();
                    break;
            }
        }
    };
    public ScreenPopupWindow(FragmentActivity context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 引入窗口配置文件
        contentView = inflater.inflate(R.layout.popuwin_screen, null);
        // 找到窗口的布局视图
        commentLayout = (LinearLayout) contentView.findViewById(R.id.ll_comment);
        shareLayout = (LinearLayout) contentView.findViewById(R.id.ll_share);
        followLayout = (LinearLayout) contentView.findViewById(R.id.ll_follow);
        this.activity = context;

        setContentView(contentView);
        // 设置弹出窗体的宽和高
        setWidth(context.getWindowManager().getDefaultDisplay().getWidth() * 2 / 3);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.AnimationRightFades);
        // Listeners are attached only after all three layouts have been found in the inflated
        // content.
        commentLayout.setOnClickListener(menuClickListener);
        shareLayout.setOnClickListener(menuClickListener);
        followLayout.setOnClickListener(menuClickListener);
        setBackgroundDrawable(context.getResources().getDrawable(R.color.white));
        // Dims the activity to half opacity as soon as the window is built, before it is shown.
        // Any dismissal, also by an outside touch or back, brings opacity back to 1.0.
        setWindowAlpha(0.5f);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
    }

    public void showAt(View anchor) {
        // 获取控件的位置信息
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int xOff = -getWidth() / 2 + (anchor.getWidth() / 2);
        // Opens directly under the anchor with zero offsets, and dims only if the popup is
        // actually showing.
        this.showAsDropDown(anchor, 0, 0);
        if (this.isShowing()) {
            setWindowAlpha(0.5f);
        }
    }

    /**
     * dismiss already fires the listener that restores opacity, so the second call sets the same
     * value of 1.0 again; the end state is the same whichever path closes the panel.
     */
    private void dismissAndRestoreAlpha() {
        this.dismiss();
        setWindowAlpha(1.0f);
    }


    /**
     * Sets alpha on the activity window's layout attributes; 0.5 is half transparent and 1.0 fully
     * opaque.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
