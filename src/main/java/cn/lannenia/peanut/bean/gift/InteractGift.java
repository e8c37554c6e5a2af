/*
 * Exposes an interactive gift through the Gift interface and makes it selectable through
 * SelectableItem. Each Gift getter reads one public field, except that getSendNum is fixed at 0
 * and getIcon returns gift_icon rather than icon.
 */
package cn.lannenia.peanut.bean.gift;

import com.lannenia.work.bean.Gift;

import app.model2.SelectableItem;

public class InteractGift extends SelectableItem implements Gift {
    public long gift_id;
    public String name;
    public int price;
    public String icon;
    public String bg_color;
    public String hl_color;
    public String text;
    public String hl_text;
    public String gift_icon;
    public String desc;
    public String type;

    @Override
    public long getId() {
        return gift_id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getPrice() {
        return price;
    }

    @Override
    public int getSendNum() {
        return 0;
    }

    @Override
    public String getIcon() {
        return gift_icon;
    }
}
