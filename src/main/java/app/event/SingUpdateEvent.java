package app.event;

/** The user's song list changed; the profile's song tab reloads it (written from UserSingListFragment). */
public class SingUpdateEvent {
}
