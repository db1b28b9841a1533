/*
 * Builds one bottom-bar tab from styled attributes: an icon and a title inflated from a layout,
 * with separate icon resources and text colors for the selected and normal states. updateState
 * picks the state's text color and icon and passes the icon to applyIcon. applyIcon resizes the
 * icon view and sets the bundled resource. Then, if SPUtils holds a non-empty URL under a key
 * chosen by state and position, it loads that image over the resource. MainTabLayout calls
 * updateState on every tab, each with its fixed position.
 */
package com.sysaza.mobile.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SPUtils;
import com.sysaza.base.utils.DensityUtils;
import com.sysaza.mobile.R;
import com.sysaza.mobile.utils.image.ImageLoadUtils;

/**
 * MainTabLayout里的tab
 */
public class MainTab extends FrameLayout {

    /**
     * Fallback for both text colors, so a tab without color attributes looks the same whether
     * selected or not.
     */
    private static final int DEFAULT_TEXT_COLOR = Color.parseColor("#333333");
    private int normalIconRes;
    private int selectedIconRes;
    private int normalTextColor;
    private int selectedTextColor;
    private String title;

    private Context context;

    private ImageView iconView;
    private TextView titleView;

    public MainTab(Context context) {
        this(context, null);
    }

    public MainTab(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainTab(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        // Attributes are read by index into R.styleable.MainTab: 0 and 1 are the normal and
        // selected icons, 2 the title, and 3 and 4 the normal and selected text colors. These
        // indices must match the styleable's order. Missing icons fall back to the tab_home
        // drawables.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MainTab);
        normalIconRes = typedArray.getResourceId(0, R.drawable.tab_home_nor);
        selectedIconRes = typedArray.getResourceId(1, R.drawable.tab_home_sel);

        normalTextColor = typedArray.getColor(3, DEFAULT_TEXT_COLOR);
        selectedTextColor = typedArray.getColor(4, DEFAULT_TEXT_COLOR);

        title = typedArray.getString(2);
        // All reads happen before recycling, because the TypedArray can't be used afterwards.
        typedArray.recycle();

        // The layout is inflated without a parent and then added as this frame's child.
        View view = LayoutInflater.from(this.context).inflate(R.layout.main_tab_item, null);
        iconView = view.findViewById(R.id.main_tab_icon);
        titleView = view.findViewById(R.id.main_tab_title);

        // A null or empty title leaves whatever text the layout already has.
        if (!TextUtils.isEmpty(title)) {
            if (titleView != null) {
                titleView.setText(title);
            }
        }
        addView(view);
    }

    /**
     * showBig is true for the selected tab; position chooses which stored URL key applyIcon reads.
     */
    public void updateState(boolean showBig, int position) {
        if (titleView != null) {
            titleView.setTextColor(showBig ? selectedTextColor : normalTextColor);
        }
        int icon = showBig ? selectedIconRes : normalIconRes;
        applyIcon(icon, showBig, position);
    }
    
    public void applyIcon(int icon, boolean isBig, int position) {
        if (iconView != null) {
            // The cast requires the icon's parent in main_tab_item to be a ConstraintLayout,
            // otherwise it throws ClassCastException.
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) iconView.getLayoutParams();
            // Selected icons are 34dp square and the others 28dp.
            lp.width = isBig ? DensityUtils.dp2px(34) : DensityUtils.dp2px(28);
            lp.height = isBig ? DensityUtils.dp2px(34) : DensityUtils.dp2px(28);
            iconView.setLayoutParams(lp);
            // The bundled resource is set first, so the tab still shows an icon when no URL is
            // stored.
            iconView.setImageResource(icon);
            String themeKey = null;
            String url = null;
            // Each of the eight state and position pairs reads its own key, and a position outside
            // 0 to 3 keeps just the resource. Example: a selected tab at position 1 reads key
            // "10022", and only a non-empty stored string triggers a load into iconView.
            if (isBig) {
                if (position == 0) {
                    themeKey = String.valueOf(10011L);
                    url = SPUtils.getInstance().getString(themeKey);
                    if (url != null && !TextUtils.isEmpty(url)) {
                        ImageLoadUtils.loadImage(url, iconView);
                    }
                } else if (position == 1) {
                    themeKey = String.valueOf(10022L);
                    url = SPUtils.getInstance().getString(themeKey);
                    if (url != null && !TextUtils.isEmpty(url)) {
                        ImageLoadUtils.loadImage(url, iconView);
                    }
                } else if (position == 2) {
                    themeKey = String.valueOf(10013L);
                    url = SPUtils.getInstance().getString(themeKey);
                    if (url != null && !TextUtils.isEmpty(url)) {
                        ImageLoadUtils.loadImage(url, iconView);
                    }
                } else if (position == 3) {
                    themeKey = String.valueOf(10014L);
                    url = SPUtils.getInstance().getString(themeKey);
                    if (url != null && !TextUtils.isEmpty(url)) {
                        ImageLoadUtils.loadImage(url, iconView);
                    }
                }
            } else {
                if (position == 0) {
                    themeKey = String.valueOf(10002L);
                    url = SPUtils.getInstance().getString(themeKey);
                    if (url != null && !TextUtils.isEmpty(url)) {
                        ImageLoadUtils.loadImage(url, iconView);
                    }
                } else if (position == 1) {
                    themeKey = String.valueOf(10021L);
                    url = SPUtils.getInstance().getString(themeKey);
                    if (url != null && !TextUtils.isEmpty(url)) {
                        ImageLoadUtils.loadImage(url, iconView);
                    }
                } else if (position == 2) {
                    themeKey = String.valueOf(10004L);
                    url = SPUtils.getInstance().getString(themeKey);
                    if (url != null && !TextUtils.isEmpty(url)) {
                        ImageLoadUtils.loadImage(url, iconView);
                    }
                } else if (position == 3) {
                    themeKey = String.valueOf(10005L);
                    url = SPUtils.getInstance().getString(themeKey);
                    if (url != null && !TextUtils.isEmpty(url)) {
                        ImageLoadUtils.loadImage(url, iconView);
                    }
                }
            }

        }
    }

    /**
     * Null or empty text is ignored, keeping the current title.
     */
    public void setText(String text) {
        if (titleView != null && !TextUtils.isEmpty(text)) {
            titleView.setText(text);
        }
    }
}
