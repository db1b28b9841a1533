/*
 * Shows a picture message as a thumbnail loaded by Glide from the attachment's path, with a
 * default image as the placeholder. The ImageView is found once per item view in
 * inflateContentView and reused on every bind.
 */
package com.netease.nim.uikit.session.viewholder;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;

public class MsgViewHolderPicture extends MsgViewHolderBase {

    private ImageView thumbnail;

    public MsgViewHolderPicture(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_picture;
    }

    @Override
    protected void inflateContentView() {
        thumbnail = findViewById(R.id.message_item_thumb_thumbnail);
    }

    @Override
    protected void bindContentView() {
        FileAttachment attachment = (FileAttachment) message.getAttachment();
        // Loading into the same ImageView replaces any earlier Glide request on it, so a recycled
        // row moves on to the new picture.
        Glide.with(thumbnail).load(attachment.getPath()).placeholder(R.drawable.nim_image_default).into(thumbnail);
    }
}
