/*
 * Binds the nine views of an UnderEmployedAdapter.ViewHolder and later clears them. bind looks up
 * each view by resource id in the given source and casts it to the field's declared type. unbind
 * sets the same fields back to null so the holder no longer refers to the views. bind has to run
 * before any of the holder's fields are read.
 */
package com.ixrario.app.ui.activity.help.employment.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class UnderEmployedAdapter$ViewHolder$$ViewBinder<T extends UnderEmployedAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is missing from source, so
   * the row layout must contain all nine ids below. The cast in castView must also match each
   * field's type, ImageView or TextView or CheckBox.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.iv_jobw_cover = finder.castView((View) finder.findRequiredView(source, R.id.iv_jobw_cover, "field 'iv_jobw_cover'"), R.id.iv_jobw_cover, "field 'iv_jobw_cover'");
    target.tv_job_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_job_title, "field 'tv_job_title'"), R.id.tv_job_title, "field 'tv_job_title'");
    target.tv_help_jobw_username = finder.castView((View) finder.findRequiredView(source, R.id.tv_help_jobw_username, "field 'tv_help_jobw_username'"), R.id.tv_help_jobw_username, "field 'tv_help_jobw_username'");
    target.tv_help_jobw_help_cadre = finder.castView((View) finder.findRequiredView(source, R.id.tv_help_jobw_help_cadre, "field 'tv_help_jobw_help_cadre'"), R.id.tv_help_jobw_help_cadre, "field 'tv_help_jobw_help_cadre'");
    target.tv_release_time = finder.castView((View) finder.findRequiredView(source, R.id.tv_release_time, "field 'tv_release_time'"), R.id.tv_release_time, "field 'tv_release_time'");
    target.cb_job_the_bag_eats = finder.castView((View) finder.findRequiredView(source, R.id.cb_job_the_bag_eats, "field 'cb_job_the_bag_eats'"), R.id.cb_job_the_bag_eats, "field 'cb_job_the_bag_eats'");
    target.cb_job_wrap = finder.castView((View) finder.findRequiredView(source, R.id.cb_job_wrap, "field 'cb_job_wrap'"), R.id.cb_job_wrap, "field 'cb_job_wrap'");
    target.cb_job_five = finder.castView((View) finder.findRequiredView(source, R.id.cb_job_five, "field 'cb_job_five'"), R.id.cb_job_five, "field 'cb_job_five'");
    target.cb_a_gold = finder.castView((View) finder.findRequiredView(source, R.id.cb_a_gold, "field 'cb_a_gold'"), R.id.cb_a_gold, "field 'cb_a_gold'");
  }

  /**
   * Clears exactly the fields that bind assigns; a field added to bind needs a matching null
   * assignment here or the holder keeps that view.
   */
  @Override public void unbind(T target) {
    target.iv_jobw_cover = null;
    target.tv_job_title = null;
    target.tv_help_jobw_username = null;
    target.tv_help_jobw_help_cadre = null;
    target.tv_release_time = null;
    target.cb_job_the_bag_eats = null;
    target.cb_job_wrap = null;
    target.cb_job_five = null;
    target.cb_a_gold = null;
  }
}
