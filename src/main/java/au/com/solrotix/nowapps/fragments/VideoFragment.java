/*
 * Lists the videos from the VideoFeed singleton in a pull-to-refresh list with a top ad header,
 * and opens a tapped video in a player pushed onto the navigation stack. Data flows the same way
 * as on the Twitter screen: a sync on resume or pull, a "VideoUpdatedBroadcast", then bindItems.
 * bindItems also reorders the videos so those tagged with the favourite team of the current
 * competition come first. The sorted _videos list is shared by the adapter and the click handler,
 * and both rely on the same index order.
 */
package au.com.solrotix.nowapps.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.solrotix.nowapps.AnalyticsManager;
import au.com.solrotix.nowapps.App;
import au.com.solrotix.nowapps.Broadcast;
import au.com.solrotix.nowapps.BroadcastCenter;
import au.com.solrotix.nowapps.InterstitialManager;
import au.com.solrotix.nowapps.R;
import au.com.solrotix.nowapps.SettingsManager;
import au.com.solrotix.nowapps.SyncManager;
import au.com.solrotix.nowapps.activities.LaunchActivity;
import au.com.solrotix.nowapps.models.Video;
import au.com.solrotix.nowapps.models.VideoFeed;
import au.com.solrotix.nowapps.views.AdView;
import au.com.solrotix.nowapps.views.StickyHeaderListView;
import au.com.solrotix.nowapps.views.VideoListItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshAttacher;
import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;

public class VideoFragment extends RootViewFragment {

  private StickyHeaderListView _listView;
  /**
   * This is the sorted list that backs the adapter. The click handler maps list positions onto it.
   */
  private List<Video> _videos;
  /**
   * Unlike the other fields, this one is package-private.
   */
  PullToRefreshAttacher _pullToRefreshAttacher;
  private AdView _topAdView;

