/*
 * Connects the view fields of MigrantWorkerActivity to views found in a source by resource id, and
 * clears those fields again. bind asks the Finder for each id as a required view and casts it to
 * the field's declared type, so a missing view or a view of the wrong type stops binding with an
 * error that carries the given field description. unbind sets the same fields back to null, so the
 * activity keeps no view references afterwards. bind has to run before the activity reads any of
 * these fields, and after unbind every one of them reads null.
 */
package com.ixrario.app.ui.activity.help.employment.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrario.app.R;

/**
 * The bound type is generic, so the same binder also serves subclasses of the activity, since
 * every field it touches is declared on MigrantWorkerActivity.
 */
public class MigrantWorkerActivity$$ViewBinder<T extends com.ixrario.app.ui.activity.help.employment.activity.MigrantWorkerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs one lookup-and-cast per field, in a fixed order. The first id that cannot be found or
   * cast ends the method, and fields later in the list stay unbound.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The quoted "field 'loadingView'" text appears only in the error raised when the lookup or
    // cast fails. It does not affect a successful bind.
    target.loadingView = finder.castView((View) finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'"), R.id.loadingView, "field 'loadingView'");
    target.iv_photo = finder.castView((View) finder.findRequiredView(source, R.id.iv_photo, "field 'iv_photo'"), R.id.iv_photo, "field 'iv_photo'");
    target.tv_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    target.tv_worker = finder.castView((View) finder.findRequiredView(source, R.id.tv_worker, "field 'tv_worker'"), R.id.tv_worker, "field 'tv_worker'");
    target.tv_sex = finder.castView((View) finder.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'"), R.id.tv_sex, "field 'tv_sex'");
    target.tv_salary = finder.castView((View) finder.findRequiredView(source, R.id.tv_salary, "field 'tv_salary'"), R.id.tv_salary, "field 'tv_salary'");
    target.tv_age = finder.castView((View) finder.findRequiredView(source, R.id.tv_age, "field 'tv_age'"), R.id.tv_age, "field 'tv_age'");
    target.tv_edu = finder.castView((View) finder.findRequiredView(source, R.id.tv_edu, "field 'tv_edu'"), R.id.tv_edu, "field 'tv_edu'");
    target.tv_work_area = finder.castView((View) finder.findRequiredView(source, R.id.tv_work_area, "field 'tv_work_area'"), R.id.tv_work_area, "field 'tv_work_area'");
    target.cb_my_job_the_bag_eats = finder.castView((View) finder.findRequiredView(source, R.id.cb_my_job_the_bag_eats, "field 'cb_my_job_the_bag_eats'"), R.id.cb_my_job_the_bag_eats, "field 'cb_my_job_the_bag_eats'");
    target.cb_my_job_wrap = finder.castView((View) finder.findRequiredView(source, R.id.cb_my_job_wrap, "field 'cb_my_job_wrap'"), R.id.cb_my_job_wrap, "field 'cb_my_job_wrap'");
    target.cb_my_job_five = finder.castView((View) finder.findRequiredView(source, R.id.cb_my_job_five, "field 'cb_my_job_five'"), R.id.cb_my_job_five, "field 'cb_my_job_five'");
    target.cb_my_job_a_gold = finder.castView((View) finder.findRequiredView(source, R.id.cb_my_job_a_gold, "field 'cb_my_job_a_gold'"), R.id.cb_my_job_a_gold, "field 'cb_my_job_a_gold'");
    // This field is looked up by R.id.iv_avatar, not by an id that matches its own name. The
    // description string still names the field, so an error message points at iv_poor_photo while
    // the layout id to check is iv_avatar.
    target.iv_poor_photo = finder.castView((View) finder.findRequiredView(source, R.id.iv_avatar, "field 'iv_poor_photo'"), R.id.iv_avatar, "field 'iv_poor_photo'");
    target.tv_poor_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_poor_name, "field 'tv_poor_name'"), R.id.tv_poor_name, "field 'tv_poor_name'");
    target.tv_help_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_help_name, "field 'tv_help_name'"), R.id.tv_help_name, "field 'tv_help_name'");
    target.tv_member_count = finder.castView((View) finder.findRequiredView(source, R.id.tv_member_count, "field 'tv_member_count'"), R.id.tv_member_count, "field 'tv_member_count'");
    target.tv_property = finder.castView((View) finder.findRequiredView(source, R.id.tv_property, "field 'tv_property'"), R.id.tv_property, "field 'tv_property'");
    target.tv_reason = finder.castView((View) finder.findRequiredView(source, R.id.tv_reason, "field 'tv_reason'"), R.id.tv_reason, "field 'tv_reason'");
    target.tv_year = finder.castView((View) finder.findRequiredView(source, R.id.tv_year, "field 'tv_year'"), R.id.tv_year, "field 'tv_year'");
    target.tv_rmb = finder.castView((View) finder.findRequiredView(source, R.id.tv_rmb, "field 'tv_rmb'"), R.id.tv_rmb, "field 'tv_rmb'");
    target.tv_poor_address = finder.castView((View) finder.findRequiredView(source, R.id.tv_poor_address, "field 'tv_poor_address'"), R.id.tv_poor_address, "field 'tv_poor_address'");
    target.tv_detail = finder.castView((View) finder.findRequiredView(source, R.id.tv_detail, "field 'tv_detail'"), R.id.tv_detail, "field 'tv_detail'");
    target.tv_help_phone = finder.castView((View) finder.findRequiredView(source, R.id.tv_help_phone, "field 'tv_help_phone'"), R.id.tv_help_phone, "field 'tv_help_phone'");
    target.linear_call = finder.castView((View) finder.findRequiredView(source, R.id.linear_call, "field 'linear_call'"), R.id.linear_call, "field 'linear_call'");
    // The image list is cast to whatever type the field declares, here EmptyRecyclerView. A plain
    // RecyclerView in the layout under this id would fail at this cast.
    target.rv_migrant_workers = finder.castView((View) finder.findRequiredView(source, R.id.rv_migrant_workers, "field 'rv_migrant_workers'"), R.id.rv_migrant_workers, "field 'rv_migrant_workers'");
    target.iv_already_employed = finder.castView((View) finder.findRequiredView(source, R.id.iv_already_employed, "field 'iv_already_employed'"), R.id.iv_already_employed, "field 'iv_already_employed'");
  }

  /**
   * Nulls exactly the fields that bind assigns, in the same order. A field added to bind needs a
   * matching line here, or the activity keeps a reference to that view after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.loadingView = null;
    target.iv_photo = null;
    target.tv_title = null;
    target.tv_worker = null;
    target.tv_sex = null;
    target.tv_salary = null;
    target.tv_age = null;
    target.tv_edu = null;
    target.tv_work_area = null;
    target.cb_my_job_the_bag_eats = null;
    target.cb_my_job_wrap = null;
    target.cb_my_job_five = null;
    target.cb_my_job_a_gold = null;
    target.iv_poor_photo = null;
    target.tv_poor_name = null;
    target.tv_help_name = null;
    target.tv_member_count = null;
    target.tv_property = null;
    target.tv_reason = null;
    target.tv_year = null;
    target.tv_rmb = null;
    target.tv_poor_address = null;
    target.tv_detail = null;
    target.tv_help_phone = null;
    target.linear_call = null;
    target.rv_migrant_workers = null;
    target.iv_already_employed = null;
  }
}
