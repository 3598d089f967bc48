/*
 * Connects the nineteen TextView fields of PoorLockMemberActivity to views in an inflated layout
 * and lets them go again. bind looks up each id in source through the ButterKnife Finder, casts
 * the view to the field's declared type and stores it on the target. unbind sets the same nineteen
 * fields back to null. bind must run before the activity reads any of these fields, and any access
 * after unbind meets null and throws NullPointerException.
 */
package com.ixrario.app.ui.activity.help.patrol.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrario.app.R;

/**
 * The type parameter lets one binder serve PoorLockMemberActivity or any subclass of it, because
 * it writes only fields that PoorLockMemberActivity declares. The fields are package-private, and
 * this class sits in the same package, so it can assign them directly.
 */
public class PoorLockMemberActivity$$ViewBinder<T extends PoorLockMemberActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines below follows one pattern. findRequiredView resolves the id within source
   * and throws if no view has that id, using the quoted description in its message. castView then
   * converts the view to the field's type and fails if the view is of another class. Every view is
   * required, so one missing or mistyped id stops bind at that field. The fields after it are then
   * left unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A scratch variable reused by every lookup; it only ever holds the most recently found view,
    // and nothing reads it after the matching cast.
    View view;
    view = finder.findRequiredView(source, R.id.et_poor_family_name, "field 'et_poor_family_name'");
    target.et_poor_family_name = finder.castView(view, R.id.et_poor_family_name, "field 'et_poor_family_name'");
    view = finder.findRequiredView(source, R.id.et_poor_family_gender, "field 'et_poor_family_gender'");
    target.et_poor_family_gender = finder.castView(view, R.id.et_poor_family_gender, "field 'et_poor_family_gender'");
    view = finder.findRequiredView(source, R.id.et_poor_family_relation, "field 'et_poor_family_relation'");
    target.et_poor_family_relation = finder.castView(view, R.id.et_poor_family_relation, "field 'et_poor_family_relation'");
    view = finder.findRequiredView(source, R.id.et_poor_add_family_national, "field 'et_poor_add_family_national'");
    target.et_poor_add_family_national = finder.castView(view, R.id.et_poor_add_family_national, "field 'et_poor_add_family_national'");
    view = finder.findRequiredView(source, R.id.et_poor_add_family_health_is, "field 'et_poor_add_family_health_is'");
    target.et_poor_add_family_health_is = finder.castView(view, R.id.et_poor_add_family_health_is, "field 'et_poor_add_family_health_is'");
    view = finder.findRequiredView(source, R.id.et_poor_add_family_labor_skills, "field 'et_poor_add_family_labor_skills'");
    target.et_poor_add_family_labor_skills = finder.castView(view, R.id.et_poor_add_family_labor_skills, "field 'et_poor_add_family_labor_skills'");
    view = finder.findRequiredView(source, R.id.et_poor_add_family_id_type, "field 'et_poor_add_family_id_type'");
    target.et_poor_add_family_id_type = finder.castView(view, R.id.et_poor_add_family_id_type, "field 'et_poor_add_family_id_type'");
    // This field and the next have no et_ prefix. Their R ids carry the same names, so renaming
    // either the id or the field means changing both here, in the annotation and in unbind.
    view = finder.findRequiredView(source, R.id.poor_add_family_id_num, "field 'poor_add_family_id_num'");
    target.poor_add_family_id_num = finder.castView(view, R.id.poor_add_family_id_num, "field 'poor_add_family_id_num'");
    view = finder.findRequiredView(source, R.id.poor_add_family_date_birth, "field 'poor_add_family_date_birth'");
    target.poor_add_family_date_birth = finder.castView(view, R.id.poor_add_family_date_birth, "field 'poor_add_family_date_birth'");
    view = finder.findRequiredView(source, R.id.et_poor_add_family_politics_status, "field 'et_poor_add_family_politics_status'");
    target.et_poor_add_family_politics_status = finder.castView(view, R.id.et_poor_add_family_politics_status, "field 'et_poor_add_family_politics_status'");
    view = finder.findRequiredView(source, R.id.et_poor_add_family_level_education, "field 'et_poor_add_family_level_education'");
    target.et_poor_add_family_level_education = finder.castView(view, R.id.et_poor_add_family_level_education, "field 'et_poor_add_family_level_education'");
    view = finder.findRequiredView(source, R.id.et_poor_add_family_school_status, "field 'et_poor_add_family_school_status'");
    target.et_poor_add_family_school_status = finder.castView(view, R.id.et_poor_add_family_school_status, "field 'et_poor_add_family_school_status'");
    view = finder.findRequiredView(source, R.id.et_poor_add_family_trm_status, "field 'et_poor_add_family_trm_status'");
    target.et_poor_add_family_trm_status = finder.castView(view, R.id.et_poor_add_family_trm_status, "field 'et_poor_add_family_trm_status'");
    view = finder.findRequiredView(source, R.id.et_poor_add_family_low_status, "field 'et_poor_add_family_low_status'");
    target.et_poor_add_family_low_status = finder.castView(view, R.id.et_poor_add_family_low_status, "field 'et_poor_add_family_low_status'");
    view = finder.findRequiredView(source, R.id.et_poor_add_family_work_address, "field 'et_poor_add_family_work_address'");
    target.et_poor_add_family_work_address = finder.castView(view, R.id.et_poor_add_family_work_address, "field 'et_poor_add_family_work_address'");
    view = finder.findRequiredView(source, R.id.et_poor_add_family_work_time, "field 'et_poor_add_family_work_time'");
    target.et_poor_add_family_work_time = finder.castView(view, R.id.et_poor_add_family_work_time, "field 'et_poor_add_family_work_time'");
    view = finder.findRequiredView(source, R.id.et_poor_add_family_work_name, "field 'et_poor_add_family_work_name'");
    target.et_poor_add_family_work_name = finder.castView(view, R.id.et_poor_add_family_work_name, "field 'et_poor_add_family_work_name'");
    view = finder.findRequiredView(source, R.id.et_poor_add_family_work_tel, "field 'et_poor_add_family_work_tel'");
    target.et_poor_add_family_work_tel = finder.castView(view, R.id.et_poor_add_family_work_tel, "field 'et_poor_add_family_work_tel'");
    view = finder.findRequiredView(source, R.id.et_poor_add_family_whether_join_insurance, "field 'et_poor_add_family_whether_join_insurance'");
    target.et_poor_add_family_whether_join_insurance = finder.castView(view, R.id.et_poor_add_family_whether_join_insurance, "field 'et_poor_add_family_whether_join_insurance'");
  }

  /**
   * Clears exactly the fields that bind sets, so the activity stops holding references to views of
   * a layout that is going away. This list must be kept in step with bind whenever a binding is
   * added or removed, or a stale view reference stays behind.
   */
  @Override public void unbind(T target) {
    target.et_poor_family_name = null;
    target.et_poor_family_gender = null;
    target.et_poor_family_relation = null;
    target.et_poor_add_family_national = null;
    target.et_poor_add_family_health_is = null;
    target.et_poor_add_family_labor_skills = null;
    target.et_poor_add_family_id_type = null;
    target.poor_add_family_id_num = null;
    target.poor_add_family_date_birth = null;
    target.et_poor_add_family_politics_status = null;
    target.et_poor_add_family_level_education = null;
    target.et_poor_add_family_school_status = null;
    target.et_poor_add_family_trm_status = null;
    target.et_poor_add_family_low_status = null;
    target.et_poor_add_family_work_address = null;
    target.et_poor_add_family_work_time = null;
    target.et_poor_add_family_work_name = null;
    target.et_poor_add_family_work_tel = null;
    target.et_poor_add_family_whether_join_insurance = null;
  }
}
