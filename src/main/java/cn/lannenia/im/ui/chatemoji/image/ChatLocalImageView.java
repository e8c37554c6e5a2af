/*
 * Shows a list of image emoticons given as resource ids: setData builds a ChatImageAdapter over
 * the list, registers this view as its item click listener and attaches it to the rv_images
 * RecyclerView. A click forwards the clicked id to the EmoticonListener set through setListener.
 */
package cn.lannenia.im.ui.chatemoji.image;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.lannenia.im.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lannenia.base.adapter.DefaultViewHolder;

import java.util.List;

import emoticon.EmoticonPicker;
import emoticon.EmoticonListener;

public class ChatLocalImageView extends FrameLayout implements BaseQuickAdapter.OnItemClickListener, EmoticonPicker {


    public EmoticonListener listener;

    public ChatLocalImageView(@NonNull Context context) {
        // Both shorter constructors chain to the three-argument one, so initView runs exactly once
        // per instance.
        this(context, null);

    }

    public ChatLocalImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatLocalImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void setListener(EmoticonListener listener) {
        this.listener = listener;
    }


    public final void initView() {

        inflate(getContext(), R.layout.layout_chat_local_image, this);




    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // With no listener set, clicks are dropped; items that are not Integers are skipped as
        // well.
        if (null != listener) {
            Object item = adapter.getItem(position);
            if (item instanceof Integer) {
                listener.onImageEmojiClick((Integer) item);
            }
        }
    }

    public void setData(List<Integer> data) {
        // Looked up on each call, so the layout must already be inflated, which initView does in
        // the constructor; each call installs a new adapter rather than updating the old one.
        RecyclerView rvList = findViewById(R.id.rv_images);
        BaseQuickAdapter<Integer, DefaultViewHolder> adapter = new ChatLocalImageView.ChatImageAdapter(R.layout.layout_item_chat_image, data);
        adapter.setOnItemClickListener(this);
        rvList.setAdapter(adapter);
    }


     public static class ChatImageAdapter extends BaseQuickAdapter<Integer, DefaultViewHolder> {

        public ChatImageAdapter(int layoutResId, @Nullable List<Integer> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(DefaultViewHolder helper, Integer item) {
            // The item is a drawable resource id and is set straight onto the iv_emotion image.
            helper.setImageResource(R.id.iv_emotion, item);
        }
    }
}
