/*
 * Copies the item views of an information row into a BaseInformationAdapter.ViewHolder. bind looks
 * up each required view by id under source and casts it into the matching public field. unbind
 * sets those same six fields back to null. ButterKnife.bind(this, view) in the ViewHolder
 * constructor reaches this class by its name.
 */
package com.ixrario.app.ui.activity.base.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class BaseInformationAdapter$ViewHolder$$ViewBinder<T extends BaseInformationAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, using the given field description, when the id is absent under
        // source, so the item layout must contain all six ids.
        view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
        target.ivCover = finder.castView(view, R.id.iv_cover, "field 'ivCover'");
        view = finder.findRequiredView(source, R.id.iv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.iv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_agencies, "field 'tvAgencies'");
        target.tvAgencies = finder.castView(view, R.id.tv_agencies, "field 'tvAgencies'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_see, "field 'tvSee'");
        target.tvSee = finder.castView(view, R.id.tv_see, "field 'tvSee'");
        view = finder.findRequiredView(source, R.id.iv_marks, "field 'ivMarks'");
        target.ivMarks = finder.castView(view, R.id.iv_marks, "field 'ivMarks'");
    }

    @Override
    public void unbind(T target) {
        target.ivCover = null;
        target.tvTitle = null;
        target.tvAgencies = null;
        target.tvTime = null;
        target.tvSee = null;
        target.ivMarks = null;
    }
}
