/*
 * Hosts the app's sections. The content view is a bare FrameLayout whose id is the container that
 * every section's NavigationFragment replaces, and the options menu item ids double as indexes
 * into SECTIONS. A PullToRefreshAttacher is made for each activity and handed to fragments through
 * its getter.
 */
package au.com.solrotix.nowapps.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import au.com.solrotix.nowapps.App;
import au.com.solrotix.nowapps.R;
import au.com.solrotix.nowapps.SettingsManager;
import au.com.solrotix.nowapps.fragments.FullScreenFragment;
import au.com.solrotix.nowapps.fragments.NavigationFragment;
import au.com.solrotix.nowapps.fragments.TippingFragment;
import au.com.solrotix.nowapps.fragments.TwitterFragment;
import au.com.solrotix.nowapps.fragments.VideoFragment;

import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshAttacher;

/**
 * Shows the section picked from the options menu in a NavigationFragment under the action bar,
 * and the onboarding card over it on first launch.
 */
public class LaunchActivity extends FragmentActivity {

  /**
   * Indexed by the options menu's item ids.
   */
  private static final Class[] SECTIONS = { VideoFragment.class, TwitterFragment.class, TippingFragment.class };

  private PullToRefreshAttacher _pullToRefreshAttacher;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    FrameLayout layout = new FrameLayout(this);
    // The id must be set before showSection, because the transaction targets this container.
    layout.setId(R.id.launch_content);
    setContentView(layout);
    _pullToRefreshAttacher = new PullToRefreshAttacher(this);

    // After recreation the fragment manager restores both the section and the card, so adding them
    // again would stack duplicates.
    if (savedInstanceState == null) {
      // Without video the app opens on the Twitter section, index 1.
      showSection(App.brand.hasVideo() ? 0 : 1);
      if (SettingsManager.getInstance().shouldShowOnboarding()) {
        // Added to the window's content after the sections' container, so it covers them.
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FullScreenFragment()).commit();
      }
    }
  }

  public PullToRefreshAttacher getPullToRefreshAttacher() {
    return _pullToRefreshAttacher;
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    // Item ids 0 to 2 equal the SECTIONS indexes; without video, id 0 is never added, so section 0
    // can't be chosen from the menu.
    if (App.brand.hasVideo()) {
      menu.add(Menu.NONE, 0, 0, "Video");
    }
    menu.add(Menu.NONE, 1, 1, "Twitter");
    menu.add(Menu.NONE, 2, 2, "Tipping");
    return super.onCreateOptionsMenu(menu);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // Every item is treated as a section id and reported as handled.
    showSection(item.getItemId());
    return true;
  }

  /**
   * As the primary navigation fragment, the section's NavigationFragment gets the back presses.
   */
  private void showSection(int section) {
    // Replacing drops the previous section together with any screens pushed onto it.
    NavigationFragment navigationFragment = NavigationFragment.newInstance(SECTIONS[section]);
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.launch_content, navigationFragment)
        .setPrimaryNavigationFragment(navigationFragment)
        .commit();
  }

}
