/*
 * Connects the five TextView fields of PoorFamilyMemberAdapter.ViewHolder to the views of one
 * family-member row, and clears them again. bind looks up each id under source through
 * ButterKnife's Finder, which rejects a missing view with the quoted field description, then casts
 * the result to the field's type. ViewHolder's constructor starts this through ButterKnife.bind.
 */
package com.ixrario.app.ui.activity.help.patrol.adpter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class PoorFamilyMemberAdapter$ViewHolder$$ViewBinder<T extends PoorFamilyMemberAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
        @Override
public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tv_member_name = finder.castView((View) finder.findRequiredView(
            source, R.id.tv_member_name, "field 'tv_member_name'"),R.id.tv_member_name, "field 'tv_member_name'");

    target.tv_member_sex =finder.castView((View) finder.findRequiredView(
            source, R.id.tv_member_sex, "field 'tv_member_sex'"),R.id.tv_member_sex, "field 'tv_member_sex'");

    target.tv_member_id = finder.castView((View) finder.findRequiredView(
            source, R.id.tv_member_id, "field 'tv_member_id'"), R.id.tv_member_id, "field 'tv_member_id'");

    target.tv_member_relation=finder.castView((View) finder.findRequiredView(
            source, R.id.tv_member_relation, "field 'tv_member_relation'"), R.id.tv_member_relation, "field 'tv_member_relation'");

    target.tv_look=finder.castView((View) finder.findRequiredView(
            source, R.id.tv_look, "field 'tv_look'"), R.id.tv_look, "field 'tv_look'");


}

/**
 * Nulls the same five fields that bind set, so the holder no longer keeps references to the row's
 * views.
 */
@Override
public void unbind(T target) {
        target.tv_member_name = null;
        target.tv_member_sex=null;
        target.tv_member_id = null;
        target.tv_member_relation=null;
        target.tv_look = null;

        }
        }
