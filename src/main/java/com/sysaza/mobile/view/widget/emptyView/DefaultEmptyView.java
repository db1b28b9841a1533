/*
 * Shows an image above a title by inflating default_empty_view into itself and keeping references
 * to its two children. The setters change those children directly, and EmptyViewBuilder creates a
 * view and fills both children from a DefaultEmptyEnum constant.
 */
package com.sysaza.mobile.view.widget.emptyView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sysaza.mobile.R;

/**
 * 默认空列表布局
 */
public class DefaultEmptyView extends LinearLayout {

    private ImageView imageView;
    private TextView titleView;

    public DefaultEmptyView(Context context) {
        this(context, null);
    }

    public DefaultEmptyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultEmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Must run after inflation; before that, both lookups would return null and the setters would
     * throw.
     */
    private void findViews() {
        imageView = findViewById(R.id.empty_icon);
        titleView = findViewById(R.id.empty_title);
    }

    private void init() {
        inflate(getContext(), R.layout.default_empty_view, this);
        findViews();
    }

    public void setImgRes(int res) {
        imageView.setImageResource(res);
    }

    public void setStringId(int stringId) {
        // Ids of zero or below are skipped, leaving the layout's default text in place.
        if (stringId > 0) {
            titleView.setText(stringId);
        }
    }

    public void setTitle(String title) {
        // A null or empty title is ignored, so an earlier string resource stays shown.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    public static class EmptyViewBuilder {
        private DefaultEmptyEnum emptyEnum;

        public EmptyViewBuilder(DefaultEmptyEnum emptyEnum) {
            this.emptyEnum = emptyEnum;
        }

        /**
         * Each call creates a new view, so one builder can supply several screens.
         */
        public DefaultEmptyView create(Context context) {
            DefaultEmptyView emptyView = new DefaultEmptyView(context);
            emptyView.setImgRes(emptyEnum.getResId());
            emptyView.setStringId(emptyEnum.getStringId());
            return emptyView;
        }
    }
}
