/*
 * Shows the Twitter feed held by the TwitterFeed singleton in a pull-to-refresh list, with an ad
 * as the list header. onCreate subscribes to "TwitterFeedUpdatedBroadcast". onResume and
 * pull-to-refresh ask SyncManager to sync, and the resulting broadcast makes bindItems rebuild the
 * adapter, hide the progress indicator and end the refresh. onPause pauses the ad. onDestroy
 * unsubscribes and destroys the ad.
 */
package au.com.solrotix.nowapps.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.solrotix.nowapps.AnalyticsManager;
import au.com.solrotix.nowapps.App;
import au.com.solrotix.nowapps.Broadcast;
import au.com.solrotix.nowapps.BroadcastCenter;
import au.com.solrotix.nowapps.InterstitialManager;
import au.com.solrotix.nowapps.R;
import au.com.solrotix.nowapps.SyncManager;
import au.com.solrotix.nowapps.activities.LaunchActivity;
import au.com.solrotix.nowapps.models.TwitterFeed;
import au.com.solrotix.nowapps.views.AdView;
import au.com.solrotix.nowapps.views.NewsTweetListItem;
import au.com.solrotix.nowapps.views.ProgressIndicator;
import au.com.solrotix.nowapps.views.StickyHeaderListView;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

import twitter4j.Status;

import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshAttacher;
import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;

public class TwitterFragment extends RootViewFragment {

  private StickyHeaderListView _listView;
  /**
   * This is the list last read from TwitterFeed, and it backs the current adapter.
   */
  private List<Status> _tweets;
  /**
   * The progress indicator is shown when the view is created and on each pull-to-refresh. It is
   * hidden by bindItems or onPause.
   */
  private ProgressIndicator _progressIndicator;
  private PullToRefreshAttacher _pullToRefreshAttacher;
  private AdView _topAdView;

  public TwitterFragment() {
    super();
    setTitle("Twitter");
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
    setHasOptionsMenu(true);

    LinearLayout layout = new LinearLayout(getActivity());
    layout.setOrientation(LinearLayout.VERTICAL);
    layout.setBackgroundColor(Color.parseColor("#e9e9e9"));

    PullToRefreshLayout container = new PullToRefreshLayout(getActivity());
    container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    layout.addView(container);
    
    // The ad is only created here. It is first loaded in onResume, and only when this page is
    // visible.
    _topAdView = new AdView(getActivity(), this, AdView.Position.TOP);

    _listView = new StickyHeaderListView(getActivity());
    _listView.setDividerHeight(App.toPixels(8));
    // The ad header takes list position 0, so each tweet's list position is one more than its
    // adapter index.
    _listView.addHeaderView(_topAdView);

    // non-sticky footer.
    View footerView = new View(getActivity());
    // The footer has zero height, so it adds a list row without taking any visible space.
    footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
    _listView.addFooterView(footerView);

    container.addView(_listView);
    
    // footerAdVisibilityScrollListener is not declared in this class, so it comes from a
    // superclass.
    _listView.setOnScrollListener(footerAdVisibilityScrollListener);

    _progressIndicator = new ProgressIndicator(getActivity());
    _progressIndicator.show();

    // This cast requires the host activity to be a LaunchActivity. The attacher belongs to the
    // activity, so views registered by an earlier screen are cleared before this list is attached.
    _pullToRefreshAttacher = ((LaunchActivity)getActivity()).getPullToRefreshAttacher();
    _pullToRefreshAttacher.clearRefreshableViews();
    // Fixes the pull-to-refresh header content at 48dp high with no bottom margin.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, App.toPixels(48));
    params.bottomMargin = 0;
    _pullToRefreshAttacher.getHeaderView().findViewById(R.id.ptr_content).setLayoutParams(params);
    container.setPullToRefreshAttacher(_pullToRefreshAttacher, new PullToRefreshAttacher.OnRefreshListener() {
      @Override
      public void onRefreshStarted(View view) {
        refresh();
      }
    });

    // If the feed already has data, the list fills at once. Otherwise the list stays empty with
    // the progress indicator showing until the update broadcast arrives.
    bindItems();

    return layout;
  }

