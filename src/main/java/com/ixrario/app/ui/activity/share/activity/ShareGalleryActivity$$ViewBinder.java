/*
 * Binds the gallery screen's pager, counter text and more button from the layout into the
 * activity's fields by resource id, and clears them again on unbind.
 */
package com.ixrario.app.ui.activity.share.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.ui.activity.share.widget.HackyViewPager;

public class ShareGalleryActivity$$ViewBinder<T extends ShareGalleryActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with the given field description if the id is absent from the
        // layout, and castView then casts the view to the field's type.
        view = finder.findRequiredView(source, R.id.share_gallery_viewpager, "field 'shareGalleryViewpager'");
        target.shareGalleryViewpager = finder.castView(view, R.id.share_gallery_viewpager, "field 'shareGalleryViewpager'");
        view = finder.findRequiredView(source, R.id.count, "field 'count'");
        target.count = finder.castView(view, R.id.count, "field 'count'");
        view = finder.findRequiredView(source, R.id.btn_more, "field 'btnMore'");
        target.btnMore = finder.castView(view, R.id.btn_more, "field 'btnMore'");
    }

    @Override
    public void unbind(T target) {
        // Drops the view references so the target no longer holds the layout after unbinding.
        target.shareGalleryViewpager = null;
        target.count = null;
        target.btnMore = null;
    }
}
