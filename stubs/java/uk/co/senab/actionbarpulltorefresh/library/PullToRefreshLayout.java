// Stand-in for ActionBar-PullToRefresh's layout: a pull down on its content at the top starts a refresh.
package uk.co.senab.actionbarpulltorefresh.library;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class PullToRefreshLayout extends FrameLayout {

    // No more than the touch slop: past it, a list stops its parent from intercepting.
    private final int _touchSlop;
    private PullToRefreshAttacher _attacher;
    private float _downY;

    /**
     * With only a Context constructor this stub cannot be inflated from XML, unlike the library's
     * layout.
     */
    public PullToRefreshLayout(Context context) {
        super(context);
        _touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPullToRefreshAttacher(PullToRefreshAttacher attacher, PullToRefreshAttacher.OnRefreshListener listener) {
        _attacher = attacher;
        attacher.addRefreshableView(this, listener);
    }

    @Override public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            _downY = event.getY();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && _attacher != null && getChildCount() > 0
                && !getChildAt(0).canScrollVertically(-1) && event.getY() - _downY > _touchSlop
                && _attacher.startRefresh(this);
    }
}
