/*
 * Hosts an emoticon grid: each constructor inflates the layout, looks up the grid view and hands
 * it, the context and the current listener to an EmoticonManager, which then shows it. Because
 * this happens during construction, listener is still null at that point, so a listener set later
 * reaches the manager through setEmoticonListener.
 */
package cn.lannenia.im.ui.chatemoji.emoji;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.LinearLayout;

import cn.lannenia.im.R;

import emoticon.EmoticonPicker;
import emoticon.EmoticonListener;

import p5.EmoticonManager;

public class EmoticonPickerView extends LinearLayout implements EmoticonPicker {

    public EmoticonListener listener;


    public EmoticonManager manager;



    public GridView gridView;

    /**
     * Guards loadOnce; field initializers run after super() returns and before initView, so this
     * is false on the first call.
     */
    public boolean loaded = false;

    public Context context;

    public EmoticonPickerView(Context context) {
        super(context);
        initView(context);
    }

    public EmoticonPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public EmoticonPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public final void initView(Context context) {
        this.context = context;
        inflate(context, R.layout.nim_emoji_layout, this);
        findViews();
        loadOnce();
    }

    public void findViews() {
        gridView = (GridView) findViewById(R.id.grid_view);
    }

    /**
     * 只加载一次
     */
    public final void loadOnce() {
        if (loaded) {
            return;
        }

        loaded = true;

        initManager();
    }

    /**
     * 数据管理器
     */
    public final void initManager() {
        // An existing manager is reused, so a repeat call only shows it again.
        if (manager == null) {
            manager = new EmoticonManager(context, listener,gridView);
        }
        manager.show();
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setEmoticonListener(EmoticonListener listener) {
        this.listener = listener;
        // When no manager exists yet, the stored listener is handed over when initManager creates
        // it.
        if (manager != null) {
            manager.setListener(listener);
        }
    }

    @Override
    public void setListener(EmoticonListener listener) {
        setEmoticonListener(listener);
    }



}
