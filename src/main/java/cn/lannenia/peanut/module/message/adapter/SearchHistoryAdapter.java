/*
 * Shows search-history strings, writing each one unchanged into the id_tv view of an
 * item_search_history row.
 */
package cn.lannenia.peanut.module.message.adapter;

import cn.ixririo.dbeat.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchHistoryAdapter() {
        super(R.layout.item_search_history);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.id_tv, item);
    }
}
