/*
 * Shows a static promotion screen for a separate tipping app. The screen is a vertical stack of a
 * title, a button that opens the app's Google Play listing, and a description. The title is set in
 * the constructor. The button fires an ACTION_VIEW intent, and when no app on the device can
 * handle it, the user gets a toast instead of a crash.
 */
package au.com.solrotix.nowapps.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import au.com.solrotix.nowapps.App;

public class TippingFragment extends RootViewFragment {

  /**
   * Holds the root view built in onCreateView. Nothing else in this class reads it.
   */
  private LinearLayout _layout;


  /**
   * These dp-to-pixel sizes are computed when the fragment is constructed, so App.toPixels must
   * already work at that point.
   */
  private int _paddingX = App.toPixels(15);
  private int _paddingY = App.toPixels(5);
  private int _spacerHeight = App.toPixels(30);

  /**
   * The title is set here rather than in onCreateView, so it is available before any view exists.
   */
  public TippingFragment() {
    super();
    setTitle("Tipping");
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    setHasOptionsMenu(true);
    _layout = new LinearLayout(getActivity());
    _layout.setOrientation(LinearLayout.VERTICAL);
    _layout.setBackgroundColor(Color.parseColor("#e9e9e9"));

    // The title and the description share this params object.
    LinearLayout.LayoutParams matchWrapParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

    //Title
    TextView titleTextView = new TextView(getContext());
    // The _spacerHeight vertical padding, 30dp above and below, is what separates the title from
    // the button.
    titleTextView.setPadding(_paddingX, _spacerHeight, _paddingX, _spacerHeight);
    titleTextView.setTypeface(Typeface.DEFAULT);
    titleTextView.setTextSize(20);
    titleTextView.setGravity(Gravity.CENTER);
    titleTextView.setTextColor(Color.BLACK);
    titleTextView.setText("Get the ESPN Footy Tipping app");
    _layout.addView(titleTextView, matchWrapParams);

    //Google Play Button
    LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    // A side margin of twice the horizontal padding gives 15dp × 2 = 30dp on each side of the
    // button.
    buttonParams.setMargins(_paddingX*2, 0, _paddingX*2, 0);
    Button googlePlayButton = new Button(getContext());
    googlePlayButton.setBackgroundColor(App.brand.getColorDark());
    googlePlayButton.setTextColor(Color.WHITE);
    googlePlayButton.setText("ESPNfootytips on Google Play");
    googlePlayButton.setTextSize(14f);
    _layout.addView(googlePlayButton, buttonParams);
    googlePlayButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        try {
          // The system resolves this intent to any installed app that can view the https URL.
          Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.espnau.footytips"));
          startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
          Toast.makeText(getContext(), "Sorry, we can't take you to Google Play on this device.", Toast.LENGTH_LONG).show();
          anfe.printStackTrace();
        }
      }
    });

    // Finally, description text.
    TextView descriptionTextView = new TextView(getContext());
    descriptionTextView.setPadding(_paddingX, _spacerHeight, _paddingX, _spacerHeight);
    descriptionTextView.setTypeface(Typeface.DEFAULT);
    descriptionTextView.setTextSize(16);
    descriptionTextView.setGravity(Gravity.CENTER);
    descriptionTextView.setTextColor(Color.parseColor("#888888"));
    descriptionTextView.setText("ESPNfootytips is Australia\u2019s #1 tipping game.\n\nSign up with workmates, family and friends today for some year-round tipping fun.");
    _layout.addView(descriptionTextView, matchWrapParams);

    return _layout;
  }

}
