/*
 * Fills a seven-column GridView with the emoji tags from EmojiDrawableLoader. Each cell is a
 * square ImageView that shows the drawable for its tag. A tap hands that cell's tag to the current
 * listener. show reads the tag list and cell size once, so tags added later appear only after show
 * runs again.
 */
package p5;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.List;

import emoji.EmojiDrawableLoader;
import emoticon.EmoticonListener;

/**
 * Fills the emoji grid from the emoji table; a tap hands the tag to the listener.
 */
public class EmoticonManager {

    private final Context context;
    private final GridView gridView;
    /**
     * Not final: the click handler reads this field on each tap, so setListener takes effect for
     * later taps.
     */
    private EmoticonListener listener;

    public EmoticonManager(Context context, EmoticonListener listener, GridView gridView) {
        this.context = context;
        this.listener = listener;
        this.gridView = gridView;
    }

    public void setListener(EmoticonListener listener) {
        this.listener = listener;
    }

    public void show() {
        final List<String> tags = EmojiDrawableLoader.getTags(context);
        // 36dp converted to pixels, e.g. 72 px at density 2.0.
        final int size = (int) (36 * context.getResources().getDisplayMetrics().density);
        gridView.setNumColumns(7);
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return tags.size();
            }

            @Override
            public Object getItem(int position) {
                return tags.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell is reused only if it is an ImageView; otherwise a new one is
                // made.
                ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
                // Set on every bind because a new ImageView has no grid layout params.
                imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
                imageView.setImageDrawable(EmojiDrawableLoader.getDrawable(context, tags.get(position)));
                return imageView;
            }
        });
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            // With no listener, taps are ignored.
            if (listener != null) {
                listener.onEmojiClick(tags.get(position));
            }
        });
    }
}
