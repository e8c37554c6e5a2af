/*
 * One queue entry: an action, an index, a PetInfo, an owner and an update time.
 */
package cn.lannenia.peanut.bean.pet;

/**
 * 守护  队列信息
 */
public class PetQueueInfo {
    public PetAction action;
    public int index;
    public PetInfo info;
    public PetOwner owner;
    public long update_time;

}
