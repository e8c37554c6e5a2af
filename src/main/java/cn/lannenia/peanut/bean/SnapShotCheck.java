package cn.lannenia.peanut.bean;

/**
 * 截图审核结果（api/auth/video/snapshot 的 data）。
 */
public class SnapShotCheck {

    public int yellow;//审核结果
}
