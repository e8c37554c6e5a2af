/*
 * Binds chat action entries to an icon and label by their string key: PHOTO gets the camera, GIFT
 * the gift, and every other key, including unknown ones, falls back to the picture icon and
 * send-picture label.
 */
package cn.lannenia.im.utils.action;

import cn.lannenia.im.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 聊天界面action适配器
 *
 */
public class ChatActionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    protected ChatActionAdapter() {
        super(0);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        // A switch on a String throws NullPointerException when item is null.
        switch (item) {
            case "PHOTO": //相机
                helper.setImageResource(R.id.iv_icon, R.mipmap.im_icon_camera);
                helper.setText(R.id.tv_name, R.string.action_take_photo);
                break;
            case "GIFT": //礼物
                helper.setImageResource(R.id.iv_icon, R.mipmap.im_icon_gift);
                helper.setText(R.id.tv_name, R.string.action_like_feel);
                break;
            default: //相册
                helper.setImageResource(R.id.iv_icon, R.mipmap.im_icon_picture);
                helper.setText(R.id.tv_name, R.string.action_send_pic);
                break;
        }
    }
}
