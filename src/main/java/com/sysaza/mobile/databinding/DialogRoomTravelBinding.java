/*
 * Binds dialog_room_travel, a layout whose root is itself a ViewPager2; bind does no child lookup
 * and stores that single view as both the root and pager.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.sysaza.mobile.R;

public final class DialogRoomTravelBinding implements ViewBinding {
  @NonNull
  private final ViewPager2 rootView;

  @NonNull
  public final ViewPager2 pager;

  private DialogRoomTravelBinding(@NonNull ViewPager2 rootView, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ViewPager2 getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomTravelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_room_travel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomTravelBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException with the message rootView, since the cast
    // below would pass null through and build a binding holding nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    ViewPager2 pager = (ViewPager2) rootView;

    return new DialogRoomTravelBinding(pager, pager);
  }
}
