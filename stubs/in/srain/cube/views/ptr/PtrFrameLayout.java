// Stand-in for ultra-ptr's PtrFrameLayout with the load-more fork's Mode/setMode (not served).
// A FrameLayout around one content view: a vertical pull down at the content's top refreshes, a pull
// up at its end loads more, as the mode allows.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class PtrFrameLayout extends FrameLayout {

    public enum Mode { NONE, REFRESH, BOTH }

    private static final float RESISTANCE = 1.7f;

    private Mode mode = Mode.BOTH;
    private PtrHandler handler;
    /** The classic header, if any; it is not the content. */
    protected View header;
    /** The pull (in px) that starts a refresh, and where the content rests while refreshing. */
    protected int headerHeight;
    protected boolean refreshing;
    private boolean loadingMore;
    private int offset;
    private final int touchSlop;
    private float downY;
    private float lastY;
    private boolean pulling;
    /** Set once a gesture has started a load-more, so that gesture starts no second one. */
    private boolean loadMoreAsked;
    private boolean disallowIntercept;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setPtrHandler(PtrHandler handler) {
        this.handler = handler;
    }

    /** Starts a refresh without a pull, whatever the mode. */
    public void autoRefresh() {
        if (refreshing || loadingMore || handler == null) {
            return;
        }
        refreshing = true;
        setOffset(headerHeight);
        handler.onRefreshBegin(this);
    }

    /** Ends a refresh or a load-more and puts the content back. */
    public void refreshComplete() {
        refreshing = false;
        loadingMore = false;
        setOffset(0);
    }

    /** Dispatches to the children without the pull handling. */
    public boolean dispatchTouchEventSupper(MotionEvent e) {
        return super.dispatchTouchEvent(e);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        this.disallowIntercept = disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        View content = getContent();
        if (!isEnabled() || content == null || handler == null || mode == Mode.NONE) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = e.getY();
                pulling = false;
                loadMoreAsked = false;
                disallowIntercept = false;
                return super.dispatchTouchEvent(e);
            case MotionEvent.ACTION_MOVE:
                float dy = e.getY() - lastY;
                lastY = e.getY();
                if (pulling) {
                    setOffset(Math.max(0, offset + (int) (dy / RESISTANCE)));
                    return true;
                }
                boolean busy = refreshing || loadingMore;
                if (!busy && !disallowIntercept && e.getY() - downY > touchSlop
                        && handler.checkCanDoRefresh(this, content, header)) {
                    pulling = true;
                    MotionEvent cancel = MotionEvent.obtain(e);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                if (!busy && !disallowIntercept && !loadMoreAsked && mode == Mode.BOTH && downY - e.getY() > touchSlop
                        && handler instanceof PtrHandler2
                        && ((PtrHandler2) handler).checkCanDoLoadMore(this, content, null)) {
                    loadingMore = true;
                    loadMoreAsked = true;
                    ((PtrHandler2) handler).onLoadMoreBegin(this);
                }
                return super.dispatchTouchEvent(e);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    if (offset >= headerHeight) {
                        refreshing = true;
                        setOffset(headerHeight);
                        handler.onRefreshBegin(this);
                    } else {
                        setOffset(0);
                    }
                    return true;
                }
                return super.dispatchTouchEvent(e);
            default:
                return super.dispatchTouchEvent(e);
        }
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != header) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private void setOffset(int offset) {
        this.offset = offset;
        View content = getContent();
        if (content != null) {
            content.setTranslationY(offset);
        }
        onOffsetChanged(offset);
    }

    /** Called whenever the pull offset changes (also when a refresh starts or ends). */
    protected void onOffsetChanged(int offset) {
    }
}
