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

/**
 * One room card: avatar with frame, tag labels, heat text and a title line, sized to a third of
 * the screen width.
 */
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

    public RecommendCardView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initViews();
    }

    private void initViews() {
        View root = View.inflate(getContext(), R.layout.view_recommend_card, this);
        this.ivAvatar = (ImageView) root.findViewById(R.id.avatar_one);
        this.ivLabel = (ImageView) root.findViewById(R.id.iv_label);
        this.ivFrame = (ImageView) root.findViewById(R.id.iv_frame);
        this.ivSupportLabel = (ImageView) root.findViewById(R.id.iv_support_label);
        this.tvRedu = (TextView) root.findViewById(R.id.count_text_6);
        this.tvInformation = (TextView) root.findViewById(R.id.tv_information);
        ConstraintLayout constraintLayout = (ConstraintLayout) root.findViewById(R.id.card_constraint_layout);
        // Three cards share the screen width minus the margins
        int cardWidth = (DensityUtils.getScreenWidth(getContext()) - getContext().getResources().getDimensionPixelSize(R.dimen.recommend_card_spacing)) / 3;
        // Height is the width plus a fixed extra dimension.
        int cardHeight = getContext().getResources().getDimensionPixelSize(R.dimen.recommend_card_extra_height) + cardWidth;
        ViewGroup.LayoutParams layoutParams = constraintLayout.getLayoutParams();
        layoutParams.width = cardWidth;
        layoutParams.height = cardHeight;
        constraintLayout.setLayoutParams(layoutParams);
        // Avatar and frame are both square at the card width, so they cover the same area.
        ViewGroup.LayoutParams layoutParams2 = this.ivAvatar.getLayoutParams();
        layoutParams2.width = cardWidth;
        layoutParams2.height = cardWidth;
        this.ivAvatar.setLayoutParams(layoutParams2);
        ViewGroup.LayoutParams layoutParams3 = this.ivFrame.getLayoutParams();
        layoutParams3.width = cardWidth;
        layoutParams3.height = cardWidth;
        this.ivFrame.setLayoutParams(layoutParams3);
    }

    public void setIvAvatarID(int i) {
        this.ivAvatar.setImageResource(i);
    }

    public void setIvAvatarUrl(String str) {
        ImageLoadUtils.loadImage(str, this.ivAvatar);
    }

    public void setIvFrame(String str) {
        ImageLoadUtils.loadImage(str, this.ivFrame);
    }

    public void setIvLabelUrl(String str) {
        ImageLoadUtils.loadImage(str, this.ivLabel);
    }

    public void setIvSupportlabel(String str) {
        ImageLoadUtils.loadImage(str, this.ivSupportLabel);
    }

    public void setTvInformation(String str) {
        this.tvInformation.setText(str);
    }

    public void setTvRedu(String str) {
        this.tvRedu.setText(str);
    }

    /**
     * Takes a View visibility constant such as View.GONE.
     */
    public void setTvReduVisibility(int i) {
        this.tvRedu.setVisibility(i);
    }
}
