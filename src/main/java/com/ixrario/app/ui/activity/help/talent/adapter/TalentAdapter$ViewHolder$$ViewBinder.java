/*
 * Fills the five view fields of TalentAdapter.ViewHolder by id from an inflated row through
 * ButterKnife's Finder, and sets them back to null on unbind.
 */
package com.ixrario.app.ui.activity.help.talent.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class TalentAdapter$ViewHolder$$ViewBinder<T extends TalentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is first looked up as required and then cast to the field's type. The quoted field
    // name is used in the error when the id is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.iv_party_cover, "field 'iv_party_cover'");
    target.iv_party_cover = (ImageView) finder.castView(view, R.id.iv_party_cover, "field 'iv_party_cover'");
    view = finder.findRequiredView(source, R.id.iv_party_title, "field 'iv_party_title'");
    target.iv_party_title = (TextView) finder.castView(view, R.id.iv_party_title, "field 'iv_party_title'");
    view = finder.findRequiredView(source, R.id.tv_party_agencies, "field 'tv_party_agencies'");
    target.tv_party_agencies = (TextView) finder.castView(view, R.id.tv_party_agencies, "field 'tv_party_agencies'");
    view = finder.findRequiredView(source, R.id.tv_party_time, "field 'tv_party_time'");
    target.tv_party_time = (TextView) finder.castView(view, R.id.tv_party_time, "field 'tv_party_time'");
    view = finder.findRequiredView(source, R.id.tv_info_see, "field 'tv_info_see'");
    target.tv_info_see = (TextView) finder.castView(view, R.id.tv_info_see, "field 'tv_info_see'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields stops the holder from keeping references to the row's views after
    // unbinding.
    target.iv_party_cover = null;
    target.iv_party_title = null;
    target.tv_party_agencies = null;
    target.tv_party_time = null;
    target.tv_info_see = null;
  }
}
