/*
 * Fills the view fields of an UnitCadresListAdapter.ViewHolder from its row layout, and clears
 * them again. ButterKnife.bind on the holder leads to bind here. For each of the eleven fields,
 * bind finds the view by id in the source and casts it to the field's type. unbind sets the same
 * eleven fields back to null.
 */
package com.ixrario.app.ui.activity.help.patrol.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrario.app.R;

/**
 * The class name follows ButterKnife's naming pattern for generated binders, which is how
 * ButterKnife.bind locates it for this holder type.
 */
public class UnitCadresListAdapter$ViewHolder$$ViewBinder<T extends UnitCadresListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception that carries the description string when the layout
    // has no view with this id. An item layout missing any of these ids therefore stops binding at
    // that view.
    view = finder.findRequiredView(source, R.id.iv_cadre_head, "field 'iv_cadre_head'");
    target.iv_cadre_head = finder.castView(view, R.id.iv_cadre_head, "field 'iv_cadre_head'");
    view = finder.findRequiredView(source, R.id.tv_cadre_name, "field 'tv_cadre_name'");
    target.tv_cadre_name = finder.castView(view, R.id.tv_cadre_name, "field 'tv_cadre_name'");
    view = finder.findRequiredView(source, R.id.tv_cadre_sex, "field 'tv_cadre_sex'");
    target.tv_cadre_sex = finder.castView(view, R.id.tv_cadre_sex, "field 'tv_cadre_sex'");
    view = finder.findRequiredView(source, R.id.tv_cadre_unit, "field 'tv_cadre_unit'");
    target.tv_cadre_unit = finder.castView(view, R.id.tv_cadre_unit, "field 'tv_cadre_unit'");
    view = finder.findRequiredView(source, R.id.tv_cadre_post, "field 'tv_cadre_post'");
    target.tv_cadre_post = finder.castView(view, R.id.tv_cadre_post, "field 'tv_cadre_post'");
    view = finder.findRequiredView(source, R.id.tv_families_num, "field 'tv_families_num'");
    target.tv_families_num = finder.castView(view, R.id.tv_families_num, "field 'tv_families_num'");
    view = finder.findRequiredView(source, R.id.tv_visits_num, "field 'tv_visits_num'");
    target.tv_visits_num = finder.castView(view, R.id.tv_visits_num, "field 'tv_visits_num'");
    view = finder.findRequiredView(source, R.id.tv_secrets_num, "field 'tv_secrets_num'");
    target.tv_secrets_num = finder.castView(view, R.id.tv_secrets_num, "field 'tv_secrets_num'");
    view = finder.findRequiredView(source, R.id.tv_goods_num, "field 'tv_goods_num'");
    target.tv_goods_num = finder.castView(view, R.id.tv_goods_num, "field 'tv_goods_num'");
    view = finder.findRequiredView(source, R.id.tv_produces_num, "field 'tv_produces_num'");
    target.tv_produces_num = finder.castView(view, R.id.tv_produces_num, "field 'tv_produces_num'");
    view = finder.findRequiredView(source, R.id.tv_labors_num, "field 'tv_labors_num'");
    target.tv_labors_num = finder.castView(view, R.id.tv_labors_num, "field 'tv_labors_num'");
  }

  /**
   * Nulling every field lets the holder stop referencing its views after unbinding; any field
   * added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.iv_cadre_head = null;
    target.tv_cadre_name = null;
    target.tv_cadre_sex = null;
    target.tv_cadre_unit = null;
    target.tv_cadre_post = null;
    target.tv_families_num = null;
    target.tv_visits_num = null;
    target.tv_secrets_num = null;
    target.tv_goods_num = null;
    target.tv_produces_num = null;
    target.tv_labors_num = null;
  }
}
