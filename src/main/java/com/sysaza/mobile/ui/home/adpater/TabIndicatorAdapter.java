/*
 * Supplies one tab per TabInfo in the constructor's list to a NavigatorAdapter-based tab
 * navigator, which calls getCount for the number of tabs, getTitleView for each tab's view and
 * getIndicator once for the indicator. Each title view restyles its own image and text through the
 * selection callbacks the navigator fires. A tap on a tab's item area is only forwarded to the
 * registered OnItemSelectListener with that tab's position; the adapter never changes the
 * selection itself.
 */
package com.sysaza.mobile.ui.home.adpater;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sysaza.base.core.home.TabInfo;
import com.sysaza.mobile.R;
import com.sysaza.mobile.view.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.sysaza.mobile.view.widget.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import com.sysaza.mobile.view.widget.magicindicator.abs.NavigatorAdapter;
import com.sysaza.mobile.view.widget.magicindicator.abs.PagerIndicator;
import com.sysaza.mobile.view.widget.magicindicator.abs.PagerTitleView;

import java.util.List;

public class TabIndicatorAdapter extends NavigatorAdapter {
    private Context context;
    /**
     * Raw list whose elements are cast to TabInfo in getTitleView; it may be null, in which case
     * getCount reports no tabs.
     */
    private List dataList;
    private OnItemSelectListener onItemSelectListener;
    /**
     * A color resource ID, not a color, resolved through ContextCompat.getColor each time a title
     * is deselected.
     */
    private int selectedColor = R.color.white_alpha_50;
    /**
     * A color resource ID, resolved each time a title is selected.
     */
    private int normalColor = R.color.color_white;

    public TabIndicatorAdapter(Context context, List list) {
        this.context = context;
        this.dataList = list;
    }

    /**
     * These static accessors are how the anonymous title-change listener reads the context and
     * color IDs of the enclosing adapter.
     */
    static Context contextOf(TabIndicatorAdapter adapter) {
        return adapter.context;
    }

    static int selectedColorOf(TabIndicatorAdapter adapter) {
        return adapter.selectedColor;
    }

    static int normalColorOf(TabIndicatorAdapter adapter) {
        return adapter.normalColor;
    }

    /**
     * Does nothing when no listener has been set; only the position reaches the listener.
     */
    private void notifyItemSelected(int position, View view) {
        OnItemSelectListener listener = this.onItemSelectListener;
        if (listener != null) {
            listener.onItemSelected(position);
        }
    }

    @Override
    public int getCount() {
        List list = this.dataList;
        // A null list gives zero tabs, so the navigator has no position to request in
        // getTitleView.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public PagerIndicator getIndicator(Context context) {
        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // A transparent line keeps the indicator invisible, leaving the title views alone to show
        // which tab is selected.
        linePagerIndicator.setColors(Color.TRANSPARENT);
        linePagerIndicator.setLayoutParams(layoutParams);
        return linePagerIndicator;
    }

    @Override
    public PagerTitleView getTitleView(Context context, int position) {
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        commonPagerTitleView.setContentView(R.layout.layout_tab_indicator);
        ImageView ivOverlay = commonPagerTitleView.findViewById(R.id.background_image);
        ImageView imageView = commonPagerTitleView.findViewById(R.id.tab_image);
        TextView textView = commonPagerTitleView.findViewById(R.id.cancel_text);
        // The position must be inside the list and its element must be a TabInfo, or this throws.
        textView.setText(((TabInfo) this.dataList.get(position)).getName());
        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onDeselected(int index, int total) {
                // Only the first two tabs get background drawables; for index 2 and beyond the
                // image keeps whatever the layout gives it.
                if (index == 0) {
                    imageView.setBackgroundResource(R.drawable.bg_jilu_left_nor);
                } else if (index == 1) {
                    imageView.setBackgroundResource(R.drawable.bg_jilu_right_nor);
                }
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                // Deselected titles are 16sp and normal weight, against 20sp and bold when
                // selected.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
                textView.setTextColor(ContextCompat.getColor(TabIndicatorAdapter.contextOf(TabIndicatorAdapter.this), TabIndicatorAdapter.selectedColorOf(TabIndicatorAdapter.this)));
            }

            @Override
            public void onLeave(int index, int total, float leavePercent, boolean leftToRight) {
            }

            @Override
            public void onSelected(int index, int total) {
                if (index == 0) {
                    imageView.setBackgroundResource(R.drawable.bg_jilu_left_pre);
                } else if (index == 1) {
                    imageView.setBackgroundResource(R.drawable.bg_jilu_right_pre);
                }
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
                textView.setTextColor(ContextCompat.getColor(TabIndicatorAdapter.contextOf(TabIndicatorAdapter.this), TabIndicatorAdapter.normalColorOf(TabIndicatorAdapter.this)));
            }

            @Override
            public void onEnter(int index, int total, float enterPercent, boolean leftToRight) {
            }
        });
        // Clicks go to the tab_item view rather than the whole title view, and the captured
        // position is the one this view was built for.
        commonPagerTitleView.findViewById(R.id.tab_item).setOnClickListener(view -> notifyItemSelected(position, view));
        // Swallows clicks so they do not reach the tab underneath
        ivOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        return commonPagerTitleView;
    }

    /**
     * Replaces any earlier listener; passing null stops forwarding clicks.
     */
    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    public interface OnItemSelectListener {
        void onItemSelected(int position);
    }
}
