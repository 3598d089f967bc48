// Stand-in for the NetEase IM UI kit's MsgViewHolderThumbBase: only its thumbnail size, about half the screen width.
package com.netease.nim.uikit.session.viewholder;

import android.content.res.Resources;

public abstract class MsgViewHolderThumbBase {
    public static int getImageMaxEdge() {
        return (int) (0.515 * Resources.getSystem().getDisplayMetrics().widthPixels);
    }
}
