/*
 * Binds the views of the add-family-member screen to the fields of a PoorAddFamilyActivity. bind
 * looks up each of the 19 views by id in source, casts it to the field's declared type and stores
 * it on the target. For the 13 views that open a picker, it also attaches a click listener that
 * forwards to the target's single onClick, which then switches on the view id. unbind clears the
 * same 19 fields, so a call to bind must come before any code on the target reads them.
 */
package com.ixrario.app.ui.activity.help.mypairing.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrario.app.R;

/**
 * The type bound T extends PoorAddFamilyActivity, so the fields and onClick written here must stay
 * package-visible on the activity and keep the names and types this class assigns.
 */
public class PoorAddFamilyActivity$$ViewBinder<T extends PoorAddFamilyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each view is assigned to its field first and only then
    // given a listener, so the listener attaches to the view just found.
    View view;
    // findRequiredView fails with the quoted description when the layout has no view with this id,
    // so a renamed or removed id surfaces at bind time rather than as a null field later.
    view = finder.findRequiredView(source, R.id.et_poor_family_name, "field 'et_poor_family_name'");
    target.et_poor_family_name = finder.castView(view, R.id.et_poor_family_name, "field 'et_poor_family_name'");
    // The description names both the field and the method because this view also receives the
    // onClick binding below; it appears only in the failure message.
    view = finder.findRequiredView(source, R.id.et_poor_family_gender, "field 'et_poor_family_gender' and method 'onClick'");
    target.et_poor_family_gender = finder.castView(view, R.id.et_poor_family_gender, "field 'et_poor_family_gender'");
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled, so a fast double tap does not open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound click goes to the same target.onClick with the clicked view, and the
        // activity tells the sources apart by view.getId().
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_poor_family_relation, "field 'et_poor_family_relation' and method 'onClick'");
    target.et_poor_family_relation = finder.castView(view, R.id.et_poor_family_relation, "field 'et_poor_family_relation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_poor_add_family_national, "field 'et_poor_add_family_national' and method 'onClick'");
    target.et_poor_add_family_national = finder.castView(view, R.id.et_poor_add_family_national, "field 'et_poor_add_family_national'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_poor_add_family_health_is, "field 'et_poor_add_family_health_is' and method 'onClick'");
    target.et_poor_add_family_health_is = finder.castView(view, R.id.et_poor_add_family_health_is, "field 'et_poor_add_family_health_is'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_poor_add_family_labor_skills, "field 'et_poor_add_family_labor_skills' and method 'onClick'");
    target.et_poor_add_family_labor_skills = finder.castView(view, R.id.et_poor_add_family_labor_skills, "field 'et_poor_add_family_labor_skills'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_poor_add_family_id_type, "field 'et_poor_add_family_id_type' and method 'onClick'");
    target.et_poor_add_family_id_type = finder.castView(view, R.id.et_poor_add_family_id_type, "field 'et_poor_add_family_id_type'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The id-number view gets no listener because it is typed into directly; its text is read only
    // when the member is saved.
    view = finder.findRequiredView(source, R.id.poor_add_family_id_num, "field 'poor_add_family_id_num'");
    target.poor_add_family_id_num = finder.castView(view, R.id.poor_add_family_id_num, "field 'poor_add_family_id_num'");
    view = finder.findRequiredView(source, R.id.poor_add_family_date_birth, "field 'poor_add_family_date_birth' and method 'onClick'");
    target.poor_add_family_date_birth = finder.castView(view, R.id.poor_add_family_date_birth, "field 'poor_add_family_date_birth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_poor_add_family_politics_status, "field 'et_poor_add_family_politics_status' and method 'onClick'");
    target.et_poor_add_family_politics_status = finder.castView(view, R.id.et_poor_add_family_politics_status, "field 'et_poor_add_family_politics_status'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_poor_add_family_level_education, "field 'et_poor_add_family_level_education' and method 'onClick'");
    target.et_poor_add_family_level_education = finder.castView(view, R.id.et_poor_add_family_level_education, "field 'et_poor_add_family_level_education'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_poor_add_family_school_status, "field 'et_poor_add_family_school_status' and method 'onClick'");
    target.et_poor_add_family_school_status = finder.castView(view, R.id.et_poor_add_family_school_status, "field 'et_poor_add_family_school_status'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_poor_add_family_trm_status, "field 'et_poor_add_family_trm_status' and method 'onClick'");
    target.et_poor_add_family_trm_status = finder.castView(view, R.id.et_poor_add_family_trm_status, "field 'et_poor_add_family_trm_status'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_poor_add_family_low_status, "field 'et_poor_add_family_low_status' and method 'onClick'");
    target.et_poor_add_family_low_status = finder.castView(view, R.id.et_poor_add_family_low_status, "field 'et_poor_add_family_low_status'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The four work-related fields are plain text inputs with no listener; the activity adds each
    // one to the request only if it is non-empty.
    view = finder.findRequiredView(source, R.id.et_poor_add_family_work_address, "field 'et_poor_add_family_work_address'");
    target.et_poor_add_family_work_address = finder.castView(view, R.id.et_poor_add_family_work_address, "field 'et_poor_add_family_work_address'");
    view = finder.findRequiredView(source, R.id.et_poor_add_family_work_time, "field 'et_poor_add_family_work_time'");
    target.et_poor_add_family_work_time = finder.castView(view, R.id.et_poor_add_family_work_time, "field 'et_poor_add_family_work_time'");
    view = finder.findRequiredView(source, R.id.et_poor_add_family_work_name, "field 'et_poor_add_family_work_name'");
    target.et_poor_add_family_work_name = finder.castView(view, R.id.et_poor_add_family_work_name, "field 'et_poor_add_family_work_name'");
    view = finder.findRequiredView(source, R.id.et_poor_add_family_work_tel, "field 'et_poor_add_family_work_tel'");
    target.et_poor_add_family_work_tel = finder.castView(view, R.id.et_poor_add_family_work_tel, "field 'et_poor_add_family_work_tel'");
    // This is the last picker binding, and its listener is the 13th to forward to target.onClick.
    view = finder.findRequiredView(source, R.id.et_poor_add_family_whether_join_insurance, "field 'et_poor_add_family_whether_join_insurance' and method 'onClick'");
    target.et_poor_add_family_whether_join_insurance = finder.castView(view, R.id.et_poor_add_family_whether_join_insurance, "field 'et_poor_add_family_whether_join_insurance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * unbind only nulls the fields; the listeners stay attached to the views, which are expected to
   * go away with the activity.
   */
  @Override
  public void unbind(T target) {
    // Clears the fields in the same order bind filled them, so a field added to bind also needs a
    // matching line here.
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
