// Stand-in for youth Banner 1.4's ImageLoader (com.youth.banner 1.4.x; not served).
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/** Makes the view of one banner page and puts the image at path into it. */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, View imageView);

    public View createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
