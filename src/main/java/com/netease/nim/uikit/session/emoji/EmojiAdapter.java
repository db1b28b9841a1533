/*
 * Fills one grid page with text views showing the emoji from EmojiManager, starting at startIndex
 * and at most EmoticonDefaultView.EMOJI_PER_PAGE of them. A delete key always fills the last cell.
 */
package com.netease.nim.uikit.session.emoji;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.netease.nim.uikit.session.emoji.peach.EmoticonDefaultView;

/** One page of the emoji grid: the emoji from startIndex on, then the delete key. */
public class EmojiAdapter extends BaseAdapter {

    private final Context context;
    private final int startIndex;

    public EmojiAdapter(Context context, int startIndex) {
        this.context = context;
        this.startIndex = startIndex;
    }

    @Override
    public int getCount() {
        // Example: with 30 emoji, startIndex 20 and 20 per page, min(10, 20) gives 10 emoji plus
        // the delete key, 11 cells in all; a startIndex past the end gives only the delete key.
        int count = Math.min(EmojiManager.getDisplayCount() - startIndex, EmoticonDefaultView.EMOJI_PER_PAGE);
        return Math.max(count, 0) + 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    /** The emoji's index in EmojiManager. */
    @Override
    public long getItemId(int position) {
        return startIndex + position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled TextView and otherwise makes a new one.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(22);
        view.setText(position == getCount() - 1 ? "DEL" : EmojiManager.getDisplayText(startIndex + position));
        return view;
    }
}
