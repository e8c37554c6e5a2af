/*
 * Groups newcomer task data: an expiry time, active tasks and stay tasks.
 */
package cn.lannenia.peanut.bean.newuser;

import java.util.List;

/**
 * 新手任务
 */
public class NewUserTask {
    public long expire_time;
    public List<ActiveTask> active_task;
    public List<StayTask> stay_task;
}
