// Stand-in for ultra-ptr's PtrClassicFrameLayout (not served): a text header above the content, and
// the app's customised UI-change listener (no library version has it).
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class PtrClassicFrameLayout extends PtrFrameLayout {

    /** Told the pull offset (the content's top, in px) whenever it changes. */
    public interface UiChangeListener {
        void onUiChange(int top);
    }

    private UiChangeListener uiChangeListener;
    private final TextView headerText;

    public PtrClassicFrameLayout(Context context) {
        this(context, null);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        headerText = new TextView(context);
        headerText.setGravity(Gravity.CENTER);
        headerText.setTranslationY(-headerHeight);
        header = headerText;
        addView(headerText, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
    }

    public void setUiChangeListener(UiChangeListener listener) {
        this.uiChangeListener = listener;
    }

    @Override
    protected void onOffsetChanged(int offset) {
        headerText.setTranslationY(offset - headerHeight);
        headerText.setText(refreshing ? "正在刷新..." : offset >= headerHeight ? "松开刷新" : "下拉刷新");
        if (uiChangeListener != null) {
            uiChangeListener.onUiChange(offset);
        }
    }
}
