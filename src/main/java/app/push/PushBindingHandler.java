/*
 * Watches one binding attempt on the push service and reports how it ended as a statistics event.
 * register() subscribes to the bucket's state changes and captures the service's current
 * connection; it must run before reportState, which reads that connection's id. The state-change
 * callback records only the first transition away from binding, together with its reason code, and
 * always posts a StateChangeTask to the service. reportState unsubscribes, then turns the recorded
 * state into a result code and sends the event with the connection id, host and version attached.
 */
package app.push;

import com.xiaomi.push.service.XMPushService;

public class PushBindingHandler implements com.xiaomi.push.service.o0_2.b_2.a_2 {
    public Connection connection;
    public int reason;
    public boolean stateRecorded = false;
    public XMPushService service;
    public com.xiaomi.push.service.o0_2.c_2 state;
    public com.xiaomi.push.service.o0_2.b_2 bucket;

    public static void flush(PushBindingHandler handler) {
        handler.reportState();
    }

    public PushBindingHandler(XMPushService service, com.xiaomi.push.service.o0_2.b_2 bucket) {
        this.service = service;
        this.state = com.xiaomi.push.service.o0_2.c_2.binding;
        this.bucket = bucket;
    }

    public void register() {
        this.bucket.i(this);
        this.connection = this.service.a_17();
    }

    public final void unregister() {
        this.bucket.n(this);
    }

    public final void reportState() {
        unregister();
        // Nothing is sent if no transition out of binding was recorded, or if the recorded reason
        // is 11.
        if (!this.stateRecorded) {
            return;
        }
        if (this.reason == 11) {
            return;
        }
        PushMessage stat = ServiceHolder.getInstance().createEvent();
        switch (this.state) {
            case binded:
                stat.code = BindError.BIND_SUCCESS.getValue();
                break;
            case unbind:
                if (this.reason == 17) {
                    stat.code = BindError.BIND_TCP_READ_TIMEOUT.getValue();
                    break;
                } else if (this.reason == 21) {
                    stat.code = BindError.BIND_TIMEOUT.getValue();
                    break;
                } else {
                    try {
                        // For other unbind reasons the code and detail come from classifying the
                        // last tracked error; a NullPointerException there drops the event.
                        ErrorInfo.Result err = ErrorInfo.classify(ServiceHolder.getErrorTracker().getLastError());
                        stat.code = err.code.getValue();
                        stat.setDetail(err.detail);
                        break;
                    } catch (NullPointerException e) {
                        stat = null;
                        break;
                    }
                }
            // Any other target state still sends an event, with its code left as createEvent set
            // it.
            default:
                break;
        }
        if (stat != null) {
            stat.setConnectionId(this.connection.getId());
            stat.setHost(this.bucket.b);
            stat.type = 1;
            try {
                // The version is parsed from bucket.h and narrowed to a byte, so "300" becomes 44;
                // a non-numeric value leaves the version unset.
                stat.setVersion((byte) Integer.parseInt(this.bucket.h));
            } catch (NumberFormatException e2) {
            }
            ServiceHolder.getInstance().send(stat);
        }
    }

    @Override
    public void a(com.xiaomi.push.service.o0_2.c_2 from, com.xiaomi.push.service.o0_2.c_2 to, int reason) {
        // Only the first change from binding is kept, so later transitions cannot overwrite the
        // reported outcome.
        if (!this.stateRecorded && from == com.xiaomi.push.service.o0_2.c_2.binding) {
            this.state = to;
            this.reason = reason;
            this.stateRecorded = true;
        }
        this.service.a(new StateChangeTask(this, 4));
    }
}
