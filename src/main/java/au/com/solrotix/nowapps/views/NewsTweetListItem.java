/*
 * A tweet row built in code as a vertical stack of three text views. The constructor makes the
 * views once, and setTweet only changes their text, so a row can be rebound to another tweet.
 */
package au.com.solrotix.nowapps.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.format.DateUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.solrotix.nowapps.App;

import twitter4j.Status;

/**
 * A tweet row: the user's name and @screen name, the text, and how long ago it was sent.
 */
public class NewsTweetListItem extends LinearLayout {

    public enum Mode { TWEET }

    private final TextView _userTextView;
    private final TextView _textView;
    private final TextView _timeTextView;

    public NewsTweetListItem(Context context, Mode mode) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        setPadding(App.toPixels(10), App.toPixels(10), App.toPixels(10), App.toPixels(10));
        _userTextView = addTextView(16, Color.BLACK);
        _userTextView.setTypeface(null, Typeface.BOLD);
        _textView = addTextView(15, Color.DKGRAY);
        _timeTextView = addTextView(12, Color.GRAY);
    }

    /**
     * Each view goes to the bottom of the vertical stack, so the call order fixes the row order:
     * user, text, time. Sizes are in sp.
     */
    private TextView addTextView(float size, int color) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(size);
        textView.setTextColor(color);
        addView(textView);
        return textView;
    }

    public void setTweet(Status tweet) {
        // A user named "Club" with the screen name "club" shows as "Club @club".
        _userTextView.setText(tweet.getUser().getName() + " @" + tweet.getUser().getScreenName());
        _textView.setText(tweet.getText());
        // Relative to the time of binding, such as "5 minutes ago"; the text isn't refreshed
        // afterwards.
        _timeTextView.setText(DateUtils.getRelativeTimeSpanString(tweet.getCreatedAt().getTime()));
    }
}
