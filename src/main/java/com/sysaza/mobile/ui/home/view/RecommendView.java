/*
 * Lays out three RecommendCardView slots on one banner page and fills each from a HomeHotRoom.
 * RecommendBannerView creates one per page and calls the bind methods for as many rooms as that
 * page holds. Each bind method either loads the room's images and heat count or, when isBg is
 * true, sets the local home_img_vacant_position drawable. It then sets the caption and installs a
 * click listener. That listener opens the user profile screen for isBg rooms and otherwise starts
 * AudioRoomActivity with the room's uid.
 */
package com.sysaza.mobile.ui.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sysaza.base.core.bean.HomeHotRoom;
import com.sysaza.mobile.R;
import com.sysaza.mobile.ui.room.AudioRoomActivity;

import navigation.UserProfileNavigator;

public class RecommendView extends ConstraintLayout {
    private RecommendCardView cardFirst;
    private RecommendCardView cardSecond;
    private RecommendCardView cardThird;

    public RecommendView(Context context) {
        super(context);
        initViews(context);
    }

    public RecommendView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews(context);
    }

    public RecommendView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        View root = View.inflate(context, R.layout.view_recommend, this);
        this.cardFirst = root.findViewById(R.id.card_first);
        this.cardSecond = root.findViewById(R.id.card_second);
        this.cardThird = root.findViewById(R.id.card_third);
    }

    /**
     * For isBg rooms the profile is opened with only the context, without data from the room;
     * other rooms open AudioRoomActivity with their uid and the fixed remaining arguments.
     */
    private void onFirstCardClick(HomeHotRoom homeHotRoom, View view) {
        if (homeHotRoom.isBg()) {
            UserProfileNavigator.openProfile(getContext());
        } else {
            AudioRoomActivity.start(getContext(), homeHotRoom.getUid(), "2", "");
        }
    }

    private void onSecondCardClick(HomeHotRoom homeHotRoom, View view) {
        if (homeHotRoom.isBg()) {
            UserProfileNavigator.openProfile(getContext());
        } else {
            AudioRoomActivity.start(getContext(), homeHotRoom.getUid(), "2", "");
        }
    }

    private void onThirdCardClick(HomeHotRoom homeHotRoom, View view) {
        if (homeHotRoom.isBg()) {
            UserProfileNavigator.openProfile(getContext());
        } else {
            AudioRoomActivity.start(getContext(), homeHotRoom.getUid(), "2", "");
        }
    }

    /**
     * The room must not be null. The position argument does not change what is shown.
     */
    public void bindFirstCard(HomeHotRoom homeHotRoom, int position) {
        if (!homeHotRoom.isBg()) {
            this.cardFirst.setIvAvatarUrl(homeHotRoom.getAvatar());
            this.cardFirst.setIvLabelUrl(homeHotRoom.getTagPict());
            this.cardFirst.setTvRedu(String.valueOf(homeHotRoom.getDegree()));
            // A heat of 0 hides the count entirely instead of showing "0".
            this.cardFirst.setTvReduVisibility(homeHotRoom.getDegree() == 0 ? View.GONE : View.VISIBLE);
            // The frame and support label are loaded only for non-empty URLs; otherwise those
            // images keep what the layout gives them.
            if (homeHotRoom.getRecommTagPicUrl() != null && homeHotRoom.getRecommTagPicUrl().length() > 0) {
                this.cardFirst.setIvFrame(homeHotRoom.getRecommTagPicUrl());
            }
            if (homeHotRoom.getHotViewPicUrl() != null && homeHotRoom.getHotViewPicUrl().length() > 0) {
                this.cardFirst.setIvSupportlabel(homeHotRoom.getHotViewPicUrl());
            }
        } else {
            this.cardFirst.setIvAvatarID(R.drawable.home_img_vacant_position);
        }
        // The caption falls back to the nickname when the title is null or empty, for vacant and
        // normal rooms alike.
        this.cardFirst.setTvInformation((homeHotRoom.getTitle() == null || homeHotRoom.getTitle().length() <= 0) ? homeHotRoom.getNick() : homeHotRoom.getTitle());
        // The listener captures this room, so binding again replaces both the content and the
        // click target.
        this.cardFirst.setOnClickListener(view -> onFirstCardClick(homeHotRoom, view));
        // Forces the card visible whatever visibility the layout gives it.
        this.cardFirst.setVisibility(View.VISIBLE);
    }

    /**
     * Same binding as bindFirstCard, applied to the second slot.
     */
    public void bindSecondCard(HomeHotRoom homeHotRoom, int position) {
        if (!homeHotRoom.isBg()) {
            this.cardSecond.setIvAvatarUrl(homeHotRoom.getAvatar());
            this.cardSecond.setIvLabelUrl(homeHotRoom.getTagPict());
            this.cardSecond.setTvRedu(String.valueOf(homeHotRoom.getDegree()));
            this.cardSecond.setTvReduVisibility(homeHotRoom.getDegree() == 0 ? View.GONE : View.VISIBLE);
            if (homeHotRoom.getRecommTagPicUrl() != null && homeHotRoom.getRecommTagPicUrl().length() > 0) {
                this.cardSecond.setIvFrame(homeHotRoom.getRecommTagPicUrl());
            }
            if (homeHotRoom.getHotViewPicUrl() != null && homeHotRoom.getHotViewPicUrl().length() > 0) {
                this.cardSecond.setIvSupportlabel(homeHotRoom.getHotViewPicUrl());
            }
        } else {
            this.cardSecond.setIvAvatarID(R.drawable.home_img_vacant_position);
        }
        this.cardSecond.setTvInformation((homeHotRoom.getTitle() == null || homeHotRoom.getTitle().length() <= 0) ? homeHotRoom.getNick() : homeHotRoom.getTitle());
        this.cardSecond.setOnClickListener(view -> onSecondCardClick(homeHotRoom, view));
        this.cardSecond.setVisibility(View.VISIBLE);
    }

    /**
     * Same binding as bindFirstCard, applied to the third slot.
     */
    public void bindThirdCard(HomeHotRoom homeHotRoom, int position) {
        if (!homeHotRoom.isBg()) {
            this.cardThird.setIvAvatarUrl(homeHotRoom.getAvatar());
            this.cardThird.setIvLabelUrl(homeHotRoom.getTagPict());
            this.cardThird.setTvRedu(String.valueOf(homeHotRoom.getDegree()));
            this.cardThird.setTvReduVisibility(homeHotRoom.getDegree() == 0 ? View.GONE : View.VISIBLE);
            if (homeHotRoom.getRecommTagPicUrl() != null && homeHotRoom.getRecommTagPicUrl().length() > 0) {
                this.cardThird.setIvFrame(homeHotRoom.getRecommTagPicUrl());
            }
            if (homeHotRoom.getHotViewPicUrl() != null && homeHotRoom.getHotViewPicUrl().length() > 0) {
                this.cardThird.setIvSupportlabel(homeHotRoom.getHotViewPicUrl());
            }
        } else {
            this.cardThird.setIvAvatarID(R.drawable.home_img_vacant_position);
        }
        this.cardThird.setTvInformation((homeHotRoom.getTitle() == null || homeHotRoom.getTitle().length() <= 0) ? homeHotRoom.getNick() : homeHotRoom.getTitle());
        this.cardThird.setOnClickListener(view -> onThirdCardClick(homeHotRoom, view));
        this.cardThird.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
