/*
 * Connects the family-member edit screen's layout views to the activity's fields, and sends taps
 * on the picker-style views to the activity's one onClick handler. bind must run once the layout
 * exists, because every lookup searches source for a fixed view id. unbind clears the same fields
 * so the activity no longer holds the views. The plain text-entry fields are bound without
 * listeners, so the activity reads them only when the form is submitted.
 */
package com.ixrario.app.ui.activity.help.mypairing.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrario.app.R;

/**
 * T is bounded by PoorEditFamilyActivity, so bind can assign the activity's package-visible fields
 * directly and call its onClick without a cast.
 */
public class PoorEditFamilyActivity$$ViewBinder<T extends com.ixrario.app.ui.activity.help.mypairing.activity.PoorEditFamilyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each listener is attached to whatever view was
    // found just before it.
    View view;
    // findRequiredView fails with an error naming the described field when the id is absent from
    // source, rather than handing back null that would fail later.
    view = finder.findRequiredView(source, R.id.et_poor_family_name, "field 'et_poor_family_name'");
    // castView converts the found view to the field's declared type, EditText or TextView. If the
    // layout uses an incompatible widget, it reports the same description.
    target.et_poor_family_name = finder.castView(view, R.id.et_poor_family_name, "field 'et_poor_family_name'");
    // The description names both the field and the onClick method because this view gets a click
    // listener as well as a field assignment.
    view = finder.findRequiredView(source, R.id.et_poor_family_gender, "field 'et_poor_family_gender' and method 'onClick'");
    target.et_poor_family_gender = finder.castView(view, R.id.et_poor_family_gender, "field 'et_poor_family_gender'");
    // The debouncing listener drops a second tap that arrives before the first tap's reset, so a
    // quick double tap opens one picker rather than two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          // Every listener forwards the tapped view itself, and the activity's onClick switches on
          // its id to choose a picker.
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.et_poor_family_relation, "field 'et_poor_family_relation' and method 'onClick'");
    target.et_poor_family_relation = finder.castView(view, R.id.et_poor_family_relation, "field 'et_poor_family_relation'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.et_poor_add_family_national, "field 'et_poor_add_family_national' and method 'onClick'");
    target.et_poor_add_family_national = finder.castView(view, R.id.et_poor_add_family_national, "field 'et_poor_add_family_national'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.et_poor_add_family_health_is, "field 'et_poor_add_family_health_is' and method 'onClick'");
    target.et_poor_add_family_health_is = finder.castView(view, R.id.et_poor_add_family_health_is, "field 'et_poor_add_family_health_is'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.et_poor_add_family_labor_skills, "field 'et_poor_add_family_labor_skills' and method 'onClick'");
    target.et_poor_add_family_labor_skills = finder.castView(view, R.id.et_poor_add_family_labor_skills, "field 'et_poor_add_family_labor_skills'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.et_poor_add_family_id_type, "field 'et_poor_add_family_id_type' and method 'onClick'");
    target.et_poor_add_family_id_type = finder.castView(view, R.id.et_poor_add_family_id_type, "field 'et_poor_add_family_id_type'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    // The ID-number field is typed directly, so it gets no click listener and is read only at
    // submit.
    view = finder.findRequiredView(source, R.id.poor_add_family_id_num, "field 'poor_add_family_id_num'");
    target.poor_add_family_id_num = finder.castView(view, R.id.poor_add_family_id_num, "field 'poor_add_family_id_num'");
    // The birth-date view is a clickable TextView that opens a date picker rather than accepting
    // typed input.
    view = finder.findRequiredView(source, R.id.poor_add_family_date_birth, "field 'poor_add_family_date_birth' and method 'onClick'");
    target.poor_add_family_date_birth = finder.castView(view, R.id.poor_add_family_date_birth, "field 'poor_add_family_date_birth'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.et_poor_add_family_politics_status, "field 'et_poor_add_family_politics_status' and method 'onClick'");
    target.et_poor_add_family_politics_status = finder.castView(view, R.id.et_poor_add_family_politics_status, "field 'et_poor_add_family_politics_status'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.et_poor_add_family_level_education, "field 'et_poor_add_family_level_education' and method 'onClick'");
    target.et_poor_add_family_level_education = finder.castView(view, R.id.et_poor_add_family_level_education, "field 'et_poor_add_family_level_education'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.et_poor_add_family_school_status, "field 'et_poor_add_family_school_status' and method 'onClick'");
    target.et_poor_add_family_school_status = finder.castView(view, R.id.et_poor_add_family_school_status, "field 'et_poor_add_family_school_status'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.et_poor_add_family_trm_status, "field 'et_poor_add_family_trm_status' and method 'onClick'");
    target.et_poor_add_family_trm_status = finder.castView(view, R.id.et_poor_add_family_trm_status, "field 'et_poor_add_family_trm_status'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.et_poor_add_family_low_status, "field 'et_poor_add_family_low_status' and method 'onClick'");
    target.et_poor_add_family_low_status = finder.castView(view, R.id.et_poor_add_family_low_status, "field 'et_poor_add_family_low_status'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    // The four work-detail fields are plain text entries with no listeners. Their values are
    // compared against the stored last-work record at submit.
    view = finder.findRequiredView(source, R.id.et_poor_add_family_work_address, "field 'et_poor_add_family_work_address'");
    target.et_poor_add_family_work_address = finder.castView(view, R.id.et_poor_add_family_work_address, "field 'et_poor_add_family_work_address'");
    view = finder.findRequiredView(source, R.id.et_poor_add_family_work_time, "field 'et_poor_add_family_work_time'");
    target.et_poor_add_family_work_time = finder.castView(view, R.id.et_poor_add_family_work_time, "field 'et_poor_add_family_work_time'");
    view = finder.findRequiredView(source, R.id.et_poor_add_family_work_name, "field 'et_poor_add_family_work_name'");
    target.et_poor_add_family_work_name = finder.castView(view, R.id.et_poor_add_family_work_name, "field 'et_poor_add_family_work_name'");
    view = finder.findRequiredView(source, R.id.et_poor_add_family_work_tel, "field 'et_poor_add_family_work_tel'");
    target.et_poor_add_family_work_tel = finder.castView(view, R.id.et_poor_add_family_work_tel, "field 'et_poor_add_family_work_tel'");
    // The insurance view is the last picker-style view bound, and it routes through the same
    // onClick as the others.
    view = finder.findRequiredView(source, R.id.et_poor_add_family_whether_join_insurance, "field 'et_poor_add_family_whether_join_insurance' and method 'onClick'");
    target.et_poor_add_family_whether_join_insurance = finder.castView(view, R.id.et_poor_add_family_whether_join_insurance, "field 'et_poor_add_family_whether_join_insurance'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
  }

  /**
   * unbind clears the same fields that bind set. After that, the activity's field references are
   * null, so any code that touches them after unbinding would dereference null.
   */
  @Override
  public void unbind(T target) {
    // Only field references are cleared here. The click listeners stay attached to the views, but
    // those views are no longer reachable through the activity.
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
