/*
 * Binds a MineTabEntity's list of UserTabItem entries into a four-column grid nested inside one
 * row of a multi-type list. On each bind, convert reuses the holder's RecyclerView, gives it a new
 * grid layout that does not scroll and a new MoreFuncAdapter, and adds the spacing decoration only
 * the first time. Clicks inside the grid go to whatever listener getItemClickListener returns, so
 * a subclass has to supply one.
 */
package app.home.provider;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.bean.UserTabItem;
import cn.lannenia.peanut.module.user.my.adapter.MoreFuncAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.lannenia.base.adapter.DefaultViewHolder;

import java.util.List;

import app.settings2.MineTabEntity;

import ui2.RoomUtilsKt;

public class MineButtonProvider extends BaseItemProvider<MineTabEntity, DefaultViewHolder> {
    @Override
    public int layout() {
        return R.layout.layout_mine_button;
    }

    @Override
    public int viewType() {
        // The multi-type adapter picks this provider for an entity by this value, so it must
        // differ from the values of the other providers registered with it.
        return 4;
    }

    @Override
    public void convert(DefaultViewHolder holder, MineTabEntity data, int position) {
        List<UserTabItem> items = data.getItems();

        // On a recycled holder, the previous grid is cleared before returning early.
        if (items == null || items.size() == 0) {
            RecyclerView emptyView = holder.getView(R.id.item_ll);
            if (emptyView != null) {
                emptyView.setAdapter(null);
            }
            return;
        }

        // Returns quietly when the layout has no grid view under this id.
        RecyclerView recyclerView = holder.getView(R.id.item_ll);
        if (recyclerView == null) {
            return;
        }

        //设置不允许竖向滚动
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        // A new manager is set on every bind; both scroll directions are turned off, so the inner
        // grid never scrolls on its own.
        recyclerView.setLayoutManager(gridLayoutManager);
        //设置间距
        if (recyclerView.getItemDecorationCount() == 0) {
            // Holders are reused, so without this check each rebind would stack one more spacing
            // decoration and widen the gaps.
            recyclerView.addItemDecoration(RoomUtilsKt.createListDecoration(mContext, 10, true));
        }

        // A new adapter is built on every bind from the entity's current list.
        BaseQuickAdapter<UserTabItem, BaseViewHolder> adapter = new MoreFuncAdapter(R.layout.layout_more_func, items);
        adapter.setOnItemClickListener(getItemClickListener());
        recyclerView.setAdapter(adapter);

    }

    // Expected to be overridden; the base version throws.
    public BaseQuickAdapter.OnItemClickListener getItemClickListener() {
        throw null;
    }
}
