/*
 * Full-screen overlay that hosts an OnboardingFragment in its child fragment manager and records
 * the user's answer in SettingsManager. LaunchActivity adds it only while shouldShowOnboarding is
 * true; dismiss removes it, then either sets the declined flag or asks for a favourite team.
 */
package au.com.solrotix.nowapps.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import au.com.solrotix.nowapps.R;
import au.com.solrotix.nowapps.SettingsManager;
import au.com.solrotix.nowapps.SyncManager;
import au.com.solrotix.nowapps.models.Competition;

/**
 * Covers the launch screen with the onboarding card until one of its buttons dismisses it.
 */
public class FullScreenFragment extends Fragment {

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // On recreation the child manager restores the onboarding fragment itself, so it is added only
    // the first time.
    if (savedInstanceState == null) {
      getChildFragmentManager().beginTransaction().add(R.id.full_screen_content, OnboardingFragment.newInstance()).commit();
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    FrameLayout layout = new FrameLayout(getActivity());
    // The child transaction in onCreate targets this id, so the layout must carry it.
    layout.setId(R.id.full_screen_content);
    // Takes the touches, so the screen below can't be used while the card shows.
    layout.setClickable(true);
    return layout;
  }

  /**
   * Declining closes the card for good; otherwise the user picks the favourite team of the
   * current competition, which also keeps the card away once picked.
   */
  public void dismiss(boolean declined) {
    // Taken before the removal is committed, because the dialog still needs the activity after
    // this fragment has left it.
    Activity activity = getActivity();
    getParentFragmentManager().beginTransaction().remove(this).commit();
    if (declined) {
      SettingsManager.getInstance().setOnboardingDeclined();
      return;
    }
    final Competition competition = SettingsManager.getInstance().getCurrentCompetition();
    // The dialog items are the competition's team names, and the chosen string itself is stored;
    // picking item 3 stores teams[3].
    final String[] teams = activity.getResources().getStringArray(competition.getTeamsArrayResource());
    // Cancelling the dialog stores nothing, so the card comes back on the next fresh launch.
    new AlertDialog.Builder(activity)
        .setTitle("Choose your favourite team")
        .setItems(teams, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            SettingsManager.getInstance().setFavoriteTeamForCompetition(competition, teams[which]);
            // Syncing rebinds the videos, now with the favourite's first.
            SyncManager.getInstance().syncVideoFeed();
          }
        })
        .show();
  }

}
