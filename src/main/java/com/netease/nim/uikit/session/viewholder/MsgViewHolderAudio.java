/*
 * Shows a voice message in the text holder's layout: the bubble reads the clip's length in whole
 * seconds, and a tap on the bubble plays the attachment's file. Each holder keeps at most one
 * player, and it stops that player on every rebind and before every new tap.
 */
package com.netease.nim.uikit.session.viewholder;

import android.media.AudioManager;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.media.player.AudioPlayer;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;

/** A voice message: its length in seconds; a tap plays it. */
public class MsgViewHolderAudio extends MsgViewHolderText {

    private AudioPlayer player;

    public MsgViewHolderAudio(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected String getDisplayText() {
        FileAttachment attachment = (FileAttachment) message.getAttachment();
        // Adding 500 before the integer division rounds to the nearest unit instead of truncating,
        // so 1499 gives 1 and 1500 gives 2.
        return context.getString(R.string.nim_audio_length, (attachment.getDuration() + 500) / 1000);
    }

    @Override
    protected void bindContentView() {
        super.bindContentView();
        // A recycled holder may still be playing the previous message's clip, and stopping here
        // keeps it from running on under a different message.
        stopPlayer();
        FileAttachment attachment = (FileAttachment) message.getAttachment();
        contentContainer.setOnClickListener(v -> {
            stopPlayer();
            player = new AudioPlayer(context, attachment.getPath(), null);
            player.start(AudioManager.STREAM_MUSIC);
        });
    }

    private void stopPlayer() {
        if (player != null) {
            player.stop();
            player = null;
        }
    }
}
