/*
 * Binds the three views that HelpDepartmentActivity reads from its layout into its fields, and
 * clears them again. bind fails if any of the ids grid_help_department, layout_base_ptr or
 * loadingView is missing, and unbind sets each field back to null.
 */
package com.ixrario.app.ui.activity.help.department.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class HelpDepartmentActivity$$ViewBinder<T extends com.ixrario.app.ui.activity.help.department.activity.HelpDepartmentActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.grid_help_department, "field 'gridHelpDepartment'");
		target.gridHelpDepartment = finder.castView(view, R.id.grid_help_department, "field 'gridHelpDepartment'");
		view = finder.findRequiredView(source, R.id.layout_base_ptr, "field 'layoutBasePtr'");
		target.layoutBasePtr = finder.castView(view, R.id.layout_base_ptr, "field 'layoutBasePtr'");
		view = finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
		target.loadingView = finder.castView(view, R.id.loadingView, "field 'loadingView'");
	}

	/**
	 * After this runs, the activity's callbacks see null views, which is what their null checks
	 * test for.
	 */
	@Override public void unbind(T target) {
		target.gridHelpDepartment = null;
		target.layoutBasePtr = null;
		target.loadingView = null;
	}
}