  public VideoFragment() {
    super();
    setTitle("Video");
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
    setHasOptionsMenu(true);

    LinearLayout layout = new LinearLayout(getActivity());
    layout.setOrientation(LinearLayout.VERTICAL);
    layout.setBackgroundColor(Color.parseColor("#e9e9e9"));

    PullToRefreshLayout container = new PullToRefreshLayout(getActivity());
    container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    layout.addView(container);
    
    // The ad is created here but loaded only in onResume.
    _topAdView = new AdView(getActivity(), this, AdView.Position.TOP);
    
    _listView = new StickyHeaderListView(getActivity());
    _listView.setDividerHeight(App.toPixels(8));
    _listView.addHeaderView(_topAdView);
    // With headers not sticky, the hidden group header never stays pinned at the top.
    _listView.setAreHeadersSticky(false);

    // non-sticky footer.
    View footerView = new View(getActivity());
    footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
    _listView.addFooterView(footerView);

    // List positions count the ad header as 0. With 3 videos, positions 1 to 3 map to indexes 0 to
    // 2, and position 4 is the footer, which is ignored.
    _listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The ad rows above and below the videos hold no video.
        if (position < 1 || position > _videos.size()) {
          return;
        }
        //Note: Compensate for the header view
        Video video = _videos.get(position - 1);
        launchVideoPlayer(video);
      }
    });

    container.addView(_listView);
    
    _listView.setOnScrollListener(footerAdVisibilityScrollListener);

    // Requires a LaunchActivity host. Views registered on the shared attacher by earlier screens
    // are cleared first.
    _pullToRefreshAttacher = ((LaunchActivity)getActivity()).getPullToRefreshAttacher();
    _pullToRefreshAttacher.clearRefreshableViews();
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, App.toPixels(48));
    params.bottomMargin = 0;
    _pullToRefreshAttacher.getHeaderView().findViewById(R.id.ptr_content).setLayoutParams(params);
    container.setPullToRefreshAttacher(_pullToRefreshAttacher, new PullToRefreshAttacher.OnRefreshListener() {
      @Override
      public void onRefreshStarted(View view) {
        refresh();
      }
    });

    // Fills the list at once if the feed already has data; otherwise the list waits for the
    // broadcast.
    bindItems();

    return layout;
  }
  
  @Override public void onResume() {
    super.onResume();
    
    // The ad is loaded the first time the page is resumed while visible, and only resumed after
    // that.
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
    
    // The sync result comes back through the "VideoUpdatedBroadcast" observer, not as a return
    // value.
    SyncManager.getInstance().syncVideoFeed();
    AnalyticsManager.getInstance().trackScreen("Video", "Video", "Video");
    InterstitialManager.getInstance().showInterstitialForFragment(this);
  }

  @Override
  public void onPause() {    
    if (_topAdView != null) {
      _topAdView.pauseAd();
    }
    
    super.onPause();
  }


  /**
   * Subscribes before the view exists, so bindItems guards against a null _listView.
   */
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    BroadcastCenter.getInstance().addObserver(this, "VideoUpdatedBroadcast", new BroadcastCenter.OnReceiveListener() {
      @Override
      public void onReceive(Broadcast broadcast) {
        bindItems();
      }
    });
  }

  /**
   * Unsubscribes so that later broadcasts cannot rebind a destroyed fragment.
   */
  @Override public void onDestroy() {
    BroadcastCenter.getInstance().removeObserver(this);
    
    if (_topAdView != null) {
      _topAdView.destroyAd();
    }
    
    super.onDestroy();
  }

  /**
   * Does nothing until the feed has data. Collections.sort sorts the list returned by getVideos in
   * place. The sort is stable, so tagged videos move to the front and keep their feed order. For
   * example, tags [A], [B, fav], [fav] become [B, fav], [fav], [A].
   */
  private void bindItems() {
    if (VideoFeed.getInstance().hasData()) {
      _videos = VideoFeed.getInstance().getVideos();

      // A null favourite team skips sorting and leaves the feed order unchanged.
      String favoriteTeam = SettingsManager.getInstance().getFavoriteTeamForCompetition(SettingsManager.getInstance().getCurrentCompetition());
      if (favoriteTeam != null) {
        Collections.sort(_videos, new Comparator<Video>() {
          @Override public int compare(Video o1, Video o2) {
            // Tag matching uses String.equals on the whole tag, so it is case-sensitive and does
            // not match partial tags.
            boolean first = (Arrays.asList(o1.getTagsArray()).contains(favoriteTeam));
            boolean second = (Arrays.asList(o2.getTagsArray()).contains(favoriteTeam));

            if (first && !second) {
              return -1;
            } else {
              if (second && !first) {
                return 1;
              }
            }

            return 0;
          }
        });
      }

      if (_listView != null) {
        _listView.setAdapter(new VideoListAdapter(_videos));
        // This screen has no progress indicator, so ending the pull-to-refresh is the only state
        // bindItems clears.
        _pullToRefreshAttacher.setRefreshComplete();

        configureFooterAdvertInView(_listView);
      }
    }
  }

  /**
   * Shows no progress here. The refresh spinner is ended in bindItems when the broadcast arrives.
   */
  private void refresh() {
    SyncManager.getInstance().syncVideoFeed();
  }

  /**
   * The section is passed as "Video" so the player's analytics events are attributed to this
   * screen. getNavigationFragment is not declared here, so it comes from a superclass.
   */
  private void launchVideoPlayer(Video video) {
    VideoPlayerFragment playerFragment = VideoPlayerFragment.newInstance(video, "Video");
    this.getNavigationFragment().pushFragment(playerFragment);
  }

  /**
   * All rows share header id 0 with a hidden header, so the list has a single invisible group.
   */
  private class VideoListAdapter extends ArrayAdapter<Video> implements StickyListHeadersAdapter {


    public VideoListAdapter(List<Video> videos) {
      super(getActivity(), 0, videos);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      // The cast is valid because getView only ever creates VideoListItem rows.
      VideoListItem videoListItem = (VideoListItem) convertView;

      if (convertView == null) {
        videoListItem = new VideoListItem(getActivity(), VideoListItem.VideoContext.LIST);
      }

      Video video = getItem(position);
      videoListItem.populate(video);

      return videoListItem;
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
	return "video";
}

@Override
public String getOmnitureSectionName() {
	return "Video";
}


}
