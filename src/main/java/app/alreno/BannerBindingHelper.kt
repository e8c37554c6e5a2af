/*
 * Binds the voice room's bottom bar from the room's ad_function_list. Each entry is matched by its
 * title to one control and gives it an icon or Lottie animation from the entry's images, a
 * visibility and, for some titles, a tag image or a click route. Titles not listed are skipped.
 * bindBottomBanners is the entry point; with no entries it falls back to resetBannerIcons, which
 * restores bundled defaults. bindBannerIcon and bindGiftAnimation return the visibility for the
 * caller to apply, VISIBLE only when the entry's title equals the expected code.
 */
package app.alreno

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import app.deeplink.DeepLinkRouter
import app.image.ImageLoader
import app.image.ImageLoaderHolder
import app.notice.filter.AppPrefs
import app.ui.binding.IncludeVoiceRoomBottomItemBinding
import app.ui.binding.VoiceRoomBottomBinding
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.BannerBean
import cn.lannenia.peanut.bean.VoiceRoomCombineInfo
import com.airbnb.lottie.LottieAnimationView
import ui2.dpToPx

/**
 * 底部功能 Banner 绑定 Helper
 *
 * 本类负责根据房间信息中的广告/功能位数据，动态绑定底部操作布局中的图标与事件处理
 * 支持以下模块：
 * - 上麦（on_mic）
 * - 消息（message）
 * - 真心话（mirario）
 * - 礼物动画（gift）
 * - 互动（interact）
 * - 更多功能（more_func）
 *
 * 使用注意：
 * - 传入的 binding 需为语音房底部布局的 ViewBinding
 * - 传入的 parent 需为底部布局容器以插入动态项（如真心话入口）
 */
object BannerBindingHelper {

    private fun addMiraRioBanner(
        bannerBean: BannerBean,
        binding: VoiceRoomBottomBinding?,
        parent: LinearLayoutCompat
    ) {
        // Each call inflates a new 35dp item for the entry, whose click opens the entry's link.
        val item: IncludeVoiceRoomBottomItemBinding = IncludeVoiceRoomBottomItemBinding.inflate(LayoutInflater.from(binding?.root?.context))
        // Always VISIBLE here, because this banner's title is "mirario".
        item.bottomOperatorIv.visibility = bindBannerIcon(item.bottomOperatorIv, "mirario", bannerBean, R.drawable.icon_room_setting)
        item.root.setOnClickListener { view -> onBannerClick(bannerBean, view) }
        // Inserted just before the parent's last child, so the last child stays at the end; with
        // an empty parent the index is -1, which ViewGroup treats as append.
        parent.addView(item.root, parent.childCount - 1, LinearLayoutCompat.LayoutParams(dpToPx(35), dpToPx(35)))
    }

    private fun onBannerClick(bean: BannerBean, view: View?) {
        // The entry's link goes to the deep-link router; the clicked view is not used.
        DeepLinkRouter.handleUrl(bean.link, null)
    }

