/*
 * Binds fra_guild_stream_detail, whose root is itself a RecyclerView, so no child lookups are
 * needed. inflate hands the root to bind, which casts it and stores it as both the private root
 * and mRecyclerView. bind fails only on a null view or a root that is not a RecyclerView.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sysaza.mobile.R;

public final class FraGuildStreamDetailBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView mRecyclerView;

  private FraGuildStreamDetailBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView mRecyclerView) {
    this.rootView = rootView;
    this.mRecyclerView = mRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FraGuildStreamDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fra_guild_stream_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FraGuildStreamDetailBinding bind(@NonNull View rootView) {
    // Casting null does not throw in Java. Without this check, a null root would be stored in both
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView mRecyclerView = (RecyclerView) rootView;

    return new FraGuildStreamDetailBinding((RecyclerView) rootView, mRecyclerView);
  }
}
