/*
 * Binds the music list layout: two tab labels with an indicator view for each, a search field with
 * clear and cancel controls, a search-history list, two pagers for the song lists and the search
 * results, and two layouts named for the playing and not-playing states. inflate builds the tree
 * and calls bind, which resolves all twenty-five children in declaration order; if any one is
 * absent, no binding is created. The binding holds references only and sets no visibility or text,
 * so which part is shown is left to the code that uses it.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;
import com.sysaza.mobile.R;

/** The room's music panel: my songs and hot songs, search with history, and the player bar. */
public final class FraMusicListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a plain View, so callers see only View methods whatever widget the layout uses for it.
   */
  @NonNull
  public final View topCl;

  /**
   * Bound under the id view and, like topCl, typed as a plain View.
   */
  @NonNull
  public final View view;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvMymusic;

  @NonNull
  public final TextView tvHotmusic;

  /**
   * Both indicators are plain Views. The binding does not tie them to their tab labels, so pairing
   * tvMymusic with indicatorMyMusic is up to the caller.
   */
  @NonNull
  public final View indicatorMyMusic;

  @NonNull
  public final View indicatorHotMusic;

  @NonNull
  public final ImageView ivMusicMore;

  /**
   * The only editable field in this binding; its text is neither read nor watched here.
   */
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView searchCancelTv;

  @NonNull
  public final TextView tvMusicNum;

  @NonNull
  public final LinearLayout llSearchHistory;

  @NonNull
  public final TextView clearTv;

  @NonNull
  public final RecyclerView rvSearchHistory;

  /**
   * An androidx.viewpager ViewPager, which takes a PagerAdapter, whereas vpSearchResult below is a
   * ViewPager2, which takes a RecyclerView.Adapter. Code that sets adapters must match each
   * pager's type.
   */
  @NonNull
  public final ViewPager vpMusicList;

  @NonNull
  public final ViewPager2 vpSearchResult;

  /**
   * llPlaying and llNotPlaying are both required in the layout. bind sets the visibility of
   * neither, so both exist at once and the caller chooses which to show.
   */
  @NonNull
  public final LinearLayout llPlaying;

  @NonNull
  public final TextView tvMusicTitle;

  @NonNull
  public final TextView tvCurrentTime;

  /**
   * Its range and progress keep the layout's values; bind does not touch them or attach a
   * listener.
   */
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final ImageView ivMusicState;

  @NonNull
  public final ImageView ivMusicTuning;

  @NonNull
  public final LinearLayout llNotPlaying;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private FraMusicListBinding(@NonNull LinearLayout rootView, @NonNull View topCl, @NonNull View view, @NonNull ImageView ivBack, @NonNull TextView tvMymusic, @NonNull TextView tvHotmusic, @NonNull View indicatorMyMusic, @NonNull View indicatorHotMusic, @NonNull ImageView ivMusicMore, @NonNull EditText etSearch, @NonNull ImageView ivClose, @NonNull TextView searchCancelTv, @NonNull TextView tvMusicNum, @NonNull LinearLayout llSearchHistory, @NonNull TextView clearTv, @NonNull RecyclerView rvSearchHistory, @NonNull ViewPager vpMusicList, @NonNull ViewPager2 vpSearchResult, @NonNull LinearLayout llPlaying, @NonNull TextView tvMusicTitle, @NonNull TextView tvCurrentTime, @NonNull SeekBar seekBar, @NonNull TextView tvDuration, @NonNull ImageView ivMusicState, @NonNull ImageView ivMusicTuning, @NonNull LinearLayout llNotPlaying) {
    this.rootView = rootView;
    this.topCl = topCl;
    this.view = view;
    this.ivBack = ivBack;
    this.tvMymusic = tvMymusic;
    this.tvHotmusic = tvHotmusic;
    this.indicatorMyMusic = indicatorMyMusic;
    this.indicatorHotMusic = indicatorHotMusic;
    this.ivMusicMore = ivMusicMore;
    this.etSearch = etSearch;
    this.ivClose = ivClose;
    this.searchCancelTv = searchCancelTv;
    this.tvMusicNum = tvMusicNum;
    this.llSearchHistory = llSearchHistory;
    this.clearTv = clearTv;
    this.rvSearchHistory = rvSearchHistory;
    this.vpMusicList = vpMusicList;
    this.vpSearchResult = vpSearchResult;
    this.llPlaying = llPlaying;
    this.tvMusicTitle = tvMusicTitle;
    this.tvCurrentTime = tvCurrentTime;
    this.seekBar = seekBar;
    this.tvDuration = tvDuration;
    this.ivMusicState = ivMusicState;
    this.ivMusicTuning = ivMusicTuning;
    this.llNotPlaying = llNotPlaying;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FraMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FraMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; when attachToParent is true the parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.fra_music_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FraMusicListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow declaration order, and the first absent id stops the search. For example, a
    // layout lacking seekBar fails after tvCurrentTime is found, and tvDuration is never looked
    // up.
    missingId: {
      id = R.id.topCl;
      View topCl = ViewBindings.findChildViewById(rootView, id);
      if (topCl == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_mymusic;
      TextView tvMymusic = ViewBindings.findChildViewById(rootView, id);
      if (tvMymusic == null) {
        break missingId;
      }

      id = R.id.tv_hotmusic;
      TextView tvHotmusic = ViewBindings.findChildViewById(rootView, id);
      if (tvHotmusic == null) {
        break missingId;
      }

      id = R.id.indicatorMyMusic;
      View indicatorMyMusic = ViewBindings.findChildViewById(rootView, id);
      if (indicatorMyMusic == null) {
        break missingId;
      }

      id = R.id.indicatorHotMusic;
      View indicatorHotMusic = ViewBindings.findChildViewById(rootView, id);
      if (indicatorHotMusic == null) {
        break missingId;
      }

      id = R.id.iv_music_more;
      ImageView ivMusicMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicMore == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.search_cancel_tv;
      TextView searchCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (searchCancelTv == null) {
        break missingId;
      }

      id = R.id.tvMusicNum;
      TextView tvMusicNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicNum == null) {
        break missingId;
      }

      id = R.id.llSearchHistory;
      LinearLayout llSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (llSearchHistory == null) {
        break missingId;
      }

      id = R.id.clear_tv;
      TextView clearTv = ViewBindings.findChildViewById(rootView, id);
      if (clearTv == null) {
        break missingId;
      }

      id = R.id.rvSearchHistory;
      RecyclerView rvSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchHistory == null) {
        break missingId;
      }

      id = R.id.vpMusicList;
      ViewPager vpMusicList = ViewBindings.findChildViewById(rootView, id);
      if (vpMusicList == null) {
        break missingId;
      }

      id = R.id.vpSearchResult;
      ViewPager2 vpSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (vpSearchResult == null) {
        break missingId;
      }

      id = R.id.llPlaying;
      LinearLayout llPlaying = ViewBindings.findChildViewById(rootView, id);
      if (llPlaying == null) {
        break missingId;
      }

      id = R.id.tvMusicTitle;
      TextView tvMusicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicTitle == null) {
        break missingId;
      }

      id = R.id.tvCurrentTime;
      TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.iv_music_state;
      ImageView ivMusicState = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicState == null) {
        break missingId;
      }

      id = R.id.iv_music_tuning;
      ImageView ivMusicTuning = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicTuning == null) {
        break missingId;
      }

      id = R.id.llNotPlaying;
      LinearLayout llNotPlaying = ViewBindings.findChildViewById(rootView, id);
      if (llNotPlaying == null) {
        break missingId;
      }

      // Many arguments share a type, such as the TextViews and ImageViews, so a swapped pair here
      // would still compile and silently bind the wrong view. The order must follow the
      // constructor's parameters exactly.
      return new FraMusicListBinding((LinearLayout) rootView, topCl, view, ivBack, tvMymusic, tvHotmusic, indicatorMyMusic, indicatorHotMusic, ivMusicMore, etSearch, ivClose, searchCancelTv, tvMusicNum, llSearchHistory, clearTv, rvSearchHistory, vpMusicList, vpSearchResult, llPlaying, tvMusicTitle, tvCurrentTime, seekBar, tvDuration, ivMusicState, ivMusicTuning, llNotPlaying);
    }
    // id still holds the value assigned just before the failed lookup, so the message names that
    // view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
