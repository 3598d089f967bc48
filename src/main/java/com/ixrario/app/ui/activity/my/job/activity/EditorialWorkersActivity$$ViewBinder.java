/*
 * Connects the layout's views to the fields of EditorialWorkersActivity and sends clicks on four
 * of them to its onClick. bind looks up each view by id through the Finder, casts it to the
 * field's type and stores it. The cover image, property, worker and education views also get a
 * debounced listener that forwards to target.onClick. unbind sets each field that bind assigned
 * back to null, so it must follow bind, and it leaves the listeners on the views.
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

/**
 * Generic over T so the same binder serves the activity and its subclasses. The fields it writes
 * must not be private, because this class assigns them directly from the same package.
 */
public class EditorialWorkersActivity$$ViewBinder<T extends EditorialWorkersActivity>
        implements ButterKnife.ViewBinder<T> {

    /**
     * Every lookup is required: findRequiredView fails with the quoted description when the id is
     * missing from source. Each id here must therefore exist in the inflated layout.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // One local is reused for every lookup, and each listener is attached right after its view
        // is found, before view is reassigned to the next lookup.
        View view;
        //通过注解绑定控件到变量
        view = (View) finder.findRequiredView(source, R.id.iv_my_job_cover, "field 'iv_my_job_cover' and method 'onClick'");
        target.iv_my_job_cover = (ImageView) finder.castView(view, R.id.iv_my_job_cover, "field 'iv_my_job_cover'");
        // The listener captures the final target and passes on the clicked view, so onClick can
        // tell the four clickable views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.et_my_job_details_description, "field 'et_my_job_details_description'");
        target.et_my_job_details_description = (EditText) finder.castView(view, R.id.et_my_job_details_description, "field 'et_my_job_details_description'");
        view = (View) finder.findRequiredView(source, R.id.gv_job_wanted_photo, "field 'gv_job_wanted_photo'");
        target.gv_job_wanted_photo = (MyGridView) finder.castView(view, R.id.gv_job_wanted_photo, "field 'gv_job_wanted_photo'");
        view = (View) finder.findRequiredView(source, R.id.et_title, "field 'et_title'");
        target.et_title = (EditText) finder.castView(view, R.id.et_title, "field 'et_title'");
        // Same pattern as the cover: bind the field, then attach a debounced listener that
        // forwards to the shared onClick.
        view = finder.findRequiredView(source, R.id.tv_property, "field 'tv_property' and method 'onClick'");
        target.tv_property = (TextView) finder.castView(view, R.id.tv_property, "field 'tv_property'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_worker, "field 'tv_worker' and method 'onClick'");
        target.tv_worker = (TextView) finder.castView(view, R.id.tv_worker, "field 'tv_worker'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_edu, "field 'tv_edu' and method 'onClick'");
        target.tv_edu = (TextView) finder.castView(view, R.id.tv_edu, "field 'tv_edu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.et_salary, "field 'et_salary'");
        target.et_salary = (EditText) finder.castView(view, R.id.et_salary, "field 'et_salary'");
        view = (View) finder.findRequiredView(source, R.id.et_work_area, "field 'et_work_area'");
        target.et_work_area = (EditText) finder.castView(view, R.id.et_work_area, "field 'et_work_area'");
        // The four checkboxes are only bound and get no listener; the activity reads their checked
        // state when the form is submitted.
        view = (View) finder.findRequiredView(source, R.id.cb_my_job_the_bag_eats, "field 'cb_my_job_the_bag_eats'");
        target.cb_my_job_the_bag_eats = (CheckBox) finder.castView(view, R.id.cb_my_job_the_bag_eats, "field 'cb_my_job_the_bag_eats'");
        view = (View) finder.findRequiredView(source, R.id.cb_my_job_wrap, "field 'cb_my_job_wrap'");
        target.cb_my_job_wrap = (CheckBox) finder.castView(view, R.id.cb_my_job_wrap, "field 'cb_my_job_wrap'");
        view = (View) finder.findRequiredView(source, R.id.cb_my_job_five, "field 'cb_my_job_five'");
        target.cb_my_job_five = (CheckBox) finder.castView(view, R.id.cb_my_job_five, "field 'cb_my_job_five'");
        view = (View) finder.findRequiredView(source, R.id.cb_my_job_a_gold, "field 'cb_my_job_a_gold'");
        target.cb_my_job_a_gold = (CheckBox) finder.castView(view, R.id.cb_my_job_a_gold, "field 'cb_my_job_a_gold'");
    }

    /**
     * Clears the same thirteen fields that bind set, in the same order. The click listeners stay
     * on the views.
     */
    @Override
    public void unbind(T target) {
        // 解除控件到变量的引用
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
