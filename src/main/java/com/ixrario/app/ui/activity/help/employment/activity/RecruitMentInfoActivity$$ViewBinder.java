/*
 * Wires the activity's view fields to the views in its layout and clears them again. bind takes
 * each field through the same two steps: finder.findRequiredView looks up the id under source,
 * then finder.castView casts the view to the field's declared type before it is stored on target.
 * unbind sets those same fields back to null, so code that reads them after unbind sees null. When
 * a field is added or removed, both lists must change together.
 */
package com.ixrario.app.ui.activity.help.employment.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrario.app.R;

/**
 * T is bounded by RecruitMentInfoActivity, so the assignments below can write directly into its
 * package-visible fields. That is why the binder sits in the same package as the activity.
 */
public class RecruitMentInfoActivity$$ViewBinder<T extends com.ixrario.app.ui.activity.help.employment.activity.RecruitMentInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string names the field in ButterKnife's error message if the id is missing under
    // source. findRequiredView fails instead of returning null, so a layout without one of these
    // ids stops binding at that lookup.
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'iv_photo'");
    target.iv_photo = finder.castView(view, R.id.iv_photo, "field 'iv_photo'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_salary, "field 'tv_salary'");
    target.tv_salary = finder.castView(view, R.id.tv_salary, "field 'tv_salary'");
    view = finder.findRequiredView(source, R.id.tv_people_num, "field 'tv_people_num'");
    target.tv_people_num = finder.castView(view, R.id.tv_people_num, "field 'tv_people_num'");
    view = finder.findRequiredView(source, R.id.tv_work_area, "field 'tv_work_area'");
    target.tv_work_area = finder.castView(view, R.id.tv_work_area, "field 'tv_work_area'");
    view = finder.findRequiredView(source, R.id.cb_my_job_the_bag_eats, "field 'cb_my_job_the_bag_eats'");
    target.cb_my_job_the_bag_eats = finder.castView(view, R.id.cb_my_job_the_bag_eats, "field 'cb_my_job_the_bag_eats'");
    view = finder.findRequiredView(source, R.id.cb_my_job_wrap, "field 'cb_my_job_wrap'");
    target.cb_my_job_wrap = finder.castView(view, R.id.cb_my_job_wrap, "field 'cb_my_job_wrap'");
    view = finder.findRequiredView(source, R.id.cb_my_job_five, "field 'cb_my_job_five'");
    target.cb_my_job_five = finder.castView(view, R.id.cb_my_job_five, "field 'cb_my_job_five'");
    view = finder.findRequiredView(source, R.id.cb_my_job_a_gold, "field 'cb_my_job_a_gold'");
    target.cb_my_job_a_gold = finder.castView(view, R.id.cb_my_job_a_gold, "field 'cb_my_job_a_gold'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar'");
    target.iv_avatar = finder.castView(view, R.id.iv_avatar, "field 'iv_avatar'");
    view = finder.findRequiredView(source, R.id.tv_employs_name, "field 'tv_employs_name'");
    target.tv_employs_name = finder.castView(view, R.id.tv_employs_name, "field 'tv_employs_name'");
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tv_detail'");
    target.tv_detail = finder.castView(view, R.id.tv_detail, "field 'tv_detail'");
    view = finder.findRequiredView(source, R.id.tv_help_phone, "field 'tv_help_phone'");
    target.tv_help_phone = finder.castView(view, R.id.tv_help_phone, "field 'tv_help_phone'");
    view = finder.findRequiredView(source, R.id.linear_call, "field 'linear_call'");
    target.linear_call = finder.castView(view, R.id.linear_call, "field 'linear_call'");
    view = finder.findRequiredView(source, R.id.rv_migrant_workers, "field 'rv_migrant_workers'");
    target.rv_migrant_workers = finder.castView(view, R.id.rv_migrant_workers, "field 'rv_migrant_workers'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind assigned, in the same order, so the target keeps no references
    // to the views after unbinding.
    target.iv_photo = null;
    target.tv_title = null;
    target.tv_salary = null;
    target.tv_people_num = null;
    target.tv_work_area = null;
    target.cb_my_job_the_bag_eats = null;
    target.cb_my_job_wrap = null;
    target.cb_my_job_five = null;
    target.cb_my_job_a_gold = null;
    target.iv_avatar = null;
    target.tv_employs_name = null;
    target.tv_detail = null;
    target.tv_help_phone = null;
    target.linear_call = null;
    target.rv_migrant_workers = null;
  }
}
