/*
 * Fills the nine view fields of HelpJobWantedAdapter.ViewHolder from an item row and clears them
 * again, reached from the ViewHolder constructor through ButterKnife.bind. It matches the
 * already-employed binder without the unit-name and status-image fields.
 */
package com.ixrario.app.ui.activity.help.employment.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class HelpJobWantedAdapter$ViewHolder$$ViewBinder<T extends HelpJobWantedAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup either yields a view of the field's type or fails with the quoted description, so
   * all nine fields are set when bind returns without throwing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_jobw_cover, "field 'iv_jobw_cover'");
    target.iv_jobw_cover = finder.castView(view, R.id.iv_jobw_cover, "field 'iv_jobw_cover'");
    view = finder.findRequiredView(source, R.id.tv_job_title, "field 'tv_job_title'");
    target.tv_job_title = finder.castView(view, R.id.tv_job_title, "field 'tv_job_title'");
    view = finder.findRequiredView(source, R.id.tv_help_jobw_username, "field 'tv_help_jobw_username'");
    target.tv_help_jobw_username = finder.castView(view, R.id.tv_help_jobw_username, "field 'tv_help_jobw_username'");
    view = finder.findRequiredView(source, R.id.tv_help_jobw_help_cadre, "field 'tv_help_jobw_help_cadre'");
    target.tv_help_jobw_help_cadre = finder.castView(view, R.id.tv_help_jobw_help_cadre, "field 'tv_help_jobw_help_cadre'");
    view = finder.findRequiredView(source, R.id.tv_release_time, "field 'tv_release_time'");
    target.tv_release_time = finder.castView(view, R.id.tv_release_time, "field 'tv_release_time'");
    view = finder.findRequiredView(source, R.id.cb_job_the_bag_eats, "field 'cb_job_the_bag_eats'");
    target.cb_job_the_bag_eats = finder.castView(view, R.id.cb_job_the_bag_eats, "field 'cb_job_the_bag_eats'");
    view = finder.findRequiredView(source, R.id.cb_job_wrap, "field 'cb_job_wrap'");
    target.cb_job_wrap = finder.castView(view, R.id.cb_job_wrap, "field 'cb_job_wrap'");
    view = finder.findRequiredView(source, R.id.cb_job_five, "field 'cb_job_five'");
    target.cb_job_five = finder.castView(view, R.id.cb_job_five, "field 'cb_job_five'");
    view = finder.findRequiredView(source, R.id.cb_a_gold, "field 'cb_a_gold'");
    target.cb_a_gold = finder.castView(view, R.id.cb_a_gold, "field 'cb_a_gold'");
  }

  /**
   * Clears the same nine fields bind assigned, dropping the holder's references to the row's
   * views; keep the two lists in step when a field is added.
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
