/*
 * Builds a navigation button from one inflated layout holding an icon, a title and a count badge;
 * every constructor runs initView, so all three views exist before any setter is called.
 * setSelected passes the state on to the icon and title so their selector resources follow it.
 */
package com.ixrario.app.ui.activity.help.filing.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrario.app.R;

public class HelpFilingNavigationButton extends FrameLayout {
    // 图标
    private ImageView icon;

    // 文本
    private TextView title;

    // 数字
    private TextView dot;

    // === 构造 ===

    public HelpFilingNavigationButton(Context context) {
        super(context);
        initView();
    }

    public HelpFilingNavigationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HelpFilingNavigationButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        // attachToRoot true places the layout's children inside this FrameLayout, which
        // findViewById then searches.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_help_filing_nav_item, this, true);
        icon = (ImageView) findViewById(R.id.nav_iv_icon);
        title = (TextView) findViewById(R.id.nav_tv_title);
        dot = (TextView) findViewById(R.id.nav_tv_dot);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        icon.setSelected(selected);
        title.setSelected(selected);
    }

    /**
     * 设置角标
     * 1.若没有数字，隐藏TextView
     * 2.若大于0，则显示并设置
     */
    public void setDotCount(int count) {
        // Zero or negative counts hide the badge, and the text is set even while hidden: 0 hides
        // it, 3 shows "3".
        dot.setVisibility(count > 0 ? VISIBLE : GONE);
        dot.setText(String.valueOf(count));
    }

    /**
     * 设置图标和文字
     */
    public void setIconAndTitle(@DrawableRes int iconResId, @StringRes int titleResId) {
        icon.setImageResource(iconResId);
        title.setText(titleResId);
    }
}
