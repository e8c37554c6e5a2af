package event;

import java.util.ArrayList;

import cn.lannenia.peanut.bean.WishTaskBean;

/**
 * The wish-assistance tasks just loaded, posted for other subscribers.
 */
public class WishListEvent {

    private final ArrayList<WishTaskBean> tasks;

    public WishListEvent(ArrayList<WishTaskBean> tasks) {
        this.tasks = tasks;
    }

    public ArrayList<WishTaskBean> getTasks() {
        return tasks;
    }
}
