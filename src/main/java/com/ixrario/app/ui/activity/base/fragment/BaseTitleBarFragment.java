/*
 * Wraps subclass content in a shared title bar. onCreateView inflates fragment_base once, caches
 * the title widgets, and places the view from createContentView inside its rl_container frame. The
 * setters below then configure those widgets. Because every setter dereferences a cached widget,
 * they work only after onCreateView has run.
 */
package com.ixrario.app.ui.activity.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public abstract class BaseTitleBarFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Kept across onDestroyView, so a recreated view reuses the same hierarchy and title widgets.
     */
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates: createContentView runs once per fragment instance, while
        // the binding and initContentView below run on every call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_base, container, false);
            this.backButton = (ImageView) rootView.findViewById(R.id.iv_back);
            this.titleText = (TextView) rootView.findViewById(R.id.tv_tiltle_text);
            this.secondRightText = (TextView) rootView.findViewById(R.id.tv_second_right);
            this.firstRightText = (TextView) rootView.findViewById(R.id.tv_first_right);
            this.rightImage = (ImageView) rootView.findViewById(R.id.iv_right);
            this.titleDot = (TextView) rootView.findViewById(R.id.title_dot);
            this.filingImage = (ImageView) rootView.findViewById(R.id.iv_filing);
            this.titleCheckBox = (CheckBox) rootView.findViewById(R.id.cb_tiltle_img);
            this.leftText = (TextView) rootView.findViewById(R.id.tv_tiltle_left);
            this.bellsImage = (ImageView) rootView.findViewById(R.id.iv_bells);
            this.yellowDot = (TextView) rootView.findViewById(R.id.tv_yellow_dot);
            this.rightSelecterText = (TextView) rootView.findViewById(R.id.tv_right_selecter);
            this.titleBar = rootView.findViewById(R.id.include_title_bar);
            FrameLayout frameContent = (FrameLayout) rootView.findViewById(R.id.rl_container);
            // The content view is added under rl_container before binding, so ButterKnife below
            // can find its ids under rootView.
            View contentView = createContentView(inflater, container, savedInstanceState);
            frameContent.addView(contentView);
        }
        // Binding after the content view is inside rootView lets subclass @Bind fields in the
        // content layout resolve; onDestroyView unbinds them again.
        ButterKnife.bind(this, rootView);
        // Receives the whole root view, not just the subclass content.
        initContentView(rootView, savedInstanceState);
        return rootView;
    }

    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initContentView(View contentView, Bundle savedInstanceState);


    /**
     * @param visibility {@link View#INVISIBLE},{@link View#VISIBLE},{@link View#GONE}
     */
    protected void setTitleBarVisibility(int visibility) {
        // Accepts View.VISIBLE, INVISIBLE or GONE and applies it to the whole included title bar.
        this.titleBar.setVisibility(visibility);
    }

    protected void setTitle(String title) {
        this.titleText.setText(title);
    }
    /**设置title并设置监听*/
    protected void setTitleAndListener(String title, View.OnClickListener listener) {
        this.titleText.setText(title);
        this.titleText.setOnClickListener(listener);
    }

    protected TextView getTitleTextView() {
        return titleText;
    }

    /**
     * Both visibility and listener are replaced on each call; passing a null listener removes the
     * click handler.
     */
    protected void setBackButton(int visibility, View.OnClickListener listener) {
        this.backButton.setVisibility(visibility);
        this.backButton.setOnClickListener(listener);
    }
    protected void setFilingButton(int visibility, View.OnClickListener listener) {
        this.filingImage.setVisibility(visibility);
        this.filingImage.setOnClickListener(listener);
    }

    /**
     * setBackButton sets visibility and listener first, then the background drawable is swapped to
     * resId.
     */
    protected void setBackButtonStyle(int visiblity, int resId, View.OnClickListener listener) {
        this.setBackButton(visiblity, listener);
        this.backButton.setBackgroundResource(resId);
    }

    /**
     * Only background and listener change; visibility stays as the layout or an earlier call left
     * it.
     */
    protected void setFirstRightBackground(int resId, View.OnClickListener listener) {
        this.firstRightText.setBackgroundResource(resId);
        this.firstRightText.setOnClickListener(listener);
    }

    /**
     * @param visiblity
     * @param value
     * @param listener
     * @description: 设置第一个右边按钮
     */
    protected void setFirstRightText(int visiblity, String value, View.OnClickListener listener) {
        this.firstRightText.setVisibility(visiblity);
        this.firstRightText.setText(value);
        this.firstRightText.setOnClickListener(listener);
    }

    protected void setSecondRightBackground(int resId, View.OnClickListener listener) {
        // This one is forced visible rather than taking a visibility argument as the first right
        // text does.
        this.secondRightText.setVisibility(View.VISIBLE);
        this.secondRightText.setBackgroundResource(resId);
        this.secondRightText.setOnClickListener(listener);
    }

    /**
     * @param value
     * @param listener
     * @description: 设置第二个右边按钮
     */
    protected void setSecondRightText(String value, View.OnClickListener listener) {
        this.secondRightText.setVisibility(View.VISIBLE);
        this.secondRightText.setText(value);
        this.secondRightText.setOnClickListener(listener);
    }

    //设置右边text
    public void setRightSelecterText(String value) {
        // This always shows the view; none of the setters here hides it again.
        this.rightSelecterText.setVisibility(View.VISIBLE);
        this.rightSelecterText.setText(value);
    }
    //设置右边text并添加监听
    public void setRightSelecterTextAndListener(String value, View.OnClickListener listener) {
        // Delegates to setRightSelecterText so the view is shown before the listener is attached.
        setRightSelecterText(value);
        this.rightSelecterText.setOnClickListener(listener);
    }

    /**
     * Text is set before visibility, so a hidden checkbox still carries the new label when it is
     * shown later.
     */
    public void setTitleCheckBox(String value, int visibility, View.OnClickListener listener) {
        this.titleCheckBox.setText(value);
        this.titleCheckBox.setVisibility(visibility);
        this.titleCheckBox.setOnClickListener(listener);
    }

    protected void setLeftText(String value, View.OnClickListener listener) {
        this.leftText.setVisibility(View.VISIBLE);
        this.leftText.setText(value);
        this.leftText.setOnClickListener(listener);
    }

    /**
     * @param visiblity
     * @param listener
     * @description: 设置铃铛
     */
    protected void setBellsButton(int visiblity, View.OnClickListener listener) {
        this.bellsImage.setVisibility(visiblity);
        this.bellsImage.setOnClickListener(listener);
    }

    /**
     * Only the visibility of the dot indicators changes here; their content is not touched.
     */
    public void setYellowDotVisibility(int visibility) {
        this.yellowDot.setVisibility(visibility);
    }

    public void setTitleDotVisibility(int visibility) {
        this.titleDot.setVisibility(visibility);
    }

    /**
     * @param imageResId 右边显示图片
     * @param listener
     */
    public void setRightImage(int imageResId, View.OnClickListener listener) {
        this.rightImage.setVisibility(View.VISIBLE);
        this.rightImage.setImageResource(imageResId);
        this.rightImage.setOnClickListener(listener);
    }

    @Override
    public void onDestroyView() {
        // Nulls the @Bind fields but keeps rootView and the findViewById widgets; the next
        // onCreateView binds again.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Returns the same TextView as getTitleTextView.
     */
    public TextView getTitleText() {
        return titleText;
    }

    private ImageView backButton;
    private TextView titleText;
    private ImageView filingImage;

    private TextView leftText;
    private TextView firstRightText;
    private TextView secondRightText;
    private TextView rightSelecterText;//右上选择
    private ImageView bellsImage;
    private TextView yellowDot;
    private ImageView rightImage;
    private TextView titleDot;
    private CheckBox titleCheckBox;
    private View titleBar;

}
