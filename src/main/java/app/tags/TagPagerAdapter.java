/*
 * Supplies a ViewPager with one page per tag group, each page being a flex-wrapped RecyclerView of
 * labels. Every page's label adapter reports clicks to this one object, so selectedCount is a
 * single running total across all groups. A click toggles the tapped tag when the total would stay
 * within maxSelect, refreshes that row and reports the new state to the listener. setTags swaps in
 * new groups, recounts the selected tags from the data and forces every page to be rebuilt.
 */
package app.tags;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.bean.AccompanyTagsBean;
import cn.lannenia.peanut.module.home.makefriends.adapter.LabelAdapter;
import cn.lannenia.peanut.view.layoutmanager.HeaderSupportFlexboxLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.lannenia.work.bean.AccompanyTagVoListBean;

import java.util.List;

import app.util.AppUtils;

import ui2.RoomUtilsKt;

/**
 * @description: 自定义Pager适配器
 */
public class TagPagerAdapter extends PagerAdapter implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Each element becomes one page. Only AccompanyTagVoListBean entries in its data are
     * selectable.
     */
    public List<AccompanyTagsBean> tags;
    /**
     * 可以选择的最大数量,超出数量不能进行选择
     */
    public int maxSelect = 6;
    /**
     * 当前选择的数量
     */
    public int selectedCount;
    /**
     * This holds the proposed count during a click and is only committed to selectedCount when it
     * does not exceed maxSelect.
     */
    public int tempCount;

    /**
     * The listener must be set before any tag is clicked, because onItemClick calls it without a
     * check.
     */
    public OnTagSelectListener listener;

    /**
     * selectedCount is taken as given here, not counted from the tags as setTags does.
     */
    public TagPagerAdapter(List<AccompanyTagsBean> tags, int selectedCount) {
        this.tags = tags;
        this.selectedCount = selectedCount;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        AccompanyTagsBean item = tags.get(position);
        //设置布局实体类
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_gift_list, container, false);
        RecyclerView giftRecyclerView = view.findViewById(R.id.recyclerview);
        giftRecyclerView.setItemAnimator(null);
        //3.设置布局管理器
        HeaderSupportFlexboxLayoutManager giftLayoutManager = new HeaderSupportFlexboxLayoutManager(container.getContext(), FlexDirection.ROW, FlexWrap.WRAP);
        giftRecyclerView.setLayoutManager(giftLayoutManager);
        //4.设置适配器
        LabelAdapter giftListAdapter = new LabelAdapter(item.getData());
        giftRecyclerView.setAdapter(giftListAdapter);
        // All pages share this listener, so selections on different pages add to the same total.
        giftListAdapter.setOnItemClickListener(this);
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes notifyDataSetChanged destroy and re-create every page, so
        // new tag data actually appears.
        return POSITION_NONE;//不然更新不了
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Items of any other class are ignored.
        if (adapter.getItem(position) instanceof AccompanyTagVoListBean) {
            tempCount = selectedCount;
            AccompanyTagVoListBean bean = (AccompanyTagVoListBean) adapter.getItem(position);
            if (bean.getSelect()) {
                tempCount -= 1;
            } else {
                tempCount += 1;
            }
            // Example: with maxSelect 6 and selectedCount 6, tapping an unselected tag gives 7, so
            // a toast appears and nothing changes. Deselecting only lowers the count, so it is
            // never refused.
            if (tempCount > maxSelect) {
                RoomUtilsKt.showToast(AppUtils.getFormattedString(R.string.txt_max_select_tag, maxSelect));
                return;
            }
            selectedCount = tempCount;
            bean.setSelect(!bean.getSelect());
            // Only this row is notified, with a "REFRESH_SELECTED" payload, rather than reloading
            // the whole list.
            adapter.notifyItemChanged(position, "REFRESH_SELECTED");
            // The listener receives the state after the toggle.
            listener.onTagSelected(bean.getId(), bean.getTag_name(), bean.getSelect());
        }
    }

    /**
     * Groups with null data are skipped. Example: groups holding 2 and 1 selected tags give
     * selectedCount 3.
     */
    public void setTags(List<AccompanyTagsBean> tags) {
        this.tags = tags;
        selectedCount = 0;
        for (AccompanyTagsBean item : tags) {
            if (item.getData() == null) {
                continue;
            }
            for (Object o : item.getData()) {
                if (o instanceof AccompanyTagVoListBean && ((AccompanyTagVoListBean) o).getSelect()) {
                    selectedCount++;
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setListener(OnTagSelectListener listener) {
        this.listener = listener;
    }

    public interface OnTagSelectListener {
        void onTagSelected(int id, String tagName, boolean isSelect);
    }
}
