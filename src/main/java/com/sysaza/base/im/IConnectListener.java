package com.sysaza.base.im;

import handshake.HandshakeResponse;

/**
 * Connection outcome: success gets the server's handshake response, failure gets the exception.
 */
public interface IConnectListener {
    void onSuccess(HandshakeResponse serverHandshakeResponse);
    void onError(Exception ex);
}
