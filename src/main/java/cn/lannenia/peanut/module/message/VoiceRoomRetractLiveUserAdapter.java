/*
 * Binds each VoiceRoomLiveUserBean into a compact row. It loads the full avatar URL, then chooses
 * a background frame and an SVGA animation URL from AppConfigHolder by sex, and loads that
 * animation into the row.
 */
package cn.lannenia.peanut.module.message;

import android.widget.ImageView;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.peanut.bean.VoiceRoomLiveUserBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.opensource.svgaplayer.SVGAImageView;

import app.image.ImageLoaderHolder;

import ui2.RoomUtilsKt;

import app.config2.AppConfigHolder;

public class VoiceRoomRetractLiveUserAdapter extends BaseQuickAdapter<VoiceRoomLiveUserBean, BaseViewHolder> {
    public VoiceRoomRetractLiveUserAdapter() {
        super(R.layout.layout_voice_room_retract_live_user_item);
    }

    @Override
    public void convert(BaseViewHolder helper, VoiceRoomLiveUserBean item) {
        RoundedImageView avatar = helper.getView(R.id.avatar_view);
        ImageView bgIv = helper.getView(R.id.avatar_bg_iv);
        SVGAImageView lottieActive = helper.getView(R.id.lottie_active);

        ImageLoaderHolder.getInstance().loadWithOptions(mContext, avatar, item.getAvatar(),
                RoomUtilsKt.defaultAvatarOptions());

        String url;
        // Only sex 0 takes the female frame and animation. Null, 1 or any other value falls to the
        // male branch, and the null check stops getSex from unboxing null.
        if (item.getSex() != null && item.getSex() == 0) {
            //女生
            bgIv.setImageResource(R.drawable.trend_list_avatar_bg);
            url = AppConfigHolder.instance.getFemaleSvga();
        } else {
            bgIv.setImageResource(R.drawable.trend_list_avatar_bg_boy);
            url = AppConfigHolder.instance.getMaleSvga();
        }
        // The SVGA view is loaded on every bind with the URL chosen above, so a recycled row is
        // always given this item's animation.
        ImageLoaderHolder.getInstance().load(mContext, lottieActive, url);
    }
}
