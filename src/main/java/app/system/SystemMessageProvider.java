/*
 * Binds ordinary system messages, view type 1, into item_system_message: time, message and title
 * text, a group shown when there is a url, and an optional image.
 */
package app.system;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.peanut.bean.SystemMessage;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

import app.image.ImageLoaderHolder;
import app.timeutil.DateTimeUtils;

public class SystemMessageProvider extends BaseItemProvider<SystemMessage, BaseViewHolder> {
    @Override
    public int layout() {
        return R.layout.item_system_message;
    }

    @Override
    public int viewType() {
        return 1;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, SystemMessage systemMessage, int i) {
        TextView textView = baseViewHolder.getView(R.id.tv_time);
        // Only a positive create_time is shown, formatted to the minute.
        if (systemMessage.create_time > 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(DateTimeUtils.Companion.formatDate(systemMessage.create_time, "yyyy-MM-dd HH:mm"));
        } else {
            textView.setVisibility(View.GONE);
        }
        // setGone with true shows a view, so message and title are hidden when empty and
        // hide_group shows only when url is non-empty.
        baseViewHolder.setText(R.id.tv_message, systemMessage.content).setGone(R.id.tv_message, !TextUtils.isEmpty(systemMessage.content)).setText(R.id.tv_title, systemMessage.title).setGone(R.id.tv_title, !TextUtils.isEmpty(systemMessage.title)).setGone(R.id.hide_group, !TextUtils.isEmpty(systemMessage.url));
        NetImageView netImageView = baseViewHolder.getView(R.id.ad_iv);
        View view = baseViewHolder.getView(R.id.img_parent_view);
        // Without an image, the container is hidden and the image is cleared with resource 0, so a
        // reused row keeps no earlier picture; the loader is then skipped.
        if (TextUtils.isEmpty(systemMessage.image)) {
            view.setVisibility(View.GONE);
            netImageView.setImageResource(0);
            return;
        }
        view.setVisibility(View.VISIBLE);
        ImageLoaderHolder.getInstance().load(this.mContext, netImageView, systemMessage.image);
    }
}
