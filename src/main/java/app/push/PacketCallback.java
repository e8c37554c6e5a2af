/*
 * Callback for outgoing and incoming packets.
 */
package app.push;

public interface PacketCallback {
    void onSent(SentPacket sentPacket);

    void onReceived(ReceivedPacket receivedPacket);
}
