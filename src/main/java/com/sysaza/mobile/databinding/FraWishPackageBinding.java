/*
 * Binds the fra_wish_package layout to typed fields, including an EditText, a LinearLayout,
 * several TextViews and a RecyclerView. inflate builds the layout and delegates to bind. bind
 * checks nine ids in order and throws a NullPointerException naming the first missing view. The
 * binding keeps no state beyond these references.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysaza.mobile.R;

public final class FraWishPackageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Looked up by R.id.back_icon.
   */
  @NonNull
  public final ImageView hotPng;

  /**
   * Looked up by R.id.rl_user_bg and typed as TextView, so in this layout that id must hold a
   * TextView or a subclass.
   */
  @NonNull
  public final TextView payTotal;

  @NonNull
  public final LinearLayout cashBtn;

  /**
   * Looked up by R.id.bottom_tips.
   */
  @NonNull
  public final ImageView payBtn;

  @NonNull
  public final TextView tvPrice;

  /**
   * An EditText found by R.id.count; its text is read from the view directly, and the binding
   * caches no value.
   */
  @NonNull
  public final EditText count;

  /**
   * Looked up by R.id.image_view6 but typed as TextView. The view under that id must be a
   * TextView, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView tvTicket;

  @NonNull
  public final RecyclerView payList;

  private FraWishPackageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull ImageView hotPng, @NonNull TextView payTotal, @NonNull LinearLayout cashBtn,
      @NonNull ImageView payBtn, @NonNull TextView tvPrice, @NonNull EditText count,
      @NonNull TextView tvTicket, @NonNull RecyclerView payList) {
    this.rootView = rootView;
    this.back = back;
    this.hotPng = hotPng;
    this.payTotal = payTotal;
    this.cashBtn = cashBtn;
    this.payBtn = payBtn;
    this.tvPrice = tvPrice;
    this.count = count;
    this.tvTicket = tvTicket;
    this.payList = payList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, because addView is called on it
   * otherwise; the inflater itself never attaches the layout.
   */
  @NonNull
  public static FraWishPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fra_wish_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A break leaves id at the failed lookup, for example R.id.cash_btn when the first three views
   * exist. The return is reached only when all nine views were found and rootView is a
   * ConstraintLayout.
   */
  @NonNull
  public static FraWishPackageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.back_icon;
      ImageView hotPng = ViewBindings.findChildViewById(rootView, id);
      if (hotPng == null) {
        break missingId;
      }

      id = R.id.rl_user_bg;
      TextView payTotal = ViewBindings.findChildViewById(rootView, id);
      if (payTotal == null) {
        break missingId;
      }

      id = R.id.cash_btn;
      LinearLayout cashBtn = ViewBindings.findChildViewById(rootView, id);
      if (cashBtn == null) {
        break missingId;
      }

      id = R.id.bottom_tips;
      ImageView payBtn = ViewBindings.findChildViewById(rootView, id);
      if (payBtn == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.count;
      EditText count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.image_view6;
      TextView tvTicket = ViewBindings.findChildViewById(rootView, id);
      if (tvTicket == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView payList = ViewBindings.findChildViewById(rootView, id);
      if (payList == null) {
        break missingId;
      }

      return new FraWishPackageBinding((ConstraintLayout) rootView, back, hotPng, payTotal,
          cashBtn, payBtn, tvPrice, count, tvTicket, payList);
    }
    // getResourceName renders the id as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
