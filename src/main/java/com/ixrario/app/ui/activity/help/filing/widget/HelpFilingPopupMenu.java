/*
 * Shows a full-width popup along the bottom with rename, delete, forward and move buttons. Each
 * show call inflates a fresh layout and a new PopupWindow, replaces the stored button references,
 * and attaches whatever listener setClickListener stored, so that listener must be set before
 * show. Until the first show the getters return null, isShowing returns false and dismiss does
 * nothing.
 */
package com.ixrario.app.ui.activity.help.filing.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.ixrario.app.R;

public class HelpFilingPopupMenu {
    private PopupWindow popupWindow;
    private HelpFilingNavigationButton renameButton;
    private HelpFilingNavigationButton deleteButton;
    private HelpFilingNavigationButton sendButton;
    private HelpFilingNavigationButton moveButton;
    private Context context;
    /**
     * Applied to all four buttons at show time; setting a new one later does not reach a popup
     * already open.
     */
    private View.OnClickListener clickListener;
    private WindowManager windowManager;
    private DisplayMetrics metrics;
    public HelpFilingPopupMenu(Context context) {
        this.context = context;
    }

    public void show(View parent) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_help_filing, null);
        renameButton = (HelpFilingNavigationButton) contentView.findViewById(R.id.navbtn_help_filing_rename);
        deleteButton = (HelpFilingNavigationButton) contentView.findViewById(R.id.navbtn_help_filing_delete);
        sendButton = (HelpFilingNavigationButton) contentView.findViewById(R.id.navbtn_help_filing_sendfriends);
        moveButton = (HelpFilingNavigationButton) contentView.findViewById(R.id.navbtn_help_filing_move);
        // MATCH_PARENT width with WRAP_CONTENT height spans the screen at the content's own
        // height.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.transparent_background));
        // Not focusable, so the screen behind keeps focus and key input while the popup is open.
        popupWindow.setFocusable(false);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setAnimationStyle(R.style.help_filing_popupwindow);
        windowManager= (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // Gravity.BOTTOM with zero offsets pins it to the bottom of the window that parent belongs
        // to; parent supplies only that window.
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Swallows outside touches while the window is not focusable, so PopupWindow's own
                // outside handling never closes it; all other events pass through.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE && !popupWindow.isFocusable()) {
                    return true;
                }
                return false;
            }
        });
        renameButton.setIconAndTitle(R.drawable.selector_icon_file_rename, R.string.rename);
        deleteButton.setIconAndTitle(R.drawable.selector_icon_file_delete, R.string.delete);
        sendButton.setIconAndTitle(R.drawable.selector_icon_file_send, R.string.forward_friends);
        moveButton.setIconAndTitle(R.drawable.selector_icon_file_move, R.string.move_to);
        // A null listener leaves the buttons without click handlers.
        renameButton.setOnClickListener(clickListener);
        deleteButton.setOnClickListener(clickListener);
        sendButton.setOnClickListener(clickListener);
        moveButton.setOnClickListener(clickListener);
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return popupWindow != null ? popupWindow.isShowing() : false;
    }

    public HelpFilingNavigationButton getRenameButton() {
        return renameButton;
    }

    public HelpFilingNavigationButton getDeleteButton() {
        return deleteButton;
    }

    public HelpFilingNavigationButton getSendButton() {
        return sendButton;
    }

    public HelpFilingNavigationButton getMoveButton() {
        return moveButton;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
