/*
 * Lets FlexboxLayoutManager take children whose layout params are not its own, such as adapter
 * header and footer views. It copies those params into Flexbox LayoutParams through the narrowest
 * constructor that matches.
 */
package cn.lannenia.peanut.view.layoutmanager;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;

/**
 * 支持适配器头部/尾部视图的 FlexboxLayoutManager：头部视图带的是 RecyclerView.LayoutParams，
 * 直接交给 FlexboxLayoutManager 会类型转换失败，这里统一转成 Flexbox 的 LayoutParams。
 */
public class HeaderSupportFlexboxLayoutManager extends FlexboxLayoutManager {

    public HeaderSupportFlexboxLayoutManager(Context context, int flexDirection, int flexWrap) {
        super(context, flexDirection, flexWrap);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        // RecyclerView.LayoutParams extends MarginLayoutParams, so it must be tested first or it
        // would take the margin branch. Plain ViewGroup.LayoutParams fall through to the last
        // constructor, which has only width and height to copy.
        if (lp instanceof RecyclerView.LayoutParams) {
            return new LayoutParams((RecyclerView.LayoutParams) lp);
        } else if (lp instanceof ViewGroup.MarginLayoutParams) {
            return new LayoutParams((ViewGroup.MarginLayoutParams) lp);
        }
        return new LayoutParams(lp);
    }
}
