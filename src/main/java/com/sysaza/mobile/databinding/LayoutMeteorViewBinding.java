/*
 * Binds a ConstraintLayout root that holds two animation players, an AnimView and an
 * SVGAImageView, into final fields. inflate builds the tree detached, adds it to the given parent
 * only on request, and then passes it to bind. bind looks up both children by id and throws with
 * the missing id's resource name if either is absent.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.sysaza.mobile.R;
import com.tencent.qgame.animplayer.AnimView;

public final class LayoutMeteorViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnimView animView;

  @NonNull
  public final SVGAImageView svgaImageView;

  private LayoutMeteorViewBinding(@NonNull ConstraintLayout rootView, @NonNull AnimView animView,
      @NonNull SVGAImageView svgaImageView) {
    this.rootView = rootView;
    this.animView = animView;
    this.svgaImageView = svgaImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This class offers only this three-argument inflate; with attachToParent true, the parent must
   * be non-null.
   */
  @NonNull
  public static LayoutMeteorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_meteor_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMeteorViewBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    // animation_view is looked up first, so if both players are missing, the message names
    // animation_view.
    missingId: {
      id = R.id.animation_view;
      AnimView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.svgaImageView;
      SVGAImageView svgaImageView = ViewBindings.findChildViewById(rootView, id);
      if (svgaImageView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException, not the missing-id error, if the layout root is
      // not a ConstraintLayout.
      return new LayoutMeteorViewBinding((ConstraintLayout) rootView, animView, svgaImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
