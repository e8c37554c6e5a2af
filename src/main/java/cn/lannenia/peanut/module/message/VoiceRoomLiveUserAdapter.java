/*
 * Binds each VoiceRoomLiveUserBean into one live-user row. The row shows the avatar at its
 * small-URL size, a room-type icon, an animation view, a background circle chosen by sex, and the
 * nickname.
 */
package cn.lannenia.peanut.module.message;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.peanut.bean.VoiceRoomLiveUserBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.image.ImageLoaderHolder;

import ui2.RoomUtilsKt;

public class VoiceRoomLiveUserAdapter extends BaseQuickAdapter<VoiceRoomLiveUserBean, BaseViewHolder> {
    public VoiceRoomLiveUserAdapter() {
        super(R.layout.layout_voice_room_live_user_item);
    }

    @Override
    public void convert(BaseViewHolder helper, VoiceRoomLiveUserBean item) {
        NetImageView avatar = helper.getView(R.id.iv_avatar);
        ImageView bgIv = helper.getView(R.id.bg_iv);
        // The avatar URL goes through getSmallUrl first, with the default avatar options.
        ImageLoaderHolder.getInstance().loadWithOptions(mContext, avatar, RoomUtilsKt.getSmallUrl(item.getAvatar()), RoomUtilsKt.defaultAvatarOptions());
        AppCompatImageView roomType = (NetImageView) helper.getView(R.id.iv_room_type);
        View lottieView = helper.getView(R.id.lottie_view);
        // Needs both a voice_room and a non-empty icon URL; a null room or a null or empty icon
        // takes the default branch. Both branches set the image and the visibility, so a recycled
        // row keeps nothing from its previous item.
        if (item.getVoice_room() != null && !TextUtils.isEmpty(item.getVoice_room().getRoom_icon())) {
            ImageLoaderHolder.getInstance().loadWithOptions(mContext, roomType, item.getVoice_room().getRoom_icon(), RoomUtilsKt.blankOptions());
            lottieView.setVisibility(View.VISIBLE);
        } else {
            roomType.setImageResource(R.drawable.icon_type_default);
            lottieView.setVisibility(View.GONE);
        }
        // getSex is boxed, so the null check comes before unboxing. Only 1 gets the first circle;
        // null, 0 or any other value gets the second.
        if (item.getSex() != null && item.getSex() == 1) {
            bgIv.setImageResource(R.drawable.shape_circle_00d6e1);
        } else {
            bgIv.setImageResource(R.drawable.shape_circle_ed745b);
        }
        helper.setText(R.id.name_tv, item.getNick_name());
    }
}
