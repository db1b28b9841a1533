/*
 * Binds the player view layout. Its FrameLayout root contains another FrameLayout, two plain
 * views, a song-name text, three ImageViews for previous, play-pause and next, and a volume seek
 * bar. inflate builds the tree and passes it to bind, which resolves the eight children in order
 * and constructs the binding only when every one exists. Nothing here reacts to taps or volume
 * changes; the fields are references for the code that wires those up.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sysaza.mobile.R;

/** The room's small music player: song name, previous/play-pause/next, volume, and the way to the song list. */
public final class FraMusicPlayerViewBinding implements ViewBinding {
  /**
   * flRoot is looked up among the root's descendants, so it is a different view from the one
   * getRoot returns.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flRoot;

  /**
   * Typed as a plain View, like musicListMore, so only View-level calls work on it without a cast.
   */
  @NonNull
  public final View packUp;

  @NonNull
  public final TextView musicName;

  @NonNull
  public final View musicListMore;

  /**
   * musicPlayPro, musicPlayPause and musicPlayNext are all ImageViews, so swapping two of them in
   * the constructor call would still compile; the argument order matters.
   */
  @NonNull
  public final ImageView musicPlayPro;

  @NonNull
  public final ImageView musicPlayPause;

  @NonNull
  public final ImageView musicPlayNext;

  /**
   * Its max and progress come from the layout; bind sets no range and no change listener.
   */
  @NonNull
  public final SeekBar volumeSeekBar;

  private FraMusicPlayerViewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRoot, @NonNull View packUp, @NonNull TextView musicName, @NonNull View musicListMore, @NonNull ImageView musicPlayPro, @NonNull ImageView musicPlayPause, @NonNull ImageView musicPlayNext, @NonNull SeekBar volumeSeekBar) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.packUp = packUp;
    this.musicName = musicName;
    this.musicListMore = musicListMore;
    this.musicPlayPro = musicPlayPro;
    this.musicPlayPause = musicPlayPause;
    this.musicPlayNext = musicPlayNext;
    this.volumeSeekBar = volumeSeekBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FraMusicPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FraMusicPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; when attachToParent is true it must be non-null,
    // because the root is added to it.
    View root = inflater.inflate(R.layout.fra_music_player_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FraMusicPlayerViewBinding bind(@NonNull View rootView) {
    int id;
    // Children are resolved in field order. For example, if music_name is absent, fl_root and
    // pack_up are found first, then the block breaks and the remaining five are never searched.
    missingId: {
      id = R.id.fl_root;
      FrameLayout flRoot = ViewBindings.findChildViewById(rootView, id);
      if (flRoot == null) {
        break missingId;
      }

      id = R.id.pack_up;
      View packUp = ViewBindings.findChildViewById(rootView, id);
      if (packUp == null) {
        break missingId;
      }

      id = R.id.music_name;
      TextView musicName = ViewBindings.findChildViewById(rootView, id);
      if (musicName == null) {
        break missingId;
      }

      id = R.id.music_list_more;
      View musicListMore = ViewBindings.findChildViewById(rootView, id);
      if (musicListMore == null) {
        break missingId;
      }

      id = R.id.music_play_pro;
      ImageView musicPlayPro = ViewBindings.findChildViewById(rootView, id);
      if (musicPlayPro == null) {
        break missingId;
      }

      id = R.id.music_play_pause;
      ImageView musicPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (musicPlayPause == null) {
        break missingId;
      }

      id = R.id.music_play_next;
      ImageView musicPlayNext = ViewBindings.findChildViewById(rootView, id);
      if (musicPlayNext == null) {
        break missingId;
      }

      id = R.id.volumeSeekBar;
      SeekBar volumeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (volumeSeekBar == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException.
      return new FraMusicPlayerViewBinding((FrameLayout) rootView, flRoot, packUp, musicName, musicListMore, musicPlayPro, musicPlayPause, musicPlayNext, volumeSeekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
