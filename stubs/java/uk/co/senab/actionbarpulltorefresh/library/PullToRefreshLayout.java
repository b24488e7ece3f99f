// Stand-in for ActionBar-PullToRefresh layout: a pull down at the top refreshes.
package uk.co.senab.actionbarpulltorefresh.library;

import android.content.Context;
import android.view.*;

public class PullToRefreshLayout extends android.widget.FrameLayout {
    // No larger: a list past touch slop stops its parent intercepting.
    private final int _slop;
    private PullToRefreshAttacher _attacher;
    private float _downY;

    public PullToRefreshLayout(Context c) {
        super(c);
        _slop = ViewConfiguration.get(c).getScaledTouchSlop();
    }

    public void setPullToRefreshAttacher(PullToRefreshAttacher a, PullToRefreshAttacher.OnRefreshListener l) {
        _attacher = a;
        a.addRefreshableView(this, l);
    }

    @Override public boolean onInterceptTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) _downY = e.getY();
        return action == MotionEvent.ACTION_MOVE && _attacher != null && getChildCount() > 0
                && !getChildAt(0).canScrollVertically(-1) && e.getY() - _downY > _slop && _attacher.startRefresh(this);
    }
}
