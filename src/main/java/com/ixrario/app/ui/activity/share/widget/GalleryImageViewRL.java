package com.ixrario.app.ui.activity.share.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixrario.app.core.utils.imageloader.ImageLoader2;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * One page of the share gallery: a zoomable photo, with a spinner over it until the image has
 * loaded or failed.
 */
public class GalleryImageViewRL extends RelativeLayout {

    private PhotoView photoView;
    private ProgressBar progressBar;

    public GalleryImageViewRL(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        photoView = new PhotoView(getContext());
        addView(photoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(getContext());
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(progressBar, params);
    }

    /**
     * Loads the original image of url (a path on the image host, or a full address); a tap on
     * the photo goes to listener.
     */
    public void loadImage(String url, PhotoViewAttacher.OnPhotoTapListener listener) {
        photoView.setOnPhotoTapListener(listener);
        progressBar.setVisibility(VISIBLE);
        ImageLoader2.load(getContext(), photoView, url, 0, ImageLoader2.SUFFIX_ORG,
                new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        progressBar.setVisibility(GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        progressBar.setVisibility(GONE);
                        return false;
                    }
                });
    }
}
