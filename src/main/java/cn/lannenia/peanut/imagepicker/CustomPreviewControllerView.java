/*
 * Drives the preview screen's title bar and selection badge. f keeps the config, the tip handler
 * and a reference to the caller's selectedItems list, then attaches click handlers. g records the
 * current position and item. Tapping the badge toggles the current item in that shared list. Items
 * where g0() is true get their page from a FrameLayout filled by qw.f_2 instead of the base page
 * view.
 */
package cn.lannenia.peanut.imagepicker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixririo.dbeat.R;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.views.base.PreviewControllerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import mw.e_2;

import nw.d_2;

import qw.f_2;

import tw.a_2;

/**
 * 自定义图片预览控制器
 */
public class CustomPreviewControllerView extends PreviewControllerView {
    public ImageView backImg;
    public TextView okView;
    public TextView indexView;

    public RecyclerView previewRecyclerView;

    public nw.a_2 pickerConfig;
    public a_2 tipHandler;
    public int position;
    public ImageItem currentItem;
    public ArrayList<ImageItem> selectedItems;
    public RelativeLayout titleBar;


    public CustomPreviewControllerView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_custom_preview;
    }

    @Override
    public void c(View barView) {
        titleBar = barView.findViewById(R.id.mTitleBar);
        backImg = barView.findViewById(R.id.mBackImg);

        okView = barView.findViewById(R.id.tvOk);
        indexView = barView.findViewById(R.id.mTvIndex);
        previewRecyclerView = barView.findViewById(R.id.mPreviewRecyclerView);

    }

    @Override
    public void f(nw.a_2 pickerConfig, a_2 tipHandler, vw.a_2 imageLoader, ArrayList<ImageItem> selectedItems) {
        this.pickerConfig = pickerConfig;
        this.tipHandler = tipHandler;
        this.selectedItems = selectedItems;
        initState();
        bindListeners();
    }

    @SuppressLint("DefaultLocale")
    public final void bindListeners() {
        indexView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // An item already in the list is deselected. Otherwise it is added, unless the
                // limit is reached.
                if (selectedItems.contains(currentItem)) {
                    selectedItems.remove(currentItem);
                } else {
                    // At the limit, for example max 1 with one item already chosen, a d_2 config
                    // whose g0() is 0 swaps the old selection for this item. Any other config
                    // shows the max-count tip and keeps the selection unchanged.
                    if (selectedItems.size() >= pickerConfig.getMaxCount()) {
                        if (pickerConfig instanceof d_2 && ((d_2) pickerConfig).g0() == 0) {
                            selectedItems.clear();
                            selectedItems.add(currentItem);
                            updateIndexText();
                            applySelectState();
                            return;
                        }
                        tipHandler.F(getContext(), pickerConfig.getMaxCount());
                        return;
                    }
                    if (!selectedItems.contains(currentItem)) {
                        selectedItems.add(currentItem);
                        // The newly added item is given the current preview position through n0.
                        // If the title bar is hidden, i() is called.
                        currentItem.n0(position);
                        if (titleBar.getVisibility() == View.GONE) {
                            i();
                        }
                    }
                }
                updateIndexText();
            }
        });
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d();
            }
        });
    }

    @Override
    public View e(Fragment fragment, ImageItem item, a_2 pickerStyle) {
        if (item.g0()) {
            FrameLayout root = new FrameLayout(getContext());
            root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            f_2 player = new f_2();
            // The player fills the new root using the item, the style and pickerStyle.c for this
            // context.
            player.c(root, item, pickerStyle, pickerStyle.c(getContext()));
            return root;
        }

        // Non-g0() items use the base class's page view.
        return super.e(fragment, item, pickerStyle);
    }

    public final void initState() {
    }

    @Override
    public void g(int position, ImageItem item, int selectItemCount) {
        this.position = position;
        this.currentItem = item;
        // pickerConfig must be a d_2 here, because it is cast without the instanceof check the
        // click handler uses.
        boolean isSingle = ((d_2) pickerConfig).g0() == 0;
        if (item.g0() && isSingle) {
            // In this mode, a g0() item becomes the sole selection. The list is cleared first,
            // then e_2.a checks the item. A non-zero state shows a tip and returns, so the item is
            // left out and the selection stays empty.
            selectedItems.clear();
            int state = e_2.a(currentItem, pickerConfig, selectedItems,
                    selectedItems.contains(currentItem));
            if (state != 0) {
                String tip = e_2.b(getContext(), state, tipHandler, pickerConfig);
                // An empty tip string is not shown.
                if (tip.length() > 0) {
                    tipHandler.p(new WeakReference<>(getContext()).get(), tip);
                }
                return;
            }
            selectedItems.add(currentItem);
        }
        applySelectState();
        updateIndexText();
    }

    public final void applySelectState() {
    }

    @SuppressLint("DefaultLocale")
    public final void updateIndexText() {
        int currentItemSelectIndex = selectedItems.indexOf(currentItem);
    }

    @Override
    public void h() {
        // As on the crop screen, black and the host activity go to uw.f_2.b.
        uw.f_2.b((Activity) getContext(), Color.BLACK);
    }

    @Override
    public void i() {
    }

    @Override
    public View getCompleteView() {
        // okView is set only in c, so this is null before c.
        return okView;
    }

}
