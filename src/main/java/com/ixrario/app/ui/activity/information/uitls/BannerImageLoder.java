/*
 * Plugs the banner library's image loading into ImageLoader2: each page's view is cast to
 * ImageView and its path to String, then loaded with a gray_light colour resource and "/x800".
 */
package com.ixrario.app.ui.activity.information.uitls;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ixrario.app.R;
import com.ixrario.app.core.utils.imageloader.ImageLoader2;
import com.youth.banner.loader.ImageLoader;

public class BannerImageLoder extends ImageLoader{
    @Override
    public void displayImage(Context context, Object path, View imageView) {
        loadImage(context, path, (ImageView) imageView);

    }

    public void loadImage(Context context, Object path, ImageView imageView){
        // A path that is not a String throws ClassCastException here, before ImageLoader2 is
        // called.
        ImageLoader2.load(context, imageView, (String) path, R.color.gray_light,"/x800", null);
    }
}
