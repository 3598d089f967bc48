/*
 * A text field that shows a clear icon in its right compound-drawable slot while it holds text and
 * has focus. A finger-up inside that icon's horizontal span empties the text. The field registers
 * itself as its own focus listener and text watcher, and these toggle the same cached drawable on
 * and off. If a caller replaces the focus listener, the icon stops tracking focus. A static helper
 * builds a horizontal shake animation.
 */
package com.ixrario.app.ui.activity.my.contact;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import com.ixrario.app.R;

/**
 * 带一键清空功能的EditText
 */
public class ClearEditText extends EditText implements View.OnFocusChangeListener, TextWatcher {

    //图片右侧清空
    private Drawable clearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        //获取EditText的DrawableRight
        clearDrawable = getCompoundDrawables()[2];
        // Falls back to the bundled clear icon when no right drawable was given in the layout.
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(R.drawable.iv_edit_clear);
        }

        // Bounds must be set because setCompoundDrawables, unlike the intrinsic-bounds variant,
        // draws with the drawable's existing bounds.
        clearDrawable.setBounds(0, 0,
                clearDrawable.getIntrinsicWidth(),
                clearDrawable.getIntrinsicHeight());
        //默认设置隐藏图标

        setClearIconVisible(false);
        //设置焦点变化的监听
        setOnFocusChangeListener(this);
        //设置输入框里面内容发生改变的监听
        addTextChangedListener(this);
    }

    /**
     * 点击右侧清除图标时清空输入内容
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The right slot is only non-null while the icon is shown, so hidden icons never clear
        // text.
        if (getCompoundDrawables()[2] != null) {

            boolean touchedClearIcon = false;
            //手指抬起事件
            if (event.getAction() == MotionEvent.ACTION_UP) {
                 // Only x is tested. For example, with width 300, right padding 20 and a 40-wide
                 // icon, a tap at x between 240 and 280 clears.
                 touchedClearIcon = (event.getX() > (getWidth() - getPaddingRight() - clearDrawable
                        .getIntrinsicWidth())) && (event.getX() < ((getWidth() - getPaddingRight())));
            }
            if (touchedClearIcon) {
                //设置"空字符"
                setText("");
            }
        }
        // The event still reaches the base class after clearing, so normal focus and cursor
        // handling continue.
        return super.onTouchEvent(event);
    }

    /**
     * 当输入框里面内容发生改变的时候回调的方法
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This runs for any text change, including setText from code while the field is unfocused,
        // so the icon can appear without focus.
        setClearIconVisible(s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s){
    }
    /**
     * 焦点点变化时候的监听
     * @param hasFocus 是否拥有焦点
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus){
            // Gaining focus also forces start-aligned gravity, overriding any gravity set in the
            // layout.
            setClearIconVisible(getText().length() > 0);
            //设置文本居左显示
            setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        }else {

            setClearIconVisible(false);
        }
    }

    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawables
     *
     * @param visible 是否可见
     */
    protected void setClearIconVisible(boolean visible) {
        // Only the right slot changes; the left, top and bottom drawables are re-read and kept.
        Drawable rightDrawable =visible ?  clearDrawable : null;
        //Drawable[left, top, right, bottom]
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], rightDrawable, getCompoundDrawables()[3]);

    }

    public void startShakeAnimation(){
        setAnimation(createShakeAnimation(5));
    }

    /**
     * shake the view
     */

    public static Animation createShakeAnimation(int counts){
        // The offset runs from 0 to 10 px, and the cycle interpolator turns it into a sine swing
        // of about 10 px either way, repeated counts times over one second.
        TranslateAnimation translateAnimation= new TranslateAnimation(0,10,0,0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }
}
