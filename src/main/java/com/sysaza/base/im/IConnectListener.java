/*
 * Reports a WebSocket connect outcome: the server handshake on success, or the exception on
 * failure.
 */
package com.sysaza.base.im;

import org.java_websocket.handshake.ServerHandshake;

public interface IConnectListener {
    void onSuccess(ServerHandshake serverHandshakeResponse);
    void onError(Exception ex);
}
