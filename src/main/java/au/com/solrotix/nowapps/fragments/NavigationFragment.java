/*
 * Container for one section. newInstance records the root screen's class name, onCreate builds
 * that screen into the child fragment manager, and pushFragment layers further screens over it.
 * LaunchActivity makes each instance the primary navigation fragment, which routes back presses
 * here.
 */
package au.com.solrotix.nowapps.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import au.com.solrotix.nowapps.R;

/**
 * A stack of ViewFragments over a root screen. Pushed screens go on the back stack of its child
 * fragment manager, so back pops them while this is the primary navigation fragment.
 */
public class NavigationFragment extends Fragment {

  public static NavigationFragment newInstance(Class<? extends ViewFragment> rootClass) {
    NavigationFragment fragment = new NavigationFragment();
    Bundle arguments = new Bundle();
    // The class is kept as a name in the arguments bundle, which stays with the fragment across
    // recreation.
    arguments.putString("rootClass", rootClass.getName());
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // After recreation the child fragment manager restores the stack itself.
    if (savedInstanceState == null) {
      // The root class needs a public no-argument constructor. The root is added without a
      // back-stack entry, so back never removes it.
      Fragment root = Fragment.instantiate(getActivity(), getArguments().getString("rootClass"));
      getChildFragmentManager().beginTransaction().add(R.id.navigation_content, root).commit();
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    FrameLayout layout = new FrameLayout(getActivity());
    layout.setId(R.id.navigation_content);
    return layout;
  }

  public void pushFragment(ViewFragment fragment) {
    // The pushed screen replaces the one on top, and its back-stack entry lets back restore the
    // previous one.
    getChildFragmentManager().beginTransaction().replace(R.id.navigation_content, fragment).addToBackStack(null).commit();
  }

}
