/*
 * Red packet options for a voice room: a rule text, a maximum amount, and the amount and time
 * choices a sender picks from. Each of the two nested option types has an isSelect flag that
 * starts false and changes only through setSelect.
 */
package cn.lannenia.peanut.bean;

import java.util.List;

public class VoiceRoomRedPacket {

    private String redpacket_rule;
    /**
     * max_amount stays 0 unless it is parsed or set.
     */
    private int max_amount = 0;
    private List<AmountInfosBean> amount_infos;
    private List<TimeInfosBean> time_infos;

    public List<AmountInfosBean> getAmount_infos() {
        return amount_infos;
    }

    public List<TimeInfosBean> getTime_infos() {
        return time_infos;
    }

    /**
     * getRule reads redpacket_rule, which has no setter here.
     */
    public String getRule() {
        return redpacket_rule;
    }

    public int getMax_amount() {
        return max_amount;
    }

    public void setAmount_infos(List<AmountInfosBean> amount_infos) {
        this.amount_infos = amount_infos;
    }

    public void setTime_infos(List<TimeInfosBean> time_infos) {
        this.time_infos = time_infos;
    }

    public void setMax_amount(int max_amount) {
        this.max_amount = max_amount;
    }


    /**
     * One amount choice: an int amount and its display label.
     */
    public static class AmountInfosBean {

        private int amount;
        private String label;
        private boolean isSelect = false;

        public int getAmount() {
            return amount;
        }

        public String getLabel() {
            return label;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }

    /**
     * One time choice: a display name and an int second count.
     */
    public static class TimeInfosBean {

        private String name;
        private int second;
        private boolean isSelect = false;

        public String getName() {
            return name;
        }

        public int getSecond() {
            return second;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSecond(int second) {
            this.second = second;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
