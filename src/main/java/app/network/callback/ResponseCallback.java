package app.network.callback;

import anetwork.channel.aidl.c_2;

/**
 * Gets the response object plus an untyped extra argument.
 */
public interface ResponseCallback extends LantaRenManager {
    void onResponse(c_2 response, Object object);
}
