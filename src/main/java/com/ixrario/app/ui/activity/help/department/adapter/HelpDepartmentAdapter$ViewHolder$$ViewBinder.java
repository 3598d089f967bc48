/*
 * Finds the btn_item_help_department view inside a grid cell and stores it in the holder's button
 * field, failing if the id is absent; unbind sets the field to null.
 */
package com.ixrario.app.ui.activity.help.department.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class HelpDepartmentAdapter$ViewHolder$$ViewBinder<T extends com.ixrario.app.ui.activity.help.department.adapter.HelpDepartmentAdapter.ViewHolder>
		implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.btn_item_help_department, "field 'button'");
		target.button = finder.castView(view, R.id.btn_item_help_department, "field 'button'");
	}

	@Override public void unbind(T target) {
		target.button = null;
	}
}
