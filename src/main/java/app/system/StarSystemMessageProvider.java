/*
 * Binds star system messages, view type 2 as opposed to 1 for SystemMessageProvider, into
 * item_system_message_star. Rows whose custom object is a StarSystemMessageCustom get an avatar,
 * nick name and reason, then either refuse and confirm buttons or a status text, depending on
 * status. Every row then gets its time and a title taken from content.
 */
package app.system;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.bean.StarSystemMessageCustom;
import cn.lannenia.peanut.bean.SystemMessage;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

import app.image.ImageLoaderHolder;
import app.timeutil.DateTimeUtils;

import androidx.core.content.ContextCompat;

public class StarSystemMessageProvider extends BaseItemProvider<SystemMessage, BaseViewHolder> {
    @Override
    public int layout() {
        return R.layout.item_system_message_star;
    }

    @Override
    public int viewType() {
        return 2;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, SystemMessage systemMessage, int i) {
        // Clicks are registered on every row, even when the buttons are hidden.
        baseViewHolder.addOnClickListener(R.id.tv_refuse, R.id.tv_confirm, R.id.ad_iv, R.id.tv_name);
        Object customObj = systemMessage.getCustomObj();
        if (customObj instanceof StarSystemMessageCustom) {
            StarSystemMessageCustom starSystemMessageCustom = (StarSystemMessageCustom) customObj;
            ImageView imageView = baseViewHolder.getView(R.id.ad_iv);
            ImageLoaderHolder.getInstance().load(this.mContext, imageView, starSystemMessageCustom.avatar);
            baseViewHolder.setText(R.id.tv_name, starSystemMessageCustom.nick_name).setText(R.id.tv_message, starSystemMessageCustom.reason);
            String str = starSystemMessageCustom.status;
            // A String switch throws NullPointerException on a null status, so status must be set.
            switch (str) {
                // REJECT and ACCEPT both hide the buttons and show a status text with its own
                // color. Any other value shows the buttons and hides the emptied status.
                case "REJECT":
                    baseViewHolder.setGone(R.id.tv_refuse, false).setGone(R.id.tv_confirm, false).setText(R.id.tv_status, this.mContext.getString(R.string.txt_refuse)).setTextColor(R.id.tv_status, ContextCompat.getColor(this.mContext, R.color.color_ff2828)).setGone(R.id.tv_status, true);
                    break;
                case "ACCEPT":
                    baseViewHolder.setGone(R.id.tv_refuse, false).setGone(R.id.tv_confirm, false).setText(R.id.tv_status, this.mContext.getString(R.string.txt_agree)).setTextColor(R.id.tv_status, ContextCompat.getColor(this.mContext, R.color.color_17d2de)).setGone(R.id.tv_status, true);
                    break;
                default:
                    baseViewHolder.setGone(R.id.tv_refuse, true).setGone(R.id.tv_confirm, true).setText(R.id.tv_status, "").setGone(R.id.tv_status, false);
                    break;
            }
        }
        TextView textView = baseViewHolder.getView(R.id.tv_time);
        // The time is shown only for a positive create_time; zero or less hides it.
        if (systemMessage.create_time > 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(DateTimeUtils.Companion.formatDate(systemMessage.create_time, "yyyy-MM-dd HH:mm"));
        } else {
            textView.setVisibility(View.GONE);
        }
        // The title view shows content and is hidden when content is empty.
        baseViewHolder.setText(R.id.tv_title, systemMessage.content).setGone(R.id.tv_title, !TextUtils.isEmpty(systemMessage.content));
    }
}
