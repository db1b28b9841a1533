/*
 * Binds the fragment_global_travel_today_ranking layout: three images, a title and a subtitle, an
 * avatar with its name, badge and value, and a RecyclerView, all under a ConstraintLayout root.
 * inflate produces the tree and hands it to bind, which resolves ten children by id in a fixed
 * order. The root is also exposed as contentLayout. Construction happens only after every lookup
 * succeeds; a missing view ends in an exception naming its id.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sysaza.mobile.R;

public final class FragmentGlobalTravelTodayRankingBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView firstImage;

  public final ImageView secondImage;

  public final ImageView thirdImage;

  public final ConstraintLayout contentLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  public final RoundedImageView avatarImage;

  public final TextView nameText;

  public final ImageView badgeImage;

  public final TextView valueText;

  public final RecyclerView recyclerView;

  /**
   * Private, so every field set here has already been checked as non-null by bind.
   */
  private FragmentGlobalTravelTodayRankingBinding(ConstraintLayout rootView, ImageView firstImage,
      ImageView secondImage, ImageView thirdImage, ConstraintLayout contentLayout,
      TextView titleText, TextView subtitleText, RoundedImageView avatarImage, TextView nameText,
      ImageView badgeImage, TextView valueText, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.badgeImage = badgeImage;
    this.valueText = valueText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGlobalTravelTodayRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is this layout's root, not parent.
    View root = inflater.inflate(R.layout.fragment_global_travel_today_ranking, parent, false);
    // A null parent with attachToParent true throws NullPointerException at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGlobalTravelTodayRankingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Ten lookups run in the order written, each followed by a null check that breaks out with id
    // still set. For example, if back_icon and rl_user_bg are present but divider_5 is absent, the
    // third check breaks and the message names divider_5, whatever the later views contain.
    missingId: {
      id = R.id.back_icon;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.rl_user_bg;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.divider_5;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      // The root doubles as contentLayout and needs no lookup, so it adds no failure point; the
      // cast fails only if the root is not a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.title_text_9;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text_3;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.owner_avatar;
      // The avatar is a RoundedImageView from the makeramen library; if the view with this id has
      // another type, the assignment throws ClassCastException rather than taking the missing-view
      // path.
      RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.text_view2;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.badge_image_2;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.recycler_view_4;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views.
      return new FragmentGlobalTravelTodayRankingBinding((ConstraintLayout) rootView, firstImage,
          secondImage, thirdImage, contentLayout, titleText, subtitleText, avatarImage, nameText,
          badgeImage, valueText, recyclerView);
    }
    // getResourceName gives a readable package:type/name string for the id that broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
