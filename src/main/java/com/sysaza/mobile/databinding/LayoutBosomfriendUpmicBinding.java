/*
 * Binds the layout_bosomfriend_upmic layout, a ConstraintLayout root holding one SVGAImageView
 * from the SVGA player library. inflate creates the tree and passes it to bind, which either wraps
 * the root and that one child or throws if the child's ID is not found.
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

public final class LayoutBosomfriendUpmicBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  @NonNull
  public final SVGAImageView svgaView;

  private LayoutBosomfriendUpmicBinding(@NonNull ConstraintLayout rootView,
      @NonNull SVGAImageView svgaView) {
    this.rootView = rootView;
    this.svgaView = svgaView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBosomfriendUpmicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params at this point; the root is attached below if
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_bosomfriend_upmic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBosomfriendUpmicBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the labeled block exits only when svgaView is missing, so the
    // exception after the block always names R.id.svgaView.
    missingId: {
      id = R.id.svgaView;
      SVGAImageView svgaView = ViewBindings.findChildViewById(rootView, id);
      if (svgaView == null) {
        break missingId;
      }

      return new LayoutBosomfriendUpmicBinding((ConstraintLayout) rootView, svgaView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
