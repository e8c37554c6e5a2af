/*
 * The outer class has no fields and only groups the nested dialog type.
 */
package cn.lannenia.peanut.bean;

/**
 * 首页浮层弹窗的数据。
 */
public class FloatDialogBean {

    /**
     * 首充引导弹窗
     */
    public static class FirstChargeDialog {
        public String dialog_bg;//弹窗背景图
        public long left_seconds;//倒计时剩余秒数
    }
}
