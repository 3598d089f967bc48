/*
 * Looks up the avatar image, name, title and phone views of one leader row and assigns them to the
 * matching ViewHolder fields. findRequiredView fails if any of the four ids is missing from the
 * row layout, and unbind clears all four fields.
 */
package com.ixrario.app.ui.activity.help.department.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class HelpDepartmentIntroduceAdapter$ViewHolder$$ViewBinder<T extends com.ixrario.app.ui.activity.help.department.adapter.HelpDepartmentIntroduceAdapter.ViewHolder>
		implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
		target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
		view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
		target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
		view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
		target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
		view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
		target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
	}

	/**
	 * Nulling the fields drops the holder's references to the row's views.
	 */
	@Override public void unbind(T target) {
		target.ivAvatar = null;
		target.tvName = null;
		target.tvTitle = null;
		target.tv_phone = null;
	}
}
