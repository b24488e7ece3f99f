/*
 * Indeterminate spinner that attaches itself to the activity's content frame on show and detaches
 * itself on hide.
 */
package au.com.solrotix.nowapps.views;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A spinner centred over the current screen; the context must be an Activity.
 */
public class ProgressIndicator extends ProgressBar {

    public ProgressIndicator(Context context) {
        super(context);
        setIndeterminate(true);
    }

    public void show() {
        // Checking the parent makes a repeated show do nothing; adding the view a second time
        // would throw, since a view can have only one parent.
        if (getParent() == null) {
            ViewGroup content = ((Activity) getContext()).findViewById(android.R.id.content);
            content.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    public void hide() {
        // Likewise, hide before show does nothing.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
