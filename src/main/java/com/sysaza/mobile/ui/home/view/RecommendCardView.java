package com.sysaza.mobile.ui.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sysaza.base.utils.DensityUtils;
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
        View root = View.inflate(getContext(), 2131492954, this);
        this.ivAvatar = (ImageView) root.findViewById(2131297139);
        this.ivLabel = (ImageView) root.findViewById(2131297203);
        this.ivFrame = (ImageView) root.findViewById(2131297168);
        this.ivSupportLabel = (ImageView) root.findViewById(2131297276);
        this.tvRedu = (TextView) root.findViewById(2131298489);
        this.tvInformation = (TextView) root.findViewById(2131298434);
        ConstraintLayout constraintLayout = (ConstraintLayout) root.findViewById(2131296633);
        // Three cards share the screen width minus the margins
        int cardWidth = (DensityUtils.getScreenWidth(getContext()) - getContext().getResources().getDimensionPixelSize(2131165373)) / 3;
        // Height is the width plus a fixed extra dimension.
        int cardHeight = getContext().getResources().getDimensionPixelSize(2131165386) + cardWidth;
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
