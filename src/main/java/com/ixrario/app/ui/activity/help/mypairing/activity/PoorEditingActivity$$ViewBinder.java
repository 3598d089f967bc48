/*
 * Binds a PoorEditingActivity's twelve view fields and its click handler, following ButterKnife's
 * ViewBinder contract. bind looks up each required view by id in the source, casts it to the
 * field's type and stores it on the target. Five of those views also get a debouncing listener
 * that forwards to target.onClick. unbind clears the same twelve fields, so the activity stops
 * holding its views.
 */
package com.ixrario.app.ui.activity.help.mypairing.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrario.app.R;

public class PoorEditingActivity$$ViewBinder<T extends PoorEditingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, quoting the description string, if the id is missing from the
    // source, so each of these ids must exist in the bound layout.
    target.rootLayout = finder.castView(finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'"), R.id.root_layout, "field 'rootLayout'");
    target.et_poor_name = finder.castView(finder.findRequiredView(source, R.id.et_poor_name, "field 'et_poor_name'"), R.id.et_poor_name, "field 'et_poor_name'");
    // The avatar field is bound from R.id.iv_avatar rather than an id matching its own name. The
    // found view is kept in view so the same instance gets both the field and the listener.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'iv_poor_head' and method 'onClick'");
    target.iv_poor_head = finder.castView(view, R.id.iv_avatar, "field 'iv_poor_head'");
    // DebouncingOnClickListener collapses rapid repeated taps into one, so a double tap opens a
    // single sheet. It passes the tapped view to onClick, which dispatches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_poor_family_num = finder.castView(finder.findRequiredView(source, R.id.et_poor_family_num, "field 'et_poor_family_num'"), R.id.et_poor_family_num, "field 'et_poor_family_num'");
    target.et_poor_phone = finder.castView(finder.findRequiredView(source, R.id.et_poor_phone, "field 'et_poor_phone'"), R.id.et_poor_phone, "field 'et_poor_phone'");
    view = finder.findRequiredView(source, R.id.et_poor_properties, "field 'et_poor_properties' and method 'onClick'");
    target.et_poor_properties = finder.castView(view, R.id.et_poor_properties, "field 'et_poor_properties'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_poor_identify_standard, "field 'et_poor_identify_standard' and method 'onClick'");
    target.et_poor_identify_standard = finder.castView(view, R.id.et_poor_identify_standard, "field 'et_poor_identify_standard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_poor_reason_of_poverty, "field 'et_poor_reason_of_poverty' and method 'onClick'");
    target.et_poor_reason_of_poverty = finder.castView(view, R.id.et_poor_reason_of_poverty, "field 'et_poor_reason_of_poverty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_poor_whether_army, "field 'et_poor_whether_army' and method 'onClick'");
    target.et_poor_whether_army = finder.castView(view, R.id.et_poor_whether_army, "field 'et_poor_whether_army'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_poor_bank_number = finder.castView(finder.findRequiredView(source, R.id.et_poor_bank_number, "field 'et_poor_bank_number'"), R.id.et_poor_bank_number, "field 'et_poor_bank_number'");
    target.et_poor_opening_bank = finder.castView(finder.findRequiredView(source, R.id.et_poor_opening_bank, "field 'et_poor_opening_bank'"), R.id.et_poor_opening_bank, "field 'et_poor_opening_bank'");
    target.et_poor_opening_bank_name = finder.castView(finder.findRequiredView(source, R.id.et_poor_opening_bank_name, "field 'et_poor_opening_bank_name'"), R.id.et_poor_opening_bank_name, "field 'et_poor_opening_bank_name'");
  }

  @Override
  public void unbind(T target) {
    // Each field assigned in bind is reset here. A field added to bind but left out here would
    // keep its view after unbind.
    target.rootLayout = null;
    target.et_poor_name = null;
    target.iv_poor_head = null;
    target.et_poor_family_num = null;
    target.et_poor_phone = null;
    target.et_poor_properties = null;
    target.et_poor_identify_standard = null;
    target.et_poor_reason_of_poverty = null;
    target.et_poor_whether_army = null;
    target.et_poor_bank_number = null;
    target.et_poor_opening_bank = null;
    target.et_poor_opening_bank_name = null;
  }
}
