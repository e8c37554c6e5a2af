/*
 * Forwards connection events to ConnectionStats: a successful connection and a connection error
 * (with the connection id and status code) are recorded, and other events are ignored.
 */
package app.push;

import android.content.Context;

public class ConnectionListener implements ConnectionObserver {
    public Context context;

    public ConnectionListener(Context ctx) {
        this.context = ctx;
    }

    @Override
    public void onSuccess(Connection connection) {
    }

    @Override
    public void onConnected(Connection connection) {
        ConnectionStats.recordConnected(this.context);
    }

    @Override
    public void onFailure(Connection connection, Exception e) {
    }

    @Override
    public void onError(Connection connection, int statusCode, Exception reason) {
        ConnectionStats.recordError(this.context, connection.getId(), statusCode);
    }
}
