// Stand-in for MultiImageSelector's builder (me.nereo.multi_image_selector, lovetuzitong; not served).
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;

/** Opens MultiImageSelectorActivity; the chosen paths come back under MultiImageSelectorActivity.EXTRA_RESULT. */
public class MultiImageSelector {

    private boolean multi = true;
    private int count = 9;

    public static MultiImageSelector create() {
        return new MultiImageSelector();
    }

    public MultiImageSelector single() {
        multi = false;
        return this;
    }

    public MultiImageSelector multi() {
        multi = true;
        return this;
    }

    public MultiImageSelector count(int count) {
        this.count = count;
        return this;
    }

    /** The stand-in's picker has no camera tile; every caller passes false. */
    public MultiImageSelector showCamera(boolean show) {
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE,
                multi ? MultiImageSelectorActivity.MODE_MULTI : MultiImageSelectorActivity.MODE_SINGLE);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, count);
        activity.startActivityForResult(intent, requestCode);
    }
}
