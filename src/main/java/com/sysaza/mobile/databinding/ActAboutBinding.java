/*
 * Turns the act_about layout into typed view references. inflate builds the tree and passes its
 * root to bind. bind looks up the four required children by ID and either returns a holder with
 * final fields or throws, naming the first ID it could not find. Callers show getRoot and reach
 * the AppToolBar, the two text views and the inner LinearLayout through the public fields.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sysaza.mobile.R;
import com.sysaza.mobile.view.juxiao.AppToolBar;

public final class ActAboutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout constraint;

  @NonNull
  public final AppToolBar toolbar;

  @NonNull
  public final TextView wxTv;

  @NonNull
  public final TextView versionTv;

  private ActAboutBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout constraint, @NonNull AppToolBar toolbar, @NonNull TextView wxTv, @NonNull TextView versionTv) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.toolbar = toolbar;
    this.wxTv = wxTv;
    this.versionTv = versionTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root rather than parent, while parent
    // still supplies layout parameters; the optional attach follows.
    View root = inflater.inflate(R.layout.act_about, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAboutBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so after a break it names the missing view; the first miss
    // ends the search.
    int id;
    missingId: {
      id = R.id.constraint;
      LinearLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wx_tv;
      TextView wxTv = ViewBindings.findChildViewById(rootView, id);
      if (wxTv == null) {
        break missingId;
      }

      id = R.id.version_tv;
      TextView versionTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      // Casts on the assumption that the layout's root is a FrameLayout.
      return new ActAboutBinding((FrameLayout) rootView, constraint, toolbar, wxTv, versionTv);
    }
    // Example: if only versionTv is absent, id is R.id.version_tv and the message ends with that
    // ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
