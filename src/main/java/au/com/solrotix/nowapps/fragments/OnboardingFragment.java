/*
 * Builds an onboarding screen in code: a header image, a title and a description, then a weighted
 * spacer that pushes a row of two buttons to the bottom. The screen keeps no state of its own.
 * Each button hands control back to the parent fragment by calling its dismiss method. "No thanks"
 * passes true and "Show me" passes false, so the parent tells the two choices apart only by that
 * flag.
 */
package au.com.solrotix.nowapps.fragments;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.legacy.widget.Space;

import au.com.solrotix.nowapps.App;
import au.com.solrotix.nowapps.R;

public class OnboardingFragment extends Fragment {

  /**
   * Sets no arguments bundle, so the view depends only on the brand settings and the fixed strings
   * below.
   */
  public static OnboardingFragment newInstance() {
    OnboardingFragment fragment = new OnboardingFragment();
    return fragment;
  }

  /**
   * Builds the whole view tree by hand each time it is called; the inflater, container and saved
   * state are not used.
   */
  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    LinearLayout layout = new LinearLayout(getActivity());
    layout.setOrientation(LinearLayout.VERTICAL);
    // The brand colour is read when the view is created, so a brand change shows only the next
    // time this view is built.
    layout.setBackgroundColor(App.brand.getColor());

    ImageView imageView = new ImageView(getActivity());
    imageView.setImageResource(R.drawable.competition_header);
    layout.addView(imageView);

    //Title
    TextView titleTextView = new TextView(getActivity());
    titleTextView.setTextColor(Color.WHITE);
    titleTextView.setTextSize(25);
    titleTextView.setTypeface(null, Typeface.BOLD);
    titleTextView.setGravity(Gravity.CENTER_HORIZONTAL);
    titleTextView.setText("My League Now");
    LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    // Margins are given in dp and converted by App.toPixels, so the spacing scales with screen
    // density.
    textParams.setMargins(App.toPixels(18), App.toPixels(3), App.toPixels(18), App.toPixels(3));
    layout.addView(titleTextView, textParams);

    //Description
    TextView descriptionTextView = new TextView(getActivity());
    descriptionTextView.setTextColor(Color.WHITE);
    descriptionTextView.setTextSize(18);
    descriptionTextView.setGravity(Gravity.CENTER_HORIZONTAL);
    descriptionTextView.setText("Choose your favourite team to get customised videos and fixture information.");
    LinearLayout.LayoutParams descriptionParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    descriptionParams.setMargins(App.toPixels(18), App.toPixels(15), App.toPixels(18), App.toPixels(3));
    layout.addView(descriptionTextView, descriptionParams);

    // Spacer
    layout.addView(new Space(getActivity()), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0, 1.0f));

    //Buttons Layout
    LinearLayout buttonsLayout = new LinearLayout(getActivity());
    // The zero-height Space added just before has weight 1, so it takes all leftover height and
    // this row ends up at the bottom of the screen.
    buttonsLayout.setOrientation(LinearLayout.HORIZONTAL);
    LinearLayout.LayoutParams buttonsLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    // Width 0 with weight 0.5 on each button makes the two buttons split the row equally, whatever
    // their label lengths. Both buttons are added with this same params object.
    LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);
    buttonParams.setMargins(App.toPixels(5), 0, App.toPixels(5), App.toPixels(5));

    // Show Me Button
    Button showMeButton = new Button(getActivity());
    showMeButton.setText("Show me");

    // Both buttons use the darker brand colour, so they stand out against the plain brand
    // background of the screen.
    showMeButton.setBackgroundColor(App.brand.getColorDark());
    showMeButton.setTextColor(Color.WHITE);
    showMeButton.setGravity(Gravity.CENTER);
    buttonsLayout.addView(showMeButton, buttonParams);
    showMeButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {

        showMe();
      }
    });

    // No Thanks Button
    Button dismissButton = new Button(getActivity());
    dismissButton.setText("No thanks");

    dismissButton.setBackgroundColor(App.brand.getColorDark());
    dismissButton.setTextColor(Color.WHITE);
    dismissButton.setGravity(Gravity.CENTER);
    buttonsLayout.addView(dismissButton, buttonParams);
    dismissButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        noThanks();
      }
    });

    layout.addView(buttonsLayout, buttonsLayoutParams);

    return layout;
  }

  /**
   * The cast requires the parent to be a FullScreenFragment. Any other parent throws
   * ClassCastException, and having no parent at all makes the dismiss call throw
   * NullPointerException.
   */
  private void noThanks() {
    FullScreenFragment parent = (FullScreenFragment)getParentFragment();
    parent.dismiss(true);
  }

  /**
   * Same cast and preconditions as noThanks. The only difference is that it passes false to
   * dismiss.
   */
  private void showMe() {
    FullScreenFragment parent = (FullScreenFragment)getParentFragment();
    parent.dismiss(false);
  }

}
