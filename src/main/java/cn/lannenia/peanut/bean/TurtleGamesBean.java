/*
 * Holds one page of turtle-game cards along with three label lists for filtering. It has getters
 * only, so a fresh instance keeps every list null and has_next false until the fields are filled
 * by something other than its own methods. Each card in content is a ContentBean, which is read
 * the same way.
 */
package cn.lannenia.peanut.bean;

import java.util.List;

/**
 * One page of turtle games with the filter labels (degree, classification, attribute).
 */
public class TurtleGamesBean {
    private List<TypeLabelBean> degrees;
    private List<TypeLabelBean> classifications;
    private List<TypeLabelBean> attributes;
    private List<ContentBean> content;
    /**
     * False by default, so a page that was never filled reads as the last one.
     */
    private boolean has_next;

    public List<TypeLabelBean> getDegrees() {
        return degrees;
    }

    public List<TypeLabelBean> getClassifications() {
        return classifications;
    }

    public List<TypeLabelBean> getAttributes() {
        return attributes;
    }

    /**
     * Returns the stored list itself, or null if it was never filled.
     */
    public List<ContentBean> getContent() {
        return content;
    }

    public boolean isHas_next() {
        return has_next;
    }

    /**
     * 海龟汤卡面
     */
    public static class ContentBean {
        private int id;
        private String name;
        private float score;
        private List<String> labels;
        private String conundrum;
        /**
         * Public, unlike the other card fields, so it can be set directly; isSelect returns the
         * same field.
         */
        public boolean select;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public float getScore() {
            return score;
        }

        public List<String> getLabels() {
            return labels;
        }

        public String getConundrum() {
            return conundrum;
        }

        public boolean isSelect() {
            return select;
        }
    }
}
