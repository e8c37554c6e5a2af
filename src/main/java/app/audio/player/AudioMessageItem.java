/*
 * Adapts an IM message that carries an audio attachment to AudioItem, so the player can compare
 * messages and read the attachment's local path.
 */
package app.audio.player;

import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class AudioMessageItem implements AudioItem{
    public IMMessage message;

    public AudioMessageItem(IMMessage message){
        this.message = message;
    }

    @Override
    public boolean isSameItem(AudioItem right) {
        if(AudioMessageItem.class.isInstance(right)){
            // Only another AudioMessageItem can match, and the check itself is delegated to
            // IMMessage.isTheSame.
            return this.getMessage().isTheSame(AudioMessageItem.class.cast(right).getMessage());
        }
        return false;
    }

    public IMMessage getMessage() {
        return message;
    }

    @Override
    public String getPath() {
        // The attachment must be an AudioAttachment; any other attachment type makes the cast
        // throw.
        return AudioAttachment.class.cast(getMessage().getAttachment()).getPath();
    }
}
