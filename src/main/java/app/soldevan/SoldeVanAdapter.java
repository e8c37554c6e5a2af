/*
 * Renders a chat message whose command attachment is a speed-dating card: it reads the card's user
 * info, picks girl or boy styling from the sex field, loads avatars, name, text, a voice icon, two
 * tag rows and an animation, then registers click targets. Messages carrying any other attachment
 * type are left unbound. The provider answers for view type 60 and inflates the speed-dating item
 * layout.
 */
package app.soldevan;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.bean.keep.CpGuideBean;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.command.CPSpeedDatingAttachment;
import cn.lannenia.im.ui.item.cp.CPMakeFriendsTagsAdapter;

import com.opensource.svgaplayer.SVGAImageView;
import com.lannenia.base.adapter.DefaultViewHolder;
import com.lannenia.work.bean.MakeFriendsTagBean;

import app.image.ImageLoader;
import app.image.ImageLoaderHolder;

import app.chat2.TagLayoutHelper;

import app.provider.BaseMessageProvider;

import anim.AnimationCallbackAdapter;

import app.im.ImSdkManager;

public class SoldeVanAdapter extends BaseMessageProvider {
    @Override
    public int viewType() {
        return 60;
    }

    @Override
    public int layout() {
        return R.layout.layout_cp_speed_dating_item;
    }

    @Override
    public void convert(DefaultViewHolder helper, IMessageWrapper data, int position) {
        IAttachmentBean iAttachmentBean = CommandAttachmentUtil.getCommand(data);
        if (iAttachmentBean instanceof CPSpeedDatingAttachment) {
            CpGuideBean mInfo = ((CPSpeedDatingAttachment) iAttachmentBean).renveRiaBean;
            final ConstraintLayout layoutCl = helper.getView(R.id.layout_cl);
            View mAvatarBgView = helper.getView(R.id.avatar_bg_view);
            RoundedImageView mAvatarImg = helper.getView(R.id.cp_card_avatar_iv);
            RoundedImageView mAvatarImgC = helper.getView(R.id.avatar_c_iv);
            RoundedImageView mAvatarImgP = helper.getView(R.id.avatar_p_iv);
            ImageView mSoundRay = helper.getView(R.id.cp_card_sound_ray_iv);
            RecyclerView mTagsView = helper.getView(R.id.cp_card_tags_rv);
            LinearLayoutCompat mUserTagGroup = helper.getView(R.id.ll_tags);
            SVGAImageView svgaIv = helper.getView(R.id.cp_card_svga);
            ImageView iconIv = helper.getView(R.id.icon_cp_speed_dating_iv);
            // Sex 0 selects the girl background and its oval avatar ring; any other value,
            // including unexpected ones, selects the boy styling.
            if (mInfo.getSex() == 0) {
                layoutCl.setBackgroundResource(R.mipmap.bg_im_cp_card_girl);
                mAvatarBgView.setBackgroundResource(R.drawable.shape_ff65a7_oval);
            } else {
                layoutCl.setBackgroundResource(R.mipmap.bg_im_cp_card_boy);
                mAvatarBgView.setBackgroundResource(R.drawable.shape_17d2de_oval);
            }
            // The default avatar drawable serves as both placeholder and error image for all three
            // avatar loads.
            ImageLoader.LoadOptions options = new ImageLoader.LoadOptions(R.drawable.icon_avatar_default, R.drawable.icon_avatar_default);
            ImageLoaderHolder.getInstance().loadWithOptions(mContext, mAvatarImgC, mInfo.getAvatar(), options);
            // This slot shows the logged-in user's avatar, while the other two avatar views show
            // the card user's avatar.
            ImageLoaderHolder.getInstance().loadWithOptions(mContext, mAvatarImgP, ImSdkManager.getLoginUser().getAvatar(), options);
            ImageLoaderHolder.getInstance().loadWithOptions(mContext, mAvatarImg, mInfo.getAvatar(), options);
            helper.setText(R.id.cp_card_name_tv, mInfo.getNick_name());
            helper.setText(R.id.cp_card_content_tv, mInfo.getCard_content());
            // Both branches set visibility, so a recycled row never keeps a previous card's voice
            // icon; without a sound ray the icon is removed from layout.
            if (mInfo.getSound_ray() != null) {
                mSoundRay.setVisibility(View.VISIBLE);
                ImageLoaderHolder.getInstance().load(mContext, mSoundRay, mInfo.getSound_ray().getThumb_icon());
            } else {
                mSoundRay.setVisibility(View.GONE);
            }

            // Card tags get a fresh horizontal layout manager and adapter on every bind, while a
            // null or empty tag list clears the adapter so earlier tags disappear.
            if (mInfo.getCard_tags() != null && mInfo.getCard_tags().size() > 0) {
                mTagsView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
                mTagsView.setAdapter(new CPMakeFriendsTagsAdapter(R.layout.layout_cp_tags_item, mInfo.getCard_tags()));
            } else {
                mTagsView.setAdapter(null);
            }
            // A marker tag with ext "sex" is inserted at the front of the user tags; contains
            // relies on the bean's equals to decide whether it is already there, and because the
            // card's own list is changed, the insertion stays on the data for later binds.
            MakeFriendsTagBean mTopBean = new MakeFriendsTagBean();
            mTopBean.setExt("sex");
            if (mInfo.getUser_tags() != null && !mInfo.getUser_tags().contains(mTopBean)) {
                mInfo.getUser_tags().add(0, mTopBean);
            }
            // Draws the user tags, marker included, into the tag group using the card's sex and
            // age; when the user tag list is null, no marker is added and null is passed here.
            TagLayoutHelper.renderTags(mContext, mUserTagGroup, mInfo.getUser_tags(), mInfo.getSex(), mInfo.getAge());
            // Loads the speed-dating animation into the SVGA view with no extra options and no
            // result listener.
            ImageLoaderHolder.getInstance().loadWithResultListener(mContext,
                    svgaIv,
                    "https://cdn.example/client/animation/common/cp_speed_dating.svga",
                    null,
                    null);
            // When the animation finishes, the success icon becomes visible; pausing does nothing.
            svgaIv.setCallback(new AnimationCallbackAdapter() {
                @Override
                public void onPause() {

                }

                @Override
                public void onFinished() {
                    iconIv.setVisibility(View.VISIBLE);
                    iconIv.setBackgroundResource(R.mipmap.icon_cp_speed_dating_success);
                }
            });
            // Registers the card background and the card avatar as click targets for this item.
            helper.addOnClickListener(R.id.layout_cl, R.id.cp_card_avatar_iv);
        }
    }
}
