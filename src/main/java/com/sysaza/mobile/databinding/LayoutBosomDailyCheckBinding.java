/*
 * Binds the layout_bosom_daily_check layout, resolved through the imported R class, whose root is
 * a FrameLayout. Its fields hold a CalendarView, a plain divider View, a LinearLayout, two
 * ImageViews and two TextViews. Only the three-argument inflate exists. It builds the tree and
 * calls bind, which finds the seven children in a fixed order and then either builds the binding
 * or throws with the first missing id.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kizitonwose.calendar.view.CalendarView;
import com.netease.nim.uikit.R;

public final class LayoutBosomDailyCheckBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final CalendarView calendarView;

  /**
   * Typed as plain View, so any widget with R.id.divider satisfies this lookup without a cast
   * failure.
   */
  public final View divider;

  public final ImageView icDailyCheck;

  /**
   * Found by R.id.icon_eighth.
   */
  public final ImageView icHistoryOperation;

  public final LinearLayout linearLayout;

  public final TextView tvDailyCheck;

  /**
   * Found by R.id.cancel_text.
   */
  public final TextView tvHistoryOperation;

  private LayoutBosomDailyCheckBinding(FrameLayout rootView,
      CalendarView calendarView, View divider, ImageView icDailyCheck,
      ImageView icHistoryOperation, LinearLayout linearLayout,
      TextView tvDailyCheck, TextView tvHistoryOperation) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.divider = divider;
    this.icDailyCheck = icDailyCheck;
    this.icHistoryOperation = icHistoryOperation;
    this.linearLayout = linearLayout;
    this.tvDailyCheck = tvDailyCheck;
    this.tvHistoryOperation = tvHistoryOperation;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * There is no one-argument overload, so callers without a container pass null and false. parent
   * must be non-null when attachToParent is true.
   */
  public static LayoutBosomDailyCheckBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the parent's layout params but returns the inflated root rather
    // than parent, so bind gets the FrameLayout. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_bosom_daily_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutBosomDailyCheckBinding bind(View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Example: if calendar_view is found but divider is absent, id holds R.id.divider at the
    // break. The five later lookups are skipped and the message names divider.
    missingId: {
      id = R.id.calendar_view;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ic_daily_check;
      ImageView icDailyCheck = ViewBindings.findChildViewById(rootView, id);
      if (icDailyCheck == null) {
        break missingId;
      }

      id = R.id.icon_eighth;
      ImageView icHistoryOperation = ViewBindings.findChildViewById(rootView, id);
      if (icHistoryOperation == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.tv_daily_check;
      TextView tvDailyCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyCheck == null) {
        break missingId;
      }

      id = R.id.cancel_text;
      TextView tvHistoryOperation = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryOperation == null) {
        break missingId;
      }

      // This is the only cast of the root, so a root that is not a FrameLayout throws
      // ClassCastException only after all seven lookups have succeeded.
      return new LayoutBosomDailyCheckBinding((FrameLayout) rootView, calendarView, divider,
          icDailyCheck, icHistoryOperation, linearLayout, tvDailyCheck, tvHistoryOperation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
