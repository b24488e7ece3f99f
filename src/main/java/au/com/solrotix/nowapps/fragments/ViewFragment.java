/*
 * Keeps a screen's title and applies it to the activity each time the screen resumes, so the title
 * of the screen on top wins.
 */
package au.com.solrotix.nowapps.fragments;

import androidx.fragment.app.Fragment;

/**
 * A screen shown inside a NavigationFragment. Its title shows in the action bar while it is on top.
 */
public class ViewFragment extends Fragment {

  private String _title;

  public void setTitle(String title) {
    _title = title;
    // While resumed, the change shows at once; otherwise onResume applies it later.
    if (isResumed()) {
      getActivity().setTitle(title);
    }
  }

  public NavigationFragment getNavigationFragment() {
    // The cast holds only for screens added by a NavigationFragment's child fragment manager.
    return (NavigationFragment) getParentFragment();
  }

  @Override public void onResume() {
    super.onResume();
    getActivity().setTitle(_title);
  }

}
