/*
 * Fills each room-function row in the list_item_room_function layout from its RoomFunctionBean,
 * showing the title, image resource and tag icon.
 */
package com.sysaza.mobile.ui.room.avroom.widget.dialog;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sysaza.base.core.room.bean.RoomFunctionBean;
import com.sysaza.mobile.R;

public class RoomFunctionAdapter extends BaseQuickAdapter<RoomFunctionBean, BaseViewHolder> {

    public RoomFunctionAdapter(Context context) {
        // Every row inflates this single layout.
        super(R.layout.list_item_room_function);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomFunctionBean item) {
        RoomFunctionBean bean = item;
        helper.setText(R.id.tv_title, bean.getTitle());
        helper.setImageResource(R.id.iv_img, bean.getImgRes());
        // setVisible hides an untagged icon, so the tag likely keeps its space in the row.
        helper.setVisible(R.id.iv_tag, bean.isTagEnable());
    }
}
