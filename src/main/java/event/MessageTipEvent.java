package event;

import cn.lannenia.im.lantaren.model.LantaRenUser;

/** 邀请上麦提示：data 为发出邀请的用户 */
public class MessageTipEvent {

    public final LantaRenUser data;

    public MessageTipEvent(LantaRenUser data) {
        this.data = data;
    }

    public LantaRenUser getData() {
        return data;
    }
}
