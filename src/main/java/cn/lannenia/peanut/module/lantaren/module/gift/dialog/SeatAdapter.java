/*
 * Binds each VoiceRoomSeat to an avatar cell: the user's small avatar or an empty-seat drawable, a
 * selection overlay and an optional seat label. A full bind goes through convert. A notify with
 * SELECT_PAYLOAD goes through convertPayloads, which refreshes only the selection visuals. The
 * select flag is set by the caller and only read here.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.dialog;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.im.lantaren.model.VoiceRoomSeat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.image.ImageLoaderHolder;

import app.util.AppUtils;

import ui2.RoomUtilsKt;

public class SeatAdapter extends BaseQuickAdapter<VoiceRoomSeat, BaseViewHolder> {
    public boolean showSeatNo;  // 是否显示麦位编号

    public SeatAdapter(List<VoiceRoomSeat> data, int layoutResId, boolean showSeatNo) {
        super(layoutResId, data);
        this.showSeatNo = showSeatNo;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(BaseViewHolder helper, VoiceRoomSeat item) {
        NetImageView avatar = helper.getView(R.id.iv_avatar);
        if (item.getUser() != null) {
            ImageLoaderHolder.getInstance().loadWithOptions(mContext, avatar, RoomUtilsKt.getSmallUrl(item.getUser().avatar), RoomUtilsKt.defaultAvatarOptions());
        } else {
            avatar.setImageResource(R.drawable.shape_gift_seat_empty);
        }
        TextView tvSeatNo = helper.getView(R.id.tv_seat_no);
        // Runs before the label text is set; it only touches the overlay, the label background and
        // the text color.
        updateSelectState(tvSeatNo, helper, item);
        if (showSeatNo) {
            tvSeatNo.setText(formatSeatNo(item.getIndex()));
            tvSeatNo.setVisibility(View.VISIBLE);
        } else {
            tvSeatNo.setVisibility(View.GONE);
        }
    }

    /**
     * Index 0 gives the host string, a positive index its digits (3 gives "3"), and a negative
     * index an empty label.
     */
    public final String formatSeatNo(int seatNo) {
        if (seatNo == 0) {
            return AppUtils.getFormattedString(R.string.host);
        }
        if (seatNo > 0) {
            return seatNo + "";
        }
        return "";
    }

    public static String SELECT_PAYLOAD = "NOTIFY_SELECT";

    @Override
    public void convertPayloads(BaseViewHolder helper, VoiceRoomSeat item, List<Object> payloads) {
        super.convertPayloads(helper, item, payloads);
        for (Object payload : payloads) {
            // Compared with equals, so any String with the same content triggers the update;
            // repeated payloads just repeat it.
            if ((payload instanceof String && payload.equals(SELECT_PAYLOAD))) {
                TextView tvSeatNo = helper.getView(R.id.tv_seat_no);
                updateSelectState(tvSeatNo, helper, item);
            }
        }

    }

    public final void updateSelectState(TextView view, BaseViewHolder helper, VoiceRoomSeat item) {
        helper.setVisible(R.id.view_select, item.select);
        // Label styling is skipped when the label is hidden.
        if (showSeatNo) {
            view.setBackgroundResource(item.select ? R.drawable.shape_ed745b_r9 : R.drawable.shape_white_r8);
            helper.setTextColor(R.id.tv_seat_no, item.select ? Color.WHITE : Color.BLACK);
        }
    }
}
