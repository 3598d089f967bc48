/*
 * Connects BaseDataActivity's view fields to the views in its layout and detaches them again. bind
 * looks up each id as a required view, casts it to the field's type and stores it on the target.
 * The head image and the sex text also get debouncing click listeners that forward to the target's
 * onClick. unbind clears every field that bind set.
 */
package com.ixrario.app.ui.activity.my.base;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrario.app.R;

public class BaseDataActivity$$ViewBinder<T extends BaseDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view is kept in a local so that one lookup serves both the field and the click listener.
    view = finder.findRequiredView(source, R.id.iv_base_head, "field 'iv_base_head' and method 'onClick'");
    target.iv_base_head = finder.castView(view, R.id.iv_base_head, "field 'iv_base_head'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Fields without a click handler are looked up and cast in one expression. The description
    // strings label the field in the error raised when a lookup or cast fails.
    target.et_base_name = finder.castView(finder.findRequiredView(source, R.id.et_base_name, "field 'et_base_name'"), R.id.et_base_name, "field 'et_base_name'");
    view = finder.findRequiredView(source, R.id.tv_base_sex, "field 'tv_base_sex' and method 'onClick'");
    target.tv_base_sex = finder.castView(view, R.id.tv_base_sex, "field 'tv_base_sex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_base_phone = finder.castView(finder.findRequiredView(source, R.id.et_base_phone, "field 'et_base_phone'"), R.id.et_base_phone, "field 'et_base_phone'");
    target.et_base_address = finder.castView(finder.findRequiredView(source, R.id.et_base_address, "field 'et_base_address'"), R.id.et_base_address, "field 'et_base_address'");
    target.tv_base_department = finder.castView(finder.findRequiredView(source, R.id.tv_base_department, "field 'tv_base_department'"), R.id.tv_base_department, "field 'tv_base_department'");
    target.et_base_position = finder.castView(finder.findRequiredView(source, R.id.et_base_position, "field 'et_base_position'"), R.id.et_base_position, "field 'et_base_position'");
  }

  /**
   * Nulls all seven bound fields so the target keeps no references to the views.
   */
  @Override public void unbind(T target) {
    target.iv_base_head = null;
    target.et_base_name = null;
    target.tv_base_sex = null;
    target.et_base_phone = null;
    target.et_base_address = null;
    target.tv_base_department = null;
    target.et_base_position = null;
  }
}
