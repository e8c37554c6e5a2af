/*
 * Renders a room-entry notice. It picks a background and badge icon either from the current room
 * guard info (gold or silver guard) or, for non-guards or when no guard info is loaded, from the
 * income background and level icon on the message wrapper. The row and icon sizes, image loading
 * or clearing, and the highlighted welcome text all follow from those choices. Only
 * ChatRoomMessageWrapper data is bound; views are recycled, so every branch resets or reloads each
 * image it touches.
 */
package im.adapter.item;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.ImageLoader;
import app.image.ImageLoaderHolder;
import app.im.RoomGuardState;
import app.provider.BaseMessageProvider;
import app.util.AppUtils;
import app.util.DensityUtils;
import cn.lannenia.common.bean.HighLightTextBean;
import cn.lannenia.im.R;
import cn.lannenia.im.bean.ChatRoomMessageWrapper;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.bean.guard.RoomGuardInfoBean;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.command.ChatRoomEnterAttachment;

import com.lannenia.base.adapter.DefaultViewHolder;

import java.util.ArrayList;
import java.util.List;

public class EnterRoomProvider extends BaseMessageProvider {
  public final int bgStyle = 1;
  public final int iconStyle = 2;

  @Override public int viewType() {
    return 37;
  }

  @Override public int layout() {
    return R.layout.item_message_voice_room_enter;
  }

  @Override
  public void convert(DefaultViewHolder holder, IMessageWrapper data, int position) {
    if (data instanceof ChatRoomMessageWrapper) {
      ViewGroup layoutBase = holder.getView(R.id.item_layout);
      // The command is cast without a type check, so this binder expects every message routed here
      // to carry a ChatRoomEnterAttachment.
      ChatRoomEnterAttachment body =
          (ChatRoomEnterAttachment)CommandAttachmentUtil.getCommand(data);
      String backgroundUrl = "";
      String iconUrl = "";
      String typeName = "";
      int guardType = body.guard_type;
      RoomGuardInfoBean guardInfo = RoomGuardState.INSTANCE.getGuardInfo();
      // A guard type of 1 or 2 with guard info present fills all three values; any other non-zero
      // type leaves them empty, and a guard type with null guard info falls through to the
      // wrapper's income background and level icon.
      if (guardType != 0 && guardInfo != null) {
        switch (guardType) {
          case 1: {
            backgroundUrl = guardInfo.getGold_background_url();
            iconUrl = guardInfo.getGold_type_url();
            typeName = mContext.getString(R.string.guard_type_gold);
            break;
          }
          case 2: {
            backgroundUrl = guardInfo.getSilver_background_url();
            iconUrl = guardInfo.getSilver_type_url();
            typeName = mContext.getString(R.string.guard_type_silver);
            break;
          }
          default: {
            break;
          }
        }
      } else {
        backgroundUrl = ((ChatRoomMessageWrapper)data).getIncomeBg();
        iconUrl = ((ChatRoomMessageWrapper)data).getLevelIcon();
      }
      boolean useBgUrl = false;
      if (!TextUtils.isEmpty(backgroundUrl)) {
        useBgUrl = true;
      }
      String newcomerUrl = ((ChatRoomMessageWrapper)data).getNewcomerIcon();
      ViewGroup.LayoutParams layoutParams = layoutBase.getLayoutParams();
      ImageView ivBg = holder.getView(R.id.enter_bg_iv);
      // Cleared first so a drawable left from a previously bound row does not stay behind the new
      // image.
      ivBg.setBackgroundResource(0);
      // Either a background URL or a newcomer icon forces a fixed 197 x 27 dp row; with only the
      // newcomer icon, the local mipmap replaces any pending remote load.
      if (useBgUrl || !TextUtils.isEmpty(newcomerUrl)) {
        layoutParams.width = DensityUtils.dp2px(mContext, 197);
        layoutParams.height = DensityUtils.dp2px(mContext, 27);
        if (!useBgUrl) {
          ImageLoaderHolder.getInstance().clear(mContext, ivBg);
          ivBg.setBackgroundResource(R.mipmap.home_img_dj);
        } else {
          ImageLoaderHolder.getInstance().loadWithOptions(mContext, ivBg, backgroundUrl,
              new ImageLoader.LoadOptions(0, 0, ImageView.ScaleType.CENTER));
        }
      } else {
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = DensityUtils.dp2px(mContext, 27);
        ImageLoaderHolder.getInstance().clear(mContext, ivBg);
        ivBg.setImageResource(R.drawable.shape_room_message_bg);
      }
      ImageView ivLevelIcon = holder.getView(R.id.level_img);
      ViewGroup.LayoutParams iconLayoutParams = ivLevelIcon.getLayoutParams();
      // Keyed on guardType alone, so a guard row gets a 20 x 20 dp icon even when guard info was
      // null and the level icon came from the wrapper.
      if (guardType != 0) {
        iconLayoutParams.width = DensityUtils.dp2px(ivLevelIcon.getContext(), 20);
        iconLayoutParams.height = DensityUtils.dp2px(ivLevelIcon.getContext(), 20);
      } else {
        iconLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        iconLayoutParams.height = DensityUtils.dp2px(ivLevelIcon.getContext(), 15);
      }
      if (TextUtils.isEmpty(iconUrl)) {
        ivLevelIcon.setVisibility(View.GONE);
        ImageLoaderHolder.getInstance().clear(mContext, ivLevelIcon);
      } else {
        ivLevelIcon.setVisibility(View.VISIBLE);
        ImageLoaderHolder.getInstance().loadWithOptions(mContext, ivLevelIcon, iconUrl,
            new ImageLoader.LoadOptions(0, 0, ImageView.ScaleType.FIT_CENTER));
      }
      ImageView newcomerIv = holder.getView(R.id.newcomer_img);
      if (TextUtils.isEmpty(newcomerUrl)) {
        newcomerIv.setVisibility(View.GONE);
        ImageLoaderHolder.getInstance().clear(mContext, newcomerIv);
      } else {
        newcomerIv.setVisibility(View.VISIBLE);
        ImageLoaderHolder.getInstance().loadWithOptions(mContext, newcomerIv, newcomerUrl,
            new ImageLoader.LoadOptions(0, 0, ImageView.ScaleType.FIT_CENTER));
      }
      TextView contentTv = holder.getView(R.id.content_txt);
      String name = ((ChatRoomMessageWrapper)data).getNickName();
      // Names over six characters are cut to six plus an ellipsis, for example "Alexandria"
      // becomes "Alexan…"; the same string is both formatted into the text and listed as the
      // highlight part, so they match.
      if (name.length() > 6){
        name = name.substring(0,6) + "…";
      }
      HighLightTextBean bean = new HighLightTextBean();
      bean.text = mContext.getString(body.isFirstEnter()?R.string.enter_room_first_holder:R.string.enter_room_holder, typeName, name);
      // The highlight colour depends only on whether a background URL was found.
      bean.hl_color = useBgUrl ? "#FFD886" : "#49D2CA";
      List<String> hl_parts = new ArrayList<>();
      hl_parts.add(name);
      bean.hl_parts = hl_parts;
      CharSequence spanText = AppUtils.buildHighLightSpan(mContext, bean, R.color.white);
      contentTv.setText(spanText);
      holder.addOnClickListener(R.id.item_layout);
    }
  }
}
