/*
 * Keeps a scrolling on-screen list of analytics log entries for debugging, shared through one
 * lazily created instance. The constructor inflates the layout and connects a RecyclerView to a
 * LogAdapter built over items. addItem appends an entry, notifies the adapter and scrolls to the
 * entry. EventSender checks the static enabled flag, which is false by default, before creating
 * entries.
 */
package app.analytics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lannenia.common.R;

import java.util.LinkedList;

public class LogFloatWindow {
    public static boolean enabled = false;

    public LinkedList<LogEntry> items = new LinkedList<>();
    public LogAdapter adapter;
    public Context context;
    public WindowManager windowManager;
    public View rootView;
    public RecyclerView recyclerView;
    public ImageView switchView;
    public ImageView clearView;
    public boolean autoScroll = true;

    public static LogFloatWindow instance;

    public LogFloatWindow(Context context) {
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        rootView = inflateView();
    }

    /**
     * Creates the instance once under a class lock using the application context, so the first
     * caller's context decides and later context arguments are ignored.
     */
    public static LogFloatWindow getInstance(Context context) {
        if (instance == null) {
            synchronized (LogFloatWindow.class) {
                if (instance == null) {
                    instance = new LogFloatWindow(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * The inserted position is the index of the entry just appended, so a fourth item is reported
     * at 3. The scroll is posted so that it runs after the RecyclerView has handled the insertion.
     */
    public void addItem(LogEntry entry) {
        items.add(entry);
        adapter.notifyItemInserted(items.size() - 1);
        // Scroll to the newest entry once the layout has been updated
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.scrollToPosition(items.size() - 1);
            }
        });
    }


    /**
     * Called from the constructor after context is assigned. Besides returning the root view, it
     * sets recyclerView, switchView, clearView and adapter, and addItem relies on adapter and
     * recyclerView.
     */
    public final View inflateView() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.module_common_layout_float_view, null);
        recyclerView = rootView.findViewById(R.id.listView);
        switchView = rootView.findViewById(R.id.iv_tongji_switch);
        clearView = rootView.findViewById(R.id.iv_tongji_clear);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new LogAdapter(context, items);
        recyclerView.setAdapter(adapter);
        return rootView;
    }
}
