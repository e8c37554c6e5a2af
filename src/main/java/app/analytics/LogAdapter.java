/*
 * Shows each LogEntry of a list as one row, a plain TextView built in code from the entry's
 * toString. The adapter keeps the caller's list as given, so its count and rows follow what the
 * owner adds. The owner still has to call a RecyclerView notify method after a change.
 */
package app.analytics;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 调试浮窗的列表：每条埋点一行文字，与 LogFloatWindow 共用同一个 list
 */
public class LogAdapter extends RecyclerView.Adapter<LogAdapter.Holder> {

    private final Context context;
    /**
     * This is the same list object that was passed to the constructor, not a copy.
     */
    private final List<LogEntry> items;

    public LogAdapter(Context context, List<LogEntry> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The TextView is the whole item view, so Holder needs no findViewById.
        TextView tv = new TextView(context);
        tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        // Converts 4dp to pixels with the display density. For example, 4dp at density 2.75 gives
        // 11.0, and the cast truncates it to 11px.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());
        tv.setPadding(pad, pad, pad, pad);
        return new Holder(tv);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The row text is the entry's one-line summary from LogEntry.toString.
        holder.text.setText(items.get(position).toString());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView itemView) {
            super(itemView);
            text = itemView;
        }
    }
}
