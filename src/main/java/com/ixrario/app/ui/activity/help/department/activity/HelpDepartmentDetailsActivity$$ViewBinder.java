/*
 * Fills HelpDepartmentDetailsActivity's tablayout and viewpager fields from the views with the
 * matching ids, failing on a missing id; unbind nulls both fields again.
 */
package com.ixrario.app.ui.activity.help.department.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class HelpDepartmentDetailsActivity$$ViewBinder<T extends com.ixrario.app.ui.activity.help.department.activity.HelpDepartmentDetailsActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
		target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
		view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
		target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
	}

	/**
	 * Clears the references so the activity no longer holds the views after unbinding.
	 */
	@Override public void unbind(T target) {
		target.tablayout = null;
		target.viewpager = null;
	}
}
