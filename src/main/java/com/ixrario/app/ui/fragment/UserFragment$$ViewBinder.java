/*
 * Binds and clears UserFragment's RecyclerView field for ButterKnife: bind finds the required view
 * by id and casts it into the field, and unbind sets the field back to null.
 */
package com.ixrario.app.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class UserFragment$$ViewBinder<T extends UserFragment> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.rv_user_fragment, "field 'rvUserFragment'");
		target.rvUserFragment = (RecyclerView) finder.castView(view, R.id.rv_user_fragment, "field 'rvUserFragment'");
	}

	@Override
	public void unbind(final T target) {
		target.rvUserFragment = null;
	}

}
