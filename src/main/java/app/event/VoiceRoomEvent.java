package app.event;

/** Posted on the EventBus when the voice room the user is in changes. */
public class VoiceRoomEvent {
}