  @Override public void onResume() {
    super.onResume();
    
    // On the first visible resume the ad is loaded and then resumed. On later visible resumes it
    // is only resumed. When the page is not visible, the ad is left alone.
    if (getUserVisibleHint()) {
      if (_topAdView != null) {
        if (_topAdView.isAdRequested() == false) {
          _topAdView.loadAd();
          _topAdView.resumeAd();
        } else {
          _topAdView.resumeAd();
        }
      }
    }
    
    // A sync starts on every resume. Its result arrives through the broadcast registered in
    // onCreate, not as a return value.
    SyncManager.getInstance().syncTwitterFeed();
    AnalyticsManager.getInstance().trackScreen("Twitter", "Twitter", "Twitter");
    InterstitialManager.getInstance().showInterstitialForFragment(this);
  }
  
  @Override public void onPause() {
    // The indicator is hidden so it does not stay on screen after the fragment leaves.
    _progressIndicator.hide();
    
    if (_topAdView != null) {
      _topAdView.pauseAd();
    }
    
    super.onPause();
  }
  
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The observer is registered before any view exists, so bindItems checks that _listView is not
    // null before touching views.
    BroadcastCenter.getInstance().addObserver(this, "TwitterFeedUpdatedBroadcast", new BroadcastCenter.OnReceiveListener() {
      @Override
      public void onReceive(Broadcast broadcast) {
        bindItems();
      }
    });
  }

  @Override public void onDestroy() {
    // Removing the observer here stops later broadcasts from reaching a destroyed fragment.
    BroadcastCenter.getInstance().removeObserver(this);
    
    if (_topAdView != null) {
      _topAdView.destroyAd();
    }
    
    super.onDestroy();
  }

  /**
   * Does nothing while the feed has no data. Each time it runs it builds a new adapter instead of
   * updating the old one. It then hides progress, ends any pull-to-refresh, and finally sets up
   * the footer advert for the new contents.
   */
  private void bindItems() {
    if (TwitterFeed.getInstance().hasData()) {
      _tweets = TwitterFeed.getInstance().getTweets();

      if (_listView != null) {
        _listView.setAdapter(new TweetListAdapter(_tweets));
        _progressIndicator.hide();
        _pullToRefreshAttacher.setRefreshComplete();
        
        configureFooterAdvertInView(_listView);
      }
    }
  }

  /**
   * Only starts the sync. The progress and refresh state are cleared later, in bindItems.
   */
  private void refresh() {
    _progressIndicator.show();
    SyncManager.getInstance().syncTwitterFeed();
  }

  /**
   * Every row has header id 0 and a GONE header view, so all tweets form one group and no section
   * header is visible.
   */
  private class TweetListAdapter extends ArrayAdapter<Status> implements StickyListHeadersAdapter {

    public TweetListAdapter(List<Status> tweets) {
      super(getActivity(), 0, tweets);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      // Recycled rows can only be NewsTweetListItem, because this is the only row type getView
      // creates.
      NewsTweetListItem tweetListItem = (NewsTweetListItem) convertView;

      if (convertView == null) {
        tweetListItem = new NewsTweetListItem(getActivity(), NewsTweetListItem.Mode.TWEET);
      }

      Status tweet = getItem(position);
      tweetListItem.setTweet(tweet);

      return tweetListItem;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
      // Builds a new hidden view on each call and ignores convertView.
      TextView headerView = new TextView(getActivity());
      headerView.setVisibility(View.GONE);

      return headerView;
    }

    @Override
    public long getHeaderId(int position) {
      return 0;
    }

  }

@Override
public String getDFPAdUnitSuffix() {
	return "twitter";
}

@Override
public String getOmnitureSectionName() {
	return "Twitter";
}


}
