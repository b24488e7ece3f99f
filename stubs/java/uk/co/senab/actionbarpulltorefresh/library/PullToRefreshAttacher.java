// Stand-in for ActionBar-PullToRefresh: shows a plain header while refreshing.
package uk.co.senab.actionbarpulltorefresh.library;

import android.app.Activity;
import android.view.*;
import android.widget.*;
import java.util.WeakHashMap;

public class PullToRefreshAttacher {
    public interface OnRefreshListener { void onRefreshStarted(View view); }

    private final Activity _activity;
    private final LinearLayout _header;
    private final WeakHashMap<View, OnRefreshListener> _views = new WeakHashMap<>();
    private boolean _refreshing;

    public PullToRefreshAttacher(Activity a) {
        _activity = a;
        LinearLayout bar = new LinearLayout(a);
        bar.setId(R.id.ptr_content);
        bar.setGravity(Gravity.CENTER);
        bar.setBackgroundColor(0xff33b5e5);
        bar.addView(new ProgressBar(a, null, android.R.attr.progressBarStyleSmall));
        TextView t = new TextView(a);
        t.setText(" Refreshing\u2026");
        t.setTextColor(0xffffffff);
        bar.addView(t);
        _header = new LinearLayout(a);
        _header.setOrientation(LinearLayout.VERTICAL);
        _header.setVisibility(View.GONE);
        _header.addView(bar, -1, -2);
        getHeaderView();
    }

    // Checked on each use: content may be missing yet, or cleared by setContentView().
    public View getHeaderView() {
        ViewGroup content = _activity.findViewById(android.R.id.content);
        if (content != null && _header.getParent() == null) content.addView(_header, -1, -2);
        return _header;
    }

    void addRefreshableView(View v, OnRefreshListener l) { _views.put(v, l); }
    public void clearRefreshableViews() { _views.clear(); }

    boolean startRefresh(View v) {
        OnRefreshListener l = _views.get(v);
        if (_refreshing || l == null) return false;
        _refreshing = true;
        getHeaderView().setVisibility(View.VISIBLE);
        l.onRefreshStarted(v);
        return true;
    }

    public void setRefreshComplete() {
        _refreshing = false;
        _header.setVisibility(View.GONE);
    }
}
