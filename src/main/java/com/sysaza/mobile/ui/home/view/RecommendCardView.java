/*
 * Shows a single room card: an avatar with a frame overlay, two label images, a heat count and an
 * information line, sized so three cards fit across the screen. initViews inflates the layout and
 * fixes the card and image sizes once, at construction; the setters only change content, loading
 * URLs through ImageLoadUtils.
 */
package com.sysaza.mobile.ui.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sysaza.base.utils.DensityUtils;
import com.sysaza.mobile.R;
import com.sysaza.mobile.utils.image.ImageLoadUtils;

public class RecommendCardView extends ConstraintLayout {
    private ImageView ivAvatar;
    private ImageView ivFrame;
    private ImageView ivLabel;
    private ImageView ivSupportLabel;
    private TextView tvInformation;
    private TextView tvRedu;

    public RecommendCardView(Context context) {
        super(context);
        initViews();
    }

    public RecommendCardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    public RecommendCardView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initViews();
    }

    private void initViews() {
        View root = View.inflate(getContext(), R.layout.view_recommend_card, this);
        this.ivAvatar = root.findViewById(R.id.avatar_one);
        this.ivLabel = root.findViewById(R.id.iv_label);
        this.ivFrame = root.findViewById(R.id.iv_frame);
        this.ivSupportLabel = root.findViewById(R.id.iv_support_label);
        this.tvRedu = root.findViewById(R.id.count_text_6);
        this.tvInformation = root.findViewById(R.id.tv_information);
        ConstraintLayout constraintLayout = root.findViewById(R.id.card_constraint_layout);
        // Three cards share the screen width minus the margins
        int cardWidth = (DensityUtils.getScreenWidth(getContext()) - getContext().getResources().getDimensionPixelSize(R.dimen.recommend_card_spacing)) / 3;
        int cardHeight = getContext().getResources().getDimensionPixelSize(R.dimen.recommend_card_extra_height) + cardWidth;
        ViewGroup.LayoutParams layoutParams = constraintLayout.getLayoutParams();
        layoutParams.width = cardWidth;
        layoutParams.height = cardHeight;
        constraintLayout.setLayoutParams(layoutParams);
        // The avatar and the frame get the same square size so the frame lines up exactly over the
        // avatar.
        ViewGroup.LayoutParams avatarParams = this.ivAvatar.getLayoutParams();
        avatarParams.width = cardWidth;
        avatarParams.height = cardWidth;
        this.ivAvatar.setLayoutParams(avatarParams);
        ViewGroup.LayoutParams frameParams = this.ivFrame.getLayoutParams();
        frameParams.width = cardWidth;
        frameParams.height = cardWidth;
        this.ivFrame.setLayoutParams(frameParams);
    }

    /**
     * Sets a local drawable instead of loading a URL.
     */
    public void setIvAvatarID(int resId) {
        this.ivAvatar.setImageResource(resId);
    }

    public void setIvAvatarUrl(String url) {
        ImageLoadUtils.loadImage(url, this.ivAvatar);
    }

    public void setIvFrame(String url) {
        ImageLoadUtils.loadImage(url, this.ivFrame);
    }

    public void setIvLabelUrl(String url) {
        ImageLoadUtils.loadImage(url, this.ivLabel);
    }

    public void setIvSupportlabel(String url) {
        ImageLoadUtils.loadImage(url, this.ivSupportLabel);
    }

    public void setTvInformation(String text) {
        this.tvInformation.setText(text);
    }

    public void setTvRedu(String text) {
        this.tvRedu.setText(text);
    }

    /**
     * Expects a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setTvReduVisibility(int visibility) {
        this.tvRedu.setVisibility(visibility);
    }
}
