// Stand-in for ActionBar-PullToRefresh's attacher: shows a plain header at the top of the screen while refreshing.
package uk.co.senab.actionbarpulltorefresh.library;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.WeakHashMap;

public class PullToRefreshAttacher {

    public interface OnRefreshListener {
        void onRefreshStarted(View view);
    }

    private final Activity _activity;
    private final LinearLayout _header;
    private final WeakHashMap<View, OnRefreshListener> _refreshableViews = new WeakHashMap<View, OnRefreshListener>();
    private boolean _refreshing;

    public PullToRefreshAttacher(Activity activity) {
        _activity = activity;
        LinearLayout content = new LinearLayout(activity);
        content.setId(R.id.ptr_content);
        content.setGravity(Gravity.CENTER);
        content.setBackgroundColor(0xff33b5e5);
        content.addView(new ProgressBar(activity, null, android.R.attr.progressBarStyleSmall));
        TextView textView = new TextView(activity);
        textView.setText(" Refreshing\u2026");
        textView.setTextColor(Color.WHITE);
        content.addView(textView);
        _header = new LinearLayout(activity);
        _header.setOrientation(LinearLayout.VERTICAL);
        _header.setVisibility(View.GONE);
        _header.addView(content, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The header goes into the activity's content view, where the library shows its header
        // over the action bar.
        getHeaderView();
    }

    /**
     * Puts the header back on the screen where setContentView has removed it.
     */
    public View getHeaderView() {
        ViewGroup screen = _activity.findViewById(android.R.id.content);
        if (screen != null && _header.getParent() == null) {
            screen.addView(_header, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return _header;
    }

    void addRefreshableView(View view, OnRefreshListener listener) {
        _refreshableViews.put(view, listener);
    }

    public void clearRefreshableViews() {
        _refreshableViews.clear();
    }

    /**
     * One refresh at a time, and only for a view that is still registered.
     */
    boolean startRefresh(View view) {
        OnRefreshListener listener = _refreshableViews.get(view);
        if (_refreshing || listener == null) {
            return false;
        }
        _refreshing = true;
        getHeaderView().setVisibility(View.VISIBLE);
        listener.onRefreshStarted(view);
        return true;
    }

    public void setRefreshComplete() {
        _refreshing = false;
        _header.setVisibility(View.GONE);
    }
}
