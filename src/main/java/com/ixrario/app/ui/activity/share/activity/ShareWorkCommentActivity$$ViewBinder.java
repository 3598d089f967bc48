/*
 * Binds the tab strip and view pager of ShareWorkCommentActivity by resource id, casting each view
 * to its field type; unbind sets both fields back to null.
 */
package com.ixrario.app.ui.activity.share.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class ShareWorkCommentActivity$$ViewBinder<T extends ShareWorkCommentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tablayout = finder.castView((View) finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'"), R.id.tablayout, "field 'tablayout'");
        target.viewpager = finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
    }

    @Override
    public void unbind(T target) {
        // Clears the two fields that bind assigned.
        target.tablayout = null;
        target.viewpager = null;
    }
}
