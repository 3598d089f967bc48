/*
 * Connects the fields of PoorFamilyMemberShowAdapter.ViewHolder to the views of one member row.
 * These are four TextViews for name, sex, ID card and relation, plus the delete and edit
 * ImageViews. bind finds each id under source through ButterKnife's Finder, which rejects a
 * missing view with the quoted field description, and casts it to the field's type. unbind nulls
 * all six fields.
 */
package com.ixrario.app.ui.activity.help.patrol.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class PoorFamilyMemberShowAdapter$ViewHolder$$ViewBinder<T extends PoorFamilyMemberShowAdapter.ViewHolder>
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

    // The two icons are looked up as required views too, so the row layout must contain both ids
    // even though the adapter hides them.
    target.iv_member_del=finder.castView((View) finder.findRequiredView(
            source, R.id.iv_member_del, "field 'iv_member_del'"), R.id.iv_member_del, "field 'iv_member_del'");

    target.iv_member_editor= finder.castView((View) finder.findRequiredView(
            source, R.id.iv_member_editor, "field 'iv_member_editor'"), R.id.iv_member_editor, "field 'iv_member_editor'");

}

@Override
public void unbind(T target) {
        target.tv_member_name = null;
        target.tv_member_sex=null;
        target.tv_member_id = null;
        target.tv_member_relation=null;
        target.iv_member_del = null;
        target.iv_member_editor = null;
        }
        }
