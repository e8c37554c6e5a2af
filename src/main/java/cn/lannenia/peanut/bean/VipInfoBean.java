/*
 * Getter-only holder. items, schema and button stay null until filled by something other than
 * their own methods. Schema keeps its own button text, separate from the outer one.
 */
package cn.lannenia.peanut.bean;

import java.util.List;

/**
 * api/auth/user/vip/info 的返回：会员特权列表、当前会员状态（schema）与购买按钮文案。
 */
public class VipInfoBean {
    private List<VipInfoFunc> items;
    private Schema schema;
    private String button;

    public List<VipInfoFunc> getItems() {
        return items;
    }

    public Schema getSchema() {
        return schema;
    }

    public String getButton() {
        return button;
    }

    /**
     * 会员状态：expire 到期文案（非会员为空），privilege 特权提示，button 操作按钮文案。
     */
    public static class Schema {
        private String expire;
        private String privilege;
        /**
         * Distinct from the outer VipInfoBean.button; each getter returns only its own field.
         */
        private String button;

        public String getExpire() {
            return expire;
        }

        public String getPrivilege() {
            return privilege;
        }

        public String getButton() {
            return button;
        }
    }
}
