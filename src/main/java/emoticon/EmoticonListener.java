package emoticon;

/**
 * What the emoji panels hand to the chat input: an emoji text picked, a sticker image picked (its
 * drawable resource), or the panel's delete key.
 */
public interface EmoticonListener {

    void onEmojiClick(String emoji);

    void onImageEmojiClick(int resId);

    void onEmojiDelete();
}