    @JvmStatic
    fun bindFunctionBanners(
        bannerBean: VoiceRoomCombineInfo,
        binding: VoiceRoomBottomBinding,
        parent: LinearLayoutCompat
    ) {
        val adFunctionList = bannerBean.ad_function_list
        if (adFunctionList != null) {
            for (banner in adFunctionList) {
                // Titles outside these six cases leave every control untouched, and a repeated
                // title is bound again by its later entry.
                when (banner.title) {
                    "on_mic" -> binding.ivBottomSeatApply.setVisibility(bindBannerIcon(binding.ivBottomSeatApply, "on_mic", banner, R.drawable.icon_room_sm))
                    "message" -> binding.iconMessageIv.setVisibility(bindBannerIcon(binding.iconMessageIv, "message", banner, R.drawable.icon_voice_room_message))
                    "mirario" -> addMiraRioBanner(banner, binding, parent)
                    "gift" -> binding.lantaRenGiftLottie.setVisibility(bindGiftAnimation(binding.lantaRenGiftLottie, banner))
                    "interact" -> {
                        // The whole interact container takes the visibility, while the icon is
                        // loaded into the inner gift view; with the title already matched this is
                        // VISIBLE, so the tag image below is loaded too.
                        binding.interactView.setVisibility(bindBannerIcon(binding.ivBottomInteractGift, "interact", banner, R.drawable.icon_room_interact))
                        if (binding.interactView.visibility == View.VISIBLE) {
                            ImageLoaderHolder.getInstance().loadWithOptions(binding.interactTagView.getContext(), binding.interactTagView, banner.new_tag, ImageLoader.LoadOptions(R.drawable.room_label_hd, R.drawable.room_label_hd, ImageView.ScaleType.FIT_CENTER))
                        }
                    }
                    "more_func" -> {
                        // new_tag_expire_time is compared as epoch milliseconds; once it has
                        // passed, the stored clicked flag is removed before it is read just below.
                        if (System.currentTimeMillis() > banner.new_tag_expire_time.toLong()) {
                            AppPrefs.removeLantaRenBottomMoreClicked()
                        }
                        binding.moreIconIv.setVisibility(
                            if (!AppPrefs.isLantaRenBottomMoreClicked()) {
                                // The badge shows the entry's new_tag image only while the clicked
                                // flag is unset; otherwise its background is cleared and it is
                                // hidden.
                                ImageLoaderHolder.getInstance().load(binding.ivBottomSet.getContext(), binding.moreIconIv, banner.new_tag)
                                View.VISIBLE
                            } else {
                                binding.moreIconIv.setBackgroundResource(0)
                                View.GONE
                            }
                        )
                        binding.ivBottomSet.setVisibility(bindBannerIcon(binding.ivBottomSet, "more_func", banner, R.drawable.icon_room_setting))
                    }
                }
            }
        }
    }

    fun bindBottomBanners(
        mParentViewGroup: LinearLayoutCompat,
        mLantaRenBottomBinding: VoiceRoomBottomBinding,
        roomBean: VoiceRoomCombineInfo
    ) {
        // A null or empty list restores the default icons instead of binding; visibilities are
        // left as they were.
        if ((roomBean.ad_function_list?.size ?: 0) > 0) {
            bindFunctionBanners(roomBean, mLantaRenBottomBinding, mParentViewGroup)
        } else {
            resetBannerIcons(mLantaRenBottomBinding)
        }
    }

    fun bindBannerIcon(view: ImageView, code: String, bean: BannerBean, iconResIdx: Int): Int {
        var icon_id = iconResIdx
        // Example: code "on_mic" with title "on_mic" loads images[0] with the fallback drawable as
        // placeholder and error image. With images null, the fallback is set as background. With
        // an empty list, nothing is loaded but VISIBLE is still returned.
        if (TextUtils.equals(code, bean.title)) {
            val imgs = bean.images
            if (imgs != null) {
                if (imgs.size > 0) {
                    ImageLoaderHolder.getInstance().loadWithOptions(view.getContext(), view, imgs[0], ImageLoader.LoadOptions(icon_id, icon_id, ImageView.ScaleType.FIT_CENTER))
                }
            } else {
                view.setBackgroundResource(icon_id)
            }
            return View.VISIBLE
        }
        return View.GONE
    }

    fun bindGiftAnimation(view: LottieAnimationView, bean: BannerBean): Int {
        if (TextUtils.equals("gift", bean.title)) {
            // Failures while loading the URL animation go to onAnimationError instead of Lottie's
            // default failure listener.
            view.setFailureListener { throwable -> onAnimationError(throwable) }
            if (bean.images != null) {
                if (bean.images.size > 0) {
                    view.setAnimationFromUrl(bean.images[0])
                }
            } else {
                // With images null, the bundled asset animation is used, the same one
                // resetBannerIcons restores.
                view.setAnimation("lottie_voice_room_gift.json")
            }
            return View.VISIBLE
        }
        return View.GONE
    }

    private fun onAnimationError(throwable: Throwable) {
    }

    /**
     * Sets only the default drawables and the asset animation; visibility and the inserted mirario
     * item stay as they are, and a null binding does nothing.
     */
    fun resetBannerIcons(binding: VoiceRoomBottomBinding?) {
        if (binding != null) {
            binding.ivBottomSeatApply.setBackgroundResource(R.drawable.icon_room_sm)
            binding.iconMessageIv.setBackgroundResource(R.drawable.icon_voice_room_message)
            binding.ivBottomSet.setBackgroundResource(R.drawable.icon_room_setting)
            binding.lantaRenGiftLottie.setAnimation("lottie_voice_room_gift.json")
        }
    }
}
