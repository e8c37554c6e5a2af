package event;

/**
 * A room dialog has closed; type says which (1: the rare gift pack offer).
 */
public class DialogCloseEvent {

    public final int type;

    public DialogCloseEvent(int type) {
        this.type = type;
    }
}
