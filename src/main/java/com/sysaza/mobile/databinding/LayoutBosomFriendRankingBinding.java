/*
 * Binds layout_bosom_friend_ranking: a LinearLayout root holding an AppToolBar, a RecyclerView, a
 * meLayout LinearLayout, and images and texts for a ranking number, a value and two image/nickname
 * pairs (own and friend). bind resolves all eleven children once, and the private constructor
 * stores them in final public fields. Callers fill the views through this object. Any missing
 * child makes bind throw, so the layout file and this class must keep the same set of IDs.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sysaza.mobile.R;
import com.sysaza.mobile.view.juxiao.AppToolBar;

public final class LayoutBosomFriendRankingBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * AppToolBar comes from the app's own view package. The binding only stores the instance found
     * in the tree.
     */
    public final AppToolBar toolBar;
    public final RecyclerView recyclerView;
    public final LinearLayout meLayout;
    public final ImageView ivBg;
    public final ImageView ivRankingNum;
    public final TextView tvRankingNum;
    public final TextView tvValue;
    public final ImageView ivOwn;
    public final TextView tvNickNameOwn;
    public final ImageView ivFriend;
    public final TextView tvNickNameFriend;

    private LayoutBosomFriendRankingBinding(LinearLayout rootView, AppToolBar toolBar, RecyclerView recyclerView, LinearLayout meLayout, ImageView ivBg, ImageView ivRankingNum, TextView tvRankingNum, TextView tvValue, ImageView ivOwn, TextView tvNickNameOwn, ImageView ivFriend, TextView tvNickNameFriend) {
        this.rootView = rootView;
        this.toolBar = toolBar;
        this.recyclerView = recyclerView;
        this.meLayout = meLayout;
        this.ivBg = ivBg;
        this.ivRankingNum = ivRankingNum;
        this.tvRankingNum = tvRankingNum;
        this.tvValue = tvValue;
        this.ivOwn = ivOwn;
        this.tvNickNameOwn = tvNickNameOwn;
        this.ivFriend = ivFriend;
        this.tvNickNameFriend = tvNickNameFriend;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static LayoutBosomFriendRankingBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent is used only to produce layout params for the inflated root. Attachment happens
     * through addView, which throws NullPointerException if z is true and viewGroup is null.
     */
    public static LayoutBosomFriendRankingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.layout_bosom_friend_ranking, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static LayoutBosomFriendRankingBinding bind(View view) {
        // Each lookup returns the first match in child order among the root's descendants. A null
        // result here is not acted on until the combined check below.
        AppToolBar toolBar = ViewBindings.findChildViewById(view, R.id.toolBar);
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerView);
        LinearLayout meLayout = ViewBindings.findChildViewById(view, R.id.meLayout);
        ImageView ivBg = ViewBindings.findChildViewById(view, R.id.ivBg);
        ImageView ivRankingNum = ViewBindings.findChildViewById(view, R.id.ivRankingNum);
        TextView tvRankingNum = ViewBindings.findChildViewById(view, R.id.tvRankingNum);
        TextView tvValue = ViewBindings.findChildViewById(view, R.id.tvValue);
        ImageView ivOwn = ViewBindings.findChildViewById(view, R.id.ivOwn);
        TextView tvNickNameOwn = ViewBindings.findChildViewById(view, R.id.tvNickNameOwn);
        ImageView ivFriend = ViewBindings.findChildViewById(view, R.id.ivFriend);
        TextView tvNickNameFriend = ViewBindings.findChildViewById(view, R.id.tvNickNameFriend);
        // This is one OR over all eleven results, so a single missing child fails the whole bind.
        // The message names only the layout, so finding the absent ID means checking the XML by
        // hand.
        if (toolBar == null || recyclerView == null || meLayout == null || ivBg == null || ivRankingNum == null || tvRankingNum == null || tvValue == null || ivOwn == null || tvNickNameOwn == null || ivFriend == null || tvNickNameFriend == null) {
            throw new NullPointerException("Missing required view in layout_bosom_friend_ranking");
        }
        return new LayoutBosomFriendRankingBinding((LinearLayout) view, toolBar, recyclerView, meLayout, ivBg, ivRankingNum, tvRankingNum, tvValue, ivOwn, tvNickNameOwn, ivFriend, tvNickNameFriend);
    }
}
