package com.netease.nim.uikit.session.panl;

import android.view.View;

/**
 * The host's checks before the input panel acts: onInputPanel before the panel opens for typing,
 * onTxtOperation before a text is sent. When a check passes, the host hands the view (and text)
 * back through NimUIKit.getCheckUserBlacklistListener().
 */
public interface InputPanelListener {

    void onInputPanel(View view, String account);

    void onTxtOperation(View view, String account, String content);
}
