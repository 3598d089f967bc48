/*
 * Assigns the activity's tab layout and view pager from views found by id, and clears both fields
 * on unbind. Both ids must exist in the layout, because findRequiredView fails when a view is
 * missing.
 */
package com.ixrario.app.ui.activity.help.employment.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class HelpEmploymentActivity$$ViewBinder<T extends HelpEmploymentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
        target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    }

    @Override
    public void unbind(T target) {
        target.tablayout = null;
        target.viewpager = null;
    }
}
