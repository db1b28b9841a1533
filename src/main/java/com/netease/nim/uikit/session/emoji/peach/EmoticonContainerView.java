/*
 * Combines a strip of tab buttons with a ViewPager of emoticon fragments and keeps the checked tab
 * in step with the visible page. onFinishInflate finds the pager and strip, init(Container, list)
 * fills the pager with a default emoji fragment followed by the given fragments, and
 * show(listener) builds the strip once and selects index 0. Tab clicks and page swipes both end in
 * onEmoticonBtnChecked, which checks the matching button and moves the pager, while
 * onCategoryChanged updates only the buttons.
 */
package com.netease.nim.uikit.session.emoji.peach;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nim.uikit.common.ui.imageview.CheckedImageButton;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.session.emoji.IEmoticonCategoryChanged;
import com.netease.nim.uikit.session.emoji.IEmoticonSelectedListener;
import com.netease.nim.uikit.session.module.Container;

import java.util.ArrayList;
import java.util.List;

public class EmoticonContainerView extends LinearLayout implements IEmoticonCategoryChanged {

    /**
     * Last category applied through onCategoryChanged; it starts at 0, so a first call with 0
     * changes nothing.
     */
    private int categoryIndex;
    private ViewPager currentEmojiPage;
    private Handler uiHandler;
    private LinearLayout tabView;
    private IEmoticonSelectedListener listener;
    /**
     * Set by the first show(listener) call, so the tab strip is built and tab 0 checked only once.
     */
    private boolean loaded = false;

    /**
     * Pager pages in order: the default emoji fragment at index 0, then the list passed to init; a
     * tab's index is the page it selects.
     */
    private final List<TFragment> fragments = new ArrayList<>();

    public EmoticonContainerView(Context context) {
        super(context);
        init(context);
    }

    public EmoticonContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EmoticonContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates the container layout into this view during construction; the pager, tab strip and
     * divider inside it are looked up later in onFinishInflate.
     */
    private void init(Context context) {
        uiHandler = new Handler(context.getMainLooper());
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.layout_emotion_container_view, this);
    }

    private CheckedImageButton addEmoticonTabBtn(final int emotionIndex) {
        CheckedImageButton imageButton = new CheckedImageButton(getContext());
        imageButton.setNormalBkResId(R.drawable.nim_sticker_button_background_normal_layer_list);
        imageButton.setCheckedBkResId(R.drawable.nim_sticker_button_background_pressed_layer_list);
        imageButton.setId(emotionIndex);
        // The button id equals its index, so a click checks that tab, moves the pager to the same
        // page and resets that page's fragment; the size check skips the reset when no fragment
        // exists for the index.
        imageButton.setOnClickListener(v -> {
            onEmoticonBtnChecked(v.getId());
            if (fragments.size() > emotionIndex) {
                fragments.get(emotionIndex).faceReset(emotionIndex);
            }
        });
        imageButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageButton.setPaddingValue(ScreenUtil.dip2px(7));
        final int btnWidth = ScreenUtil.dip2px(50);
        final int btnHeight = ScreenUtil.dip2px(44);
        // The button is added to the strip before its layout params are read, since a view has
        // none until it has a parent; they are then set to 50 by 44 dp.
        tabView.addView(imageButton);
        ViewGroup.LayoutParams params = imageButton.getLayoutParams();
        params.width = btnWidth;
        params.height = btnHeight;
        imageButton.setLayoutParams(params);
        return imageButton;
    }

    private void loadStickers() {
        // Clears the strip and adds a single tab, index 0, for the default emoji page.
        tabView.removeAllViews();
        CheckedImageButton defaultEmoticonBtn = addEmoticonTabBtn(0);
        defaultEmoticonBtn.setNormalImageId(R.drawable.nim_emoji_icon_inactive);
        defaultEmoticonBtn.setCheckedImageId(R.drawable.nim_emoji_icon);
    }

    private void onEmoticonBtnChecked(int emoticonIndex) {
        updateTabButton(emoticonIndex);
        // The pager stays null until onFinishInflate has found it.
        if (currentEmojiPage != null) {
            currentEmojiPage.setCurrentItem(emoticonIndex, true);
        }
    }

    /**
     * Checks the button whose position in the strip equals targetIndex and unchecks the rest,
     * calling setChecked only where the state differs; with targetIndex 0 and one tab, that tab
     * ends up checked.
     */
    private void updateTabButton(int targetIndex) {

        for (int i = 0; i < tabView.getChildCount(); ++i) {
            View child = tabView.getChildAt(i);

            if (child instanceof FrameLayout) {
                child = ((FrameLayout) child).getChildAt(targetIndex);
            }

            if (child instanceof CheckedImageButton) {
                CheckedImageButton imageButton = (CheckedImageButton) child;
                if (imageButton.isChecked() && targetIndex != i) {
                    imageButton.setChecked(false);
                } else if (!imageButton.isChecked() && targetIndex == i) {
                    imageButton.setChecked(true);
                }
            }
        }
    }

    @Override
    public void onCategoryChanged(int categoryIndex) {
        // Repeats of the current category are ignored, and a change updates only the tab state
        // without moving the pager.
        if (this.categoryIndex == categoryIndex) {
            return;
        }
        this.categoryIndex = categoryIndex;
        updateTabButton(categoryIndex);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        currentEmojiPage = findViewById(R.id.scrPlugin);
        tabView = findViewById(R.id.emoj_tab_view);
        findViewById(R.id.top_divider_line).setVisibility(VISIBLE);
    }

    public void setListener(IEmoticonSelectedListener listener) {
        // A null listener is only logged, so an earlier listener stays in place.
        if (listener != null) {
            this.listener = listener;
        } else {
            LogUtil.i("sticker", "listener is null");
        }
    }

    public void show(IEmoticonSelectedListener listener) {
        // The listener is replaced on each call, but the strip is built and tab 0 selected only
        // the first time.
        setListener(listener);
        if (loaded) {
            return;
        }

        loadStickers();
        loaded = true;
        show();
    }


    /**
     * The default fragment takes the listener held when this runs, so setListener or show must
     * come first for that page to get one; fragments are appended, so a second call adds the pages
     * again.
     */
    public void init(Container container, List<TFragment> fragmentList) {
        EmoticonDefaultView emoticonDefaultView = EmoticonDefaultView.newInstance();
        emoticonDefaultView.setListener(listener);
        fragments.add(emoticonDefaultView);
        fragments.addAll(fragmentList);
        currentEmojiPage.setAdapter(new FragmentPagerAdapter(container.activity.getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });
        currentEmojiPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping takes the same path as a tab click, keeping the checked tab matched to
                // the visible page.
                onEmoticonBtnChecked(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void show() {
        onEmoticonBtnChecked(0);
    }
}
