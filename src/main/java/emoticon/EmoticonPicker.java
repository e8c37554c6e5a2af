package emoticon;

/**
 * A page of the emoji panel that reports picks to a listener.
 */
public interface EmoticonPicker {

    void setListener(EmoticonListener listener);
}
