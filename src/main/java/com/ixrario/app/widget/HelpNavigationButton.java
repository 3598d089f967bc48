package com.ixrario.app.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrario.app.R;
import com.ixrario.app.core.utils.imageloader.ImageLoader2;
import com.ixrario.app.ui.activity.help.filing.widget.HelpFilingNavigationButton;

/**
 * The help centre's icon buttons: HelpFilingNavigationButton with an icon from the network, or,
 * for a department without one, the short name in the badge.
 */
public class HelpNavigationButton extends HelpFilingNavigationButton {

    public HelpNavigationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIconAndText(@DrawableRes int iconResId, @StringRes int titleResId) {
        setIconAndTitle(iconResId, titleResId);
    }

    /**
     * 设置网络图标和文字
     */
    public void setIcon(String title, String iconUrl) {
        ((TextView) findViewById(R.id.nav_tv_title)).setText(title);
        findViewById(R.id.nav_tv_dot).setVisibility(GONE);
        ImageLoader2.load(getContext(), (ImageView) findViewById(R.id.nav_iv_icon), iconUrl,
                R.color.gray_light, ImageLoader2.SUFFIX_WH200, null);
    }

    /**
     * 没有图标时: the title, with the short text shown in the badge over the empty icon.
     */
    public void setText(String title, String shortText) {
        ((TextView) findViewById(R.id.nav_tv_title)).setText(title);
        ((ImageView) findViewById(R.id.nav_iv_icon)).setImageDrawable(null);
        TextView badge = (TextView) findViewById(R.id.nav_tv_dot);
        badge.setVisibility(VISIBLE);
        badge.setText(shortText);
    }
}
