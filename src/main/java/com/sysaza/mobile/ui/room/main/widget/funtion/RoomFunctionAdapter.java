/*
 * Binds each RoomFunctionBean to an item_room_function row by setting its title, icon resource and
 * tag badge visibility. BaseQuickAdapter creates the holders and calls convert for each item.
 */
package com.sysaza.mobile.ui.room.main.widget.funtion;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sysaza.base.core.room.bean.RoomFunctionBean;
import com.sysaza.mobile.R;

public class RoomFunctionAdapter extends BaseQuickAdapter<RoomFunctionBean, BaseViewHolder> {
    public RoomFunctionAdapter(Context context) {
        super(R.layout.item_room_function);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomFunctionBean item) {
        helper.setText(R.id.tv_function_name, item.getTitle());
        helper.setImageResource(R.id.iv_function_img, item.getImgRes());
        helper.setVisible(R.id.iv_tag_already, item.isTagEnable());
    }
}
