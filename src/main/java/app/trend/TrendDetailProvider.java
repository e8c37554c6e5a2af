/*
 * Adapter item provider, view type 100, inflating the layout passed to its constructor and binding
 * each TrendDetailBean with the praise avatar row shown.
 */
package app.trend;

import cn.lannenia.peanut.bean.TrendDetailBean;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.lannenia.base.adapter.DefaultViewHolder;

public class TrendDetailProvider extends BaseItemProvider<TrendDetailBean, DefaultViewHolder> {

    public int layoutId;

    public TrendDetailProvider(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public int viewType() {
        return 100;
    }

    @Override
    public int layout() {
        return layoutId;
    }

    @Override
    public void convert(DefaultViewHolder helper, TrendDetailBean data, int position) {
         // A new binder per row is cheap; TrendDetailBinder holds no fields.
         new TrendDetailBinder().bindTrendDetail(mContext, helper, data, false);
    }
}
