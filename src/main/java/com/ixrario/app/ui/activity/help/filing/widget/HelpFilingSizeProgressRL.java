/*
 * Provides a switchable footer with two panels: a usage panel with a size text and a progress bar,
 * and an operation panel of rename, delete, forward and move buttons. initView inflates both and
 * starts every button disabled; showSizeLayout and showOperationLayout swap the visible panel with
 * the shared slide animations, and setRLVisibility slides the whole footer in or out.
 * setOnClickListener hands one listener to the four buttons, and each setXClickable method moves
 * its button between enabled and disabled.
 */
package com.ixrario.app.ui.activity.help.filing.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrario.app.R;
import com.ixrario.app.core.utils.FormatUtils;

/**
 * @ClassName: HelpFilingSizeProgressRL
 * @Description: 进度条
 */
public class HelpFilingSizeProgressRL extends FrameLayout {
    private ProgressBar progressBar;
    private TextView sizeText;
    private HelpFilingNavigationButton renameButton;
    private HelpFilingNavigationButton deleteButton;
    private HelpFilingNavigationButton sendButton;
    private HelpFilingNavigationButton moveButton;
    private RelativeLayout sizeLayoutRl;
    private LinearLayout sizeLayoutLl;

    /**
     * Loaded once and reused by both panels and by the view itself; each run plays on whichever
     * view is being shown or hidden.
     */
    private Animation popUpInAnim;
    private Animation popDownOutAnim;
    private OnClickListener clickListener;

    public HelpFilingSizeProgressRL(Context context) {
        super(context);
        initView();
    }

    public HelpFilingSizeProgressRL(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HelpFilingSizeProgressRL(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_filing_size, this, true);
        sizeText = (TextView) findViewById(R.id.tv_filing_size);
        progressBar = (ProgressBar) findViewById(R.id.filing_size_progress);
        sizeLayoutRl = (RelativeLayout) findViewById(R.id.layout_filing_size_rl);
        renameButton = (HelpFilingNavigationButton) findViewById(R.id.navbtn_help_filing_rename);
        deleteButton = (HelpFilingNavigationButton) findViewById(R.id.navbtn_help_filing_delete);
        sendButton = (HelpFilingNavigationButton) findViewById(R.id.navbtn_help_filing_sendfriends);
        moveButton = (HelpFilingNavigationButton) findViewById(R.id.navbtn_help_filing_move);
        sizeLayoutLl = (LinearLayout) findViewById(R.id.layout_filing_size_ll);

        popUpInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.popupwindow_up_in);
        popDownOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.popupwindow_down_out);

        renameButton.setIconAndTitle(R.drawable.selector_icon_file_rename, R.string.rename);
        deleteButton.setIconAndTitle(R.drawable.selector_icon_file_delete, R.string.delete);
        sendButton.setIconAndTitle(R.drawable.selector_icon_file_send, R.string.forward_friends);
        moveButton.setIconAndTitle(R.drawable.selector_icon_file_move, R.string.move_to);

        // Here selected means disabled: selected with clicks off is the starting state, and the
        // setXClickable methods clear selected when enabling.
        renameButton.setSelected(true);
        renameButton.setClickable(false);
        deleteButton.setSelected(true);
        deleteButton.setClickable(false);
        sendButton.setSelected(true);
        sendButton.setClickable(false);
        moveButton.setSelected(true);
        moveButton.setClickable(false);
    }

    public void updateSize(int usedSize, int totalSize) {
        // Writes both sizes through FormatUtils joined by a slash, then the used share as a whole
        // percentage: 300 of 1200 gives 300 * 100 / 1200 = 25. The long cast keeps usedSize * 100
        // from overflowing int, and totalSize must be non-zero because integer division by zero
        // throws.
        sizeText.setText(FormatUtils.formatFileSize(usedSize) + "/" + FormatUtils.formatFileSize(totalSize));
        // multiply before dividing so the percentage is not truncated to 0
        progressBar.setProgress((int) ((long) usedSize * 100 / totalSize));
    }

    /**
     * Hides the operation panel with the out animation and shows the usage panel with the in
     * animation; showOperationLayout does the reverse.
     */
    public void showSizeLayout() {
        sizeLayoutLl.startAnimation(popDownOutAnim);
        sizeLayoutLl.setVisibility(GONE);
        sizeLayoutRl.startAnimation(popUpInAnim);
        sizeLayoutRl.setVisibility(VISIBLE);
    }

    public void showOperationLayout() {
        sizeLayoutRl.startAnimation(popDownOutAnim);
        sizeLayoutRl.setVisibility(GONE);
        sizeLayoutLl.startAnimation(popUpInAnim);
        sizeLayoutLl.setVisibility(VISIBLE);
    }

    /**
     * Only VISIBLE and GONE are handled; INVISIBLE or any other value leaves the view as it is.
     */
    public void setRLVisibility(int visibility) {
        if (visibility == VISIBLE) {
            this.startAnimation(popUpInAnim);
            this.setVisibility(VISIBLE);
        } else if (visibility == GONE) {
            this.startAnimation(popDownOutAnim);
            this.setVisibility(GONE);
        }
    }

    public HelpFilingNavigationButton getNavBtnRename() {
        return renameButton;
    }

    public HelpFilingNavigationButton getNavBtnDelete() {
        return deleteButton;
    }

    public HelpFilingNavigationButton getNavBtnSendFriends() {
        return sendButton;
    }

    public HelpFilingNavigationButton getNavBtnMove() {
        return moveButton;
    }

    /**
     * super is not called, so the frame itself gets no listener; the listener goes to the four
     * buttons, and each click passes the tapped button as the view argument.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        clickListener = l;
        renameButton.setOnClickListener(l);
        deleteButton.setOnClickListener(l);
        sendButton.setOnClickListener(l);
        moveButton.setOnClickListener(l);
    }

    /**
     * Enabling clears selected and allows clicks; disabling restores the initial selected,
     * non-clickable state. The other three setters follow the same rule for their buttons.
     */
    public void setRenameClickable(boolean clickable) {
        if (clickable) {
            renameButton.setSelected(false);
            renameButton.setClickable(true);
        } else {
            renameButton.setSelected(true);
            renameButton.setClickable(false);
        }
    }

    public void setDeleteClickable(boolean clickable) {
        if (clickable) {
            deleteButton.setSelected(false);
            deleteButton.setClickable(true);
        } else {
            deleteButton.setSelected(true);
            deleteButton.setClickable(false);
        }
    }

    public void setMoveClickable(boolean clickable) {
        if (clickable) {
            moveButton.setSelected(false);
            moveButton.setClickable(true);
        } else {
            moveButton.setSelected(true);
            moveButton.setClickable(false);
        }
    }

    public void setSendClickable(boolean clickable) {
        if (clickable) {
            sendButton.setSelected(false);
            sendButton.setClickable(true);
        } else {
            sendButton.setSelected(true);
            sendButton.setClickable(false);
        }
    }
}
