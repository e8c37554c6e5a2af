/*
 * Wraps one row of the mine-page list and picks its view type from the runtime class of the
 * wrapped object.
 */
package app.settings2;

import cn.lannenia.peanut.bean.BannerBean;
import cn.lannenia.peanut.bean.MineTabBean;
import cn.lannenia.peanut.bean.UserTabItem;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MineTabEntity implements MultiItemEntity {

    public Object data;

    public MineTabEntity(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    /**
     * Data that is not a tab item yields an empty string, not null.
     */
    public String getUrl() {
        if (data instanceof UserTabItem) {
            return ((UserTabItem) data).url;
        }
        return "";
    }

    public UserTabItem getTabItem() {
        return (data instanceof UserTabItem) ? (UserTabItem) data : null;
    }

    public List<UserTabItem> getItems() {
        return (data instanceof List) ? (List<UserTabItem>) data : null;
    }

    /**
     * MineTabBean gives 0, a single UserTabItem 1, a list starting with a UserTabItem 4 and a list
     * starting with a BannerBean 5; an empty list or any other data falls back to 0, the header
     * type.
     */
    @Override
    public int getItemType() {
        if (data instanceof MineTabBean) {
            return 0;
        } else if (data instanceof UserTabItem) {
            return 1;
        } else if (data instanceof List) {
            Object first = ((List<?>) data).isEmpty() ? null : ((List<?>) data).get(0);
            if (first instanceof UserTabItem) {
                return 4;
            } else if (first instanceof BannerBean) {
                return 5;
            }
        }
        return 0;  // 默认返回
    }
}
