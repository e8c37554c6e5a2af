package cn.lannenia.peanut.view;

import android.content.Context;
import android.view.View;
import android.widget.PopupMenu;

import app.chat.ui.ChatTab;

/**
 * A one-entry popup menu anchored at a list row: the action's title, running its task on tap.
 */
public class PopupMenuHelper {

    public static void show(Context context, View anchor, ChatTab action) {
        if (context == null || anchor == null || action == null) {
            return;
        }
        PopupMenu menu = new PopupMenu(context, anchor);
        menu.getMenu().add(action.getTitle());
        menu.setOnMenuItemClickListener(item -> {
            Runnable task = action.getTask();
            if (task != null) {
                task.run();
            }
            return true;
        });
        menu.show();
    }
}
