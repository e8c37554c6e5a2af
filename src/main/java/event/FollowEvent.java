/*
 * Immutable holder of a relation bean and a uid set in the constructor. The bean is kept as
 * passed, not copied.
 */
package event;

import cn.lannenia.peanut.bean.RelationBean;

/** 关注成功：被关注用户的 uid 与返回的关系 */
public class FollowEvent {

    private final RelationBean bean;
    private final long uid;

    public FollowEvent(RelationBean bean, long uid) {
        this.bean = bean;
        this.uid = uid;
    }

    public RelationBean getBean() {
        return bean;
    }

    public long getUid() {
        return uid;
    }
}
