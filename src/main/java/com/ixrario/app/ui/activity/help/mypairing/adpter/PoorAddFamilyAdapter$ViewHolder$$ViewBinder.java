/*
 * Fills the six view fields of PoorAddFamilyAdapter.ViewHolder from a source by resource id, and
 * clears them again. bind looks up each id with the ButterKnife Finder, casts the view to its
 * field's type and assigns it. unbind nulls the same fields, so the holder's views must not be
 * used again until it is bound once more.
 */
package com.ixrario.app.ui.activity.help.mypairing.adpter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class PoorAddFamilyAdapter$ViewHolder$$ViewBinder<T extends PoorAddFamilyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. If the member row layout lacks one of these ids, binding fails with
   * the quoted field description and the fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_member_name, "field 'tv_member_name'");
    target.tv_member_name = finder.castView(view, R.id.tv_member_name, "field 'tv_member_name'");
    view = finder.findRequiredView(source, R.id.tv_member_sex, "field 'tv_member_sex'");
    target.tv_member_sex = finder.castView(view, R.id.tv_member_sex, "field 'tv_member_sex'");
    view = finder.findRequiredView(source, R.id.tv_member_id, "field 'tv_member_id'");
    target.tv_member_id = finder.castView(view, R.id.tv_member_id, "field 'tv_member_id'");
    view = finder.findRequiredView(source, R.id.tv_member_relation, "field 'tv_member_relation'");
    target.tv_member_relation = finder.castView(view, R.id.tv_member_relation, "field 'tv_member_relation'");
    view = finder.findRequiredView(source, R.id.iv_member_del, "field 'iv_member_del'");
    target.iv_member_del = finder.castView(view, R.id.iv_member_del, "field 'iv_member_del'");
    view = finder.findRequiredView(source, R.id.iv_member_editor, "field 'iv_member_editor'");
    target.iv_member_editor = finder.castView(view, R.id.iv_member_editor, "field 'iv_member_editor'");
  }

  /**
   * Clears the fields in the same order bind set them, dropping the holder's references to the
   * row's views.
   */
  @Override public void unbind(T target) {
    target.tv_member_name = null;
    target.tv_member_sex = null;
    target.tv_member_id = null;
    target.tv_member_relation = null;
    target.iv_member_del = null;
    target.iv_member_editor = null;
  }
}
