/*
 * Binds the release-worker screen's views to the activity's fields and attaches its click
 * handlers. bind looks up each required view in source by resource id, casts it to the field's
 * type and stores it on target. Four of them, the cover image and the property, worker and
 * education labels, send debounced clicks to target.singleClick, so every choice on the screen
 * goes through that one switch. findRequiredView fails when an id is absent, so all thirteen ids
 * must exist in the layout. unbind later clears the same fields.
 */
package com.ixrario.app.ui.activity.my.job.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrario.app.R;
import com.ixrario.app.widget.MyGridView;

public class ReleaseWorkersActivity$$ViewBinder<T extends ReleaseWorkersActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    @SuppressWarnings("unchecked")
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each listener captures the final target, not view,
        // so reassigning view later leaves the earlier listeners unchanged.
        View view;
        // The description string is only used in the error raised when the id is not found.
        view = finder.findRequiredView(source, R.id.iv_my_job_cover, "field 'iv_my_job_cover' and method 'singleClick'");
        target.iv_my_job_cover = finder.castView(view, R.id.iv_my_job_cover, "field 'iv_my_job_cover'");
        // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap calls
        // singleClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.singleClick(p0);
            }
        });
        // The text inputs, the photo grid and the checkboxes get no listener; the activity only
        // reads them on submit.
        view = finder.findRequiredView(source, R.id.et_my_job_details_description, "field 'et_my_job_details_description'");
        target.et_my_job_details_description = finder.castView(view, R.id.et_my_job_details_description, "field 'et_my_job_details_description'");
        view = finder.findRequiredView(source, R.id.gv_job_wanted_photo, "field 'gv_job_wanted_photo'");
        target.gv_job_wanted_photo = finder.castView(view, R.id.gv_job_wanted_photo, "field 'gv_job_wanted_photo'");
        view = finder.findRequiredView(source, R.id.et_title, "field 'et_title'");
        target.et_title = finder.castView(view, R.id.et_title, "field 'et_title'");
        view = finder.findRequiredView(source, R.id.tv_property, "field 'tv_property' and method 'singleClick'");
        target.tv_property = finder.castView(view, R.id.tv_property, "field 'tv_property'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.singleClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_worker, "field 'tv_worker' and method 'singleClick'");
        target.tv_worker = finder.castView(view, R.id.tv_worker, "field 'tv_worker'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.singleClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_edu, "field 'tv_edu' and method 'singleClick'");
        target.tv_edu = finder.castView(view, R.id.tv_edu, "field 'tv_edu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.singleClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_salary, "field 'et_salary'");
        target.et_salary = finder.castView(view, R.id.et_salary, "field 'et_salary'");
        view = finder.findRequiredView(source, R.id.et_work_area, "field 'et_work_area'");
        target.et_work_area = finder.castView(view, R.id.et_work_area, "field 'et_work_area'");
        // The four checkboxes are read in this order at submit and become tag indexes 0 to 3.
        view = finder.findRequiredView(source, R.id.cb_my_job_the_bag_eats, "field 'cb_my_job_the_bag_eats'");
        target.cb_my_job_the_bag_eats = finder.castView(view, R.id.cb_my_job_the_bag_eats, "field 'cb_my_job_the_bag_eats'");
        view = finder.findRequiredView(source, R.id.cb_my_job_wrap, "field 'cb_my_job_wrap'");
        target.cb_my_job_wrap = finder.castView(view, R.id.cb_my_job_wrap, "field 'cb_my_job_wrap'");
        view = finder.findRequiredView(source, R.id.cb_my_job_five, "field 'cb_my_job_five'");
        target.cb_my_job_five = finder.castView(view, R.id.cb_my_job_five, "field 'cb_my_job_five'");
        view = finder.findRequiredView(source, R.id.cb_my_job_a_gold, "field 'cb_my_job_a_gold'");
        target.cb_my_job_a_gold = finder.castView(view, R.id.cb_my_job_a_gold, "field 'cb_my_job_a_gold'");
    }

    /**
     * Nulls exactly the thirteen fields bind set, so the activity keeps no view references. The
     * click listeners stay on the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.iv_my_job_cover = null;
        target.et_my_job_details_description = null;
        target.gv_job_wanted_photo = null;
        target.et_title = null;
        target.tv_property = null;
        target.tv_worker = null;
        target.tv_edu = null;
        target.et_salary = null;
        target.et_work_area = null;
        target.cb_my_job_the_bag_eats = null;
        target.cb_my_job_wrap = null;
        target.cb_my_job_five = null;
        target.cb_my_job_a_gold = null;
    }
}
