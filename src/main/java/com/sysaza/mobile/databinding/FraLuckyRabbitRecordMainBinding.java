/*
 * Binds the record screen layout: a back icon, a close area, two tab labels and a ViewPager2
 * pager. inflate builds the view tree and hands it to bind, which looks up the five children once
 * and stores them in final fields, so later code reads fields instead of searching the tree. The
 * object keeps no other state and changes nothing in the views.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.sysaza.mobile.R;

/** Lucky rabbit records: all and mine, in two tabs. */
public final class FraLuckyRabbitRecordMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  /**
   * Typed as a plain View, so only View methods such as setting a click listener are available
   * without a cast.
   */
  @NonNull
  public final View closeView;

  @NonNull
  public final TextView allRecordTv;

  @NonNull
  public final TextView myRecordTv;

  @NonNull
  public final ViewPager2 viewPager;

  private FraLuckyRabbitRecordMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIv, @NonNull View closeView, @NonNull TextView allRecordTv, @NonNull TextView myRecordTv, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.closeView = closeView;
    this.allRecordTv = allRecordTv;
    this.myRecordTv = myRecordTv;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FraLuckyRabbitRecordMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FraLuckyRabbitRecordMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done separately by addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fra_lucky_rabbit_record_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FraLuckyRabbitRecordMainBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order and stop at the first null. id always holds the id of the
    // last attempted lookup, and that is the id the exception reports.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.close_view;
      View closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.all_record_tv;
      TextView allRecordTv = ViewBindings.findChildViewById(rootView, id);
      if (allRecordTv == null) {
        break missingId;
      }

      id = R.id.my_record_tv;
      TextView myRecordTv = ViewBindings.findChildViewById(rootView, id);
      if (myRecordTv == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FraLuckyRabbitRecordMainBinding((LinearLayout) rootView, backIv, closeView, allRecordTv, myRecordTv, viewPager);
    }
    // getResourceName turns the int id into its full package:type/name form for the message, so a
    // missing my_record_tv is reported by name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
