/*
 * Base of the section root screens. Subclasses return their DFP suffix and Omniture name, call
 * configureFooterAdvertInView when binding their list, and attach footerAdVisibilityScrollListener
 * so the footer ad loads when the end is reached. onDestroyView releases the ad with the view.
 */
package au.com.solrotix.nowapps.fragments;

import android.widget.AbsListView;

import au.com.solrotix.nowapps.views.AdView;
import au.com.solrotix.nowapps.views.StickyHeaderListView;

/**
 * A section's first screen: it names its ad unit and Omniture section, and carries a footer advert
 * at the end of its list.
 */
public class RootViewFragment extends ViewFragment {

  private AdView _footerAdView;

  /**
   * Requests the footer advert once the end of the list scrolls into view.
   */
  protected final AbsListView.OnScrollListener footerAdVisibilityScrollListener = new AbsListView.OnScrollListener() {
    @Override public void onScrollStateChanged(AbsListView view, int scrollState) {}

    @Override public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
      // The footer counts as an item. With 20 rows plus footer (21 items), showing items 12 to 20
      // gives 12 + 9 = 21, which meets the total; a list that fits on screen loads at once.
      if (_footerAdView != null && !_footerAdView.isAdRequested() && firstVisibleItem + visibleItemCount >= totalItemCount) {
        _footerAdView.loadAd();
      }
    }
  };

  /**
   * Null for a screen without ads or tracking of its own.
   */
  public String getDFPAdUnitSuffix() {
    return null;
  }

  public String getOmnitureSectionName() {
    return null;
  }

  /**
   * Adds the footer advert once per view, however often the list is rebound.
   */
  protected void configureFooterAdvertInView(StickyHeaderListView listView) {
    if (_footerAdView == null) {
      // The ad unit is built from this screen's getDFPAdUnitSuffix at this point.
      _footerAdView = new AdView(getActivity(), this, AdView.Position.BOTTOM);
      listView.addFooterView(_footerAdView);
    }
  }

  @Override public void onDestroyView() {
    if (_footerAdView != null) {
      _footerAdView.destroyAd();
      // Cleared so the next view of this fragment gets a new footer in its new list.
      _footerAdView = null;
    }
    super.onDestroyView();
  }

}
