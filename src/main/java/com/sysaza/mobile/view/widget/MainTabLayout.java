/*
 * Lays out four MainTab views in a horizontal row from an inflated layout and sends clicks on them
 * to selectTab by view id. selectTab updates the state of all four tabs, with only the tab at the
 * index shown as selected. It then informs the listener and records the index, so selecting the
 * same tab again does nothing. A message badge is shown or hidden according to a count.
 */
package com.sysaza.mobile.view.widget;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.sysaza.mobile.R;

public class MainTabLayout extends LinearLayout implements View.OnClickListener {
    /**
     * Starts at -1, so the first selectTab call with any index from 0 to 3 always runs.
     */
    private int selectedIndex = -1; //当前选中的tab位置

    private MainTab tabOne;
    private MainTab tabTwo;
    private MainTab tabThree;
    private MainTab tabFour;

    private ImageView msgBadge;

    private OnTabSelectedListener tabListener;

    public MainTabLayout(Context context) {
        this(context, null);
    }

    public MainTabLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        inflate(context, R.layout.main_tab_layout, this);

        msgBadge = findViewById(R.id.msg_badge);
        
        tabOne = findViewById(R.id.tab_1);
        tabTwo = findViewById(R.id.tab_2);
        tabThree = findViewById(R.id.tab_3);
        tabFour = findViewById(R.id.tab_4);

        tabOne.setOnClickListener(this);
        tabTwo.setOnClickListener(this);
        tabThree.setOnClickListener(this);
        tabFour.setOnClickListener(this);
        // Requires a background set in the layout or attributes, since getBackground() would
        // otherwise be null. mutate() keeps the near-transparent alpha from changing other views
        // that share the same drawable state.
        getBackground().mutate().setAlpha(10);
    }

    public void selectTab(int index) {
        if (selectedIndex == index) {
            // Index is already selected
            return;
        }

        // An index outside 0 to 3 puts all four tabs in the normal state, yet it is still reported
        // and stored.
        tabOne.updateState(index == 0, 0);
        tabTwo.updateState(index == 1, 1);
        tabThree.updateState(index == 2, 2);
        tabFour.updateState(index == 3, 3);

        // The listener runs before selectedIndex is updated, so a selectTab call made from inside
        // it is compared against the previous index.
        if (tabListener != null) {
            tabListener.onTabSelected(index);
        }
        selectedIndex = index;
    }

    @Override public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tab_1) {
            selectTab(0);
        } else if (id == R.id.tab_2) {
            selectTab(1);
        } else if (id == R.id.tab_3) {
            selectTab(2);
        } else if (id == R.id.tab_4) {
            selectTab(3);
        }
    }

    @Override protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

    /**
     * selectedIndex is not put into the saved state, so a recreated layout starts from -1 again.
     */
    @Override protected Parcelable onSaveInstanceState() {
        Parcelable state = super.onSaveInstanceState();
        return state;
    }
    
    public void setMsgNum(int msgNum) {
        // INVISIBLE keeps the badge's space in the layout; a count of zero or less hides it.
        msgBadge.setVisibility(msgNum > 0 ? VISIBLE : INVISIBLE);
    }
    
    public void setOnTabClickListener(OnTabSelectedListener listener) {
        tabListener = listener;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int index);
    }
}
