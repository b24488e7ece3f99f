/*
 * Plays one video in an Ooyala player and reports its start and completion to analytics.
 * newInstance packs the video's fields into the arguments. onCreateView reads them back, builds
 * the player from the brand's domain, code and ad set, starts playback, and records "Video Start".
 * A player observer records "Video Complete". onPause pauses and onStop suspends the player, and
 * both set isSuspended. onResume restarts playback only when that flag is set, and each lifecycle
 * step tells comScore whether the user is active.
 */
package au.com.solrotix.nowapps.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import au.com.solrotix.nowapps.AnalyticsManager;
import au.com.solrotix.nowapps.App;
import au.com.solrotix.nowapps.models.Video;

import com.comscore.analytics.comScore;
import com.ooyala.android.OoyalaPlayer;
import com.ooyala.android.OoyalaPlayerLayout;
import com.ooyala.android.PlayerDomain;
import com.ooyala.android.ui.OoyalaPlayerLayoutController;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

public class VideoPlayerFragment extends ViewFragment {

  /**
   * These four values are read from the arguments in onCreateView and are never changed
   * afterwards.
   */
  private String _embedCode;
  private String _videoExternalID;
  private String _videoTitle;
  private String _section;
  private OoyalaPlayer player = null;
  /**
   * This flag starts false, so the first onResume after creation does not call play a second time.
   */
  private Boolean isSuspended = false;
  /**
   * Only newInstance sets this to true. It is not stored in the arguments, so an instance the
   * system recreates with the no-argument constructor has false here.
   */
  public boolean showTitleInActionBar;

  /**
   * video must not be null. Each getter result is stored as a string argument.
   */
  public static VideoPlayerFragment newInstance(Video video, String section) {
    VideoPlayerFragment fragment = new VideoPlayerFragment();
    fragment.showTitleInActionBar = true;

    Bundle arguments = new Bundle();
    arguments.putString("embedCode", video.getEmbedCode());
    arguments.putString("videoExternalID", video.getExternalID());
    arguments.putString("videoTitle", video.getTitle());
    arguments.putString("section", section);
    fragment.setArguments(arguments);

    return fragment;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // getArguments is non-null only for instances built by newInstance, so constructing this
    // fragment directly throws a NullPointerException here.
    _embedCode = getArguments().getString("embedCode");
    _videoExternalID = getArguments().getString("videoExternalID");
    _videoTitle = getArguments().getString("videoTitle");
    _section = getArguments().getString("section");

    // A null title is set when the flag is false.
    if (showTitleInActionBar) {
      setTitle("Loading\u2026");
    } else {
      setTitle(null);
    }

    LinearLayout layout = new LinearLayout(getActivity());
    layout.setOrientation(LinearLayout.VERTICAL);
    layout.setBackgroundColor(Color.WHITE);

    // The player domain, provider code and ad set code all come from the current brand.
    PlayerDomain domain = new PlayerDomain(App.brand.getOoyalaPlayerDomain());
    OoyalaPlayerLayout playerLayout = new OoyalaPlayerLayout(this.getActivity());
    OoyalaPlayerLayoutController playerLayoutController = new OoyalaPlayerLayoutController(playerLayout, App.brand.getOoyalaPCode(), domain);
    layout.addView(playerLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

    this.player = playerLayoutController.getPlayer();
    this.player.setEmbedCodeWithAdSetCode(_embedCode, App.brand.getOoyalaAdSetCode());

    // Playback starts as soon as the view is built, before the fragment is resumed.
    this.player.play();

    this.player.addObserver(new Observer() {
      @Override
      public void update(Observable observable, final Object arg) {
        // Completion is reported with the same three context fields as the start event.
        if(arg == "playCompleted") {
          HashMap<String, Object> contextData = new HashMap<String, Object>();
          contextData.put("ContentType", "video");
          contextData.put("VideoID", _videoExternalID);
          contextData.put("VideoName", _videoTitle);
          AnalyticsManager.getInstance().trackOmnitureEvent("Video Complete", "video", _section, contextData);
        }
      }
    });

    // Marks the user as active while the player is on screen.
    comScore.onUxActive();

    // The start event is recorded once per view creation, so a recreated view records another
    // start.
    HashMap<String, Object> contextData = new HashMap<String, Object>();
    contextData.put("ContentType", "video");
    contextData.put("VideoID", _videoExternalID);
    contextData.put("VideoName", _videoTitle);
    AnalyticsManager.getInstance().trackOmnitureEvent("Video Start", "video", _section, contextData);

    return layout;
  }

  @Override public void onStop() {
    super.onStop();
    // Suspends after the pause from onPause; the flag set there restarts playback on resume.
    if (player != null) {
        player.suspend();
        isSuspended = true;
      }
    comScore.onUxInactive();
  }

  /**
   * A pause followed by a resume brings playback back: pause sets the flag to true, then onResume
   * calls play and clears it.
   */
  @Override public void onPause() {
    super.onPause();
    if (player != null) {
      player.pause();
        isSuspended = true;
      }
    comScore.onUxInactive();
  }

  /**
   * Restarts playback only after a pause or a stop. A first resume, or a resume after onDestroy
   * cleared the player, does nothing to playback.
   */
  @Override public void onResume() {
    super.onResume();
    if (player != null && isSuspended) {
      player.play();
      isSuspended = false;
    }
    comScore.onUxActive();
  }

  /**
   * After the reference is cleared, the null checks in the other lifecycle methods skip all player
   * calls.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    comScore.onUxInactive();
    player = null;
  }

}
