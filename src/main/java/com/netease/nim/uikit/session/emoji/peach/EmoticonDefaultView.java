/*
 * Fragment that shows the default emoji as horizontally snapping pages, each a seven-column grid
 * whose adapter starts at that page's offset, with a row of dot indicators below.
 * onActivityCreated sizes the page list from EmojiManager's display count, attaches a
 * PagerSnapHelper and listens through RecyclerViewPageChangeListenerHelper, which records the
 * settled page in current and redraws the dots. Grid taps go through emojiListener, which sends
 * either the emoji's display text or "/DEL" to the listener set by the container.
 */
package com.netease.nim.uikit.session.emoji.peach;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.session.emoji.EmojiAdapter;
import com.netease.nim.uikit.session.emoji.EmojiManager;
import com.netease.nim.uikit.session.emoji.IEmoticonSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class EmoticonDefaultView extends TFragment {

    /**
     * 一页中的表情数目.
     */
    public static final int EMOJI_PER_PAGE = 27;
    private IEmoticonSelectedListener listener;
    private LinearLayout pageNumberLayout;
    private EmoticonViewPaperAdapter pagerAdapter;
    private RecyclerView emotPager;
    /**
     * Index of the page the list last settled on; emojiListener uses it to turn a cell position
     * into an emoji index.
     */
    private int current = 0;

    public static EmoticonDefaultView newInstance() {
        Bundle arguments = new Bundle();
        EmoticonDefaultView fragment = new EmoticonDefaultView();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_emoji_layout_default, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pageNumberLayout = findView(R.id.layout_scr_bottom);
        emotPager = findView(R.id.scrPlugin);
        emotPager.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Integer division: (count + 26) / 27. For example, 60 emoji give 86 / 27 = 3 pages and 0
        // emoji give 0 pages.
        final int count = (EmojiManager.getDisplayCount() + EMOJI_PER_PAGE - 1) / EMOJI_PER_PAGE;
        // One adapter item per page, holding its page index from 0 to count - 1.
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(i);
        }
        pagerAdapter = new EmoticonViewPaperAdapter(emotPager, list);
        // The snap helper makes each fling settle on a whole page, and the same helper goes to the
        // scroll listener so it can tell which page is showing.
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(emotPager);
        emotPager.setAdapter(pagerAdapter);
        emotPager.addOnScrollListener(new RecyclerViewPageChangeListenerHelper(snapHelper, new RecyclerViewPageChangeListenerHelper.OnPageChangeListener() {
            @Override
            public void onPageSelected(int adapterPosition) {
                current = adapterPosition;
                setCurPage(adapterPosition, list.size());
            }
        }));
        // Marks the first dot before any scroll has happened.
        setCurPage(0, list.size());
    }

    private class EmoticonViewPaperAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

        public EmoticonViewPaperAdapter(RecyclerView recyclerView, List<Integer> data) {
            super(recyclerView, R.layout.layout_emoji_layout_default_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Integer item, int position, boolean isScrolling) {
            GridView gridView = helper.getView(R.id.gv);
            gridView.setOnItemClickListener(emojiListener);
            // Each grid starts at its page's offset into the emoji list, so page 2 starts at 2 *
            // 27 = 54.
            gridView.setAdapter(new EmojiAdapter(EmoticonDefaultView.this.getContext(), helper.getLayoutPosition() * EMOJI_PER_PAGE));
            gridView.setNumColumns(7);
            gridView.setHorizontalSpacing(5);
            gridView.setVerticalSpacing(5);
            gridView.setGravity(Gravity.CENTER);
            gridView.setSelector(R.drawable.nim_emoji_item_selector);
        }
    }

    /**
     * Reuses existing dot views, adds new ones when there are fewer than max and hides extras when
     * there are more: max 3 with 5 dots shows dots 0 to 2 and hides 3 and 4, while max 3 with 1
     * dot reuses it and adds two. Only the dot at cur is selected.
     */
    private void setCurPage(int cur, int max) {
        final int curChildCount = pageNumberLayout.getChildCount();
        int count = Math.max(curChildCount, max);
        for (int i = 0; i < count; i++) {
            ImageView imageView;
            if (max <= curChildCount) {
                if (i >= max) {
                    View childAt = pageNumberLayout.getChildAt(i);
                    childAt.setVisibility(View.GONE);
                    continue;
                } else {
                    imageView = (ImageView) pageNumberLayout.getChildAt(i);
                }
            } else {
                if (i < curChildCount) {
                    imageView = (ImageView) pageNumberLayout.getChildAt(i);
                } else {
                    imageView = new ImageView(getContext());
                    imageView.setBackgroundResource(R.drawable.nim_view_pager_indicator_selector);
                    pageNumberLayout.addView(imageView);
                }
            }
            imageView.setId(i);
            imageView.setSelected(i == cur);
            imageView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void faceReset(int position) {
        // The position argument is not used: the list always scrolls back to page 0 and the dots
        // reset at once, while current is updated by the scroll listener when the scroll settles.
        emotPager.smoothScrollToPosition(0);
        setCurPage(0, pagerAdapter.getData().size());
    }

    public void setListener(IEmoticonSelectedListener listener) {
        this.listener = listener;
    }

    public AdapterView.OnItemClickListener emojiListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position,
                                long id) {
            // Absolute emoji index of the tapped cell: on page 1, cell 3 gives 1 * 27 + 3 = 30.
            int realPos = current * EMOJI_PER_PAGE + position;
            // Taps are dropped while no listener has been set.
            if (listener != null) {
                int count = EmojiManager.getDisplayCount();
                // position等于EMOJI_PER_PAGE的地方都是删除键
                if (position == EMOJI_PER_PAGE || realPos >= count) {
                    // delete
                    listener.onEmojiSelected("/DEL");
                    return;
                }
                // The text is looked up by the item id the grid adapter reports for the cell, and
                // empty text sends nothing.
                String text = EmojiManager.getDisplayText((int) id);
                if (!TextUtils.isEmpty(text)) {
                    listener.onEmojiSelected(text);
                }
            }
        }
    };
}
