/*
 * Binds one recommended voice-room card in a list: the name, the description with an optional
 * icon, the cover, the type icon, the corner and frame decorations, the seated avatars, the lock,
 * the red-packet animation, the tag image, the recommender avatar, the text colour and the tag
 * text. convert first settles the card background through bindBackground, even for a null bean,
 * and fills the other views only when bean.room is present. Rows are reused, so most views are set
 * in both directions, either shown with content or hidden and emptied. Image requests go through
 * ImageLoaderHolder, and onViewDetached clears the main ones when a row leaves the window.
 */
package lantaren

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.ixririo.dbeat.R
import cn.lannenia.common.image.NetImageView
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.analytics.view.ETADLayout
import cn.lannenia.peanut.bean.VoiceRoomListInfoBean
import cn.lannenia.peanut.module.home.makefriends.adapter.MakeFriendsRoomAvatarsAdapter
import com.airbnb.lottie.LottieAnimationView
import com.opensource.svgaplayer.SVGAImageView
import com.lannenia.base.adapter.DefaultViewHolder
import app.config2.LottieResources
import app.image.ImageLoader
import app.image.ImageLoaderHolder
import lottie.LottieLoader
import ui2.ItemProviderBase
import ui2.GifLoader
import ui2.blankOptions
import ui2.dpToPx
import ui2.getResizedUrl
import ui2.isGifUrl
import app.util.AppUtils

/**
 * The row is inflated from new_item_voice_room_list under view type 0; layoutStyle is kept as
 * given.
 */
class RecommendVoiceRoomProvider(val layoutStyle: Int) : ItemProviderBase<VoiceRoomListInfoBean, DefaultViewHolder>(){

    /**
     * Drops the drawable and hides the view, so a reused row shows no stale static background.
     */
    fun clearImageView(view: ImageView) {
        view.setImageResource(0)
        view.visibility = View.GONE
    }

    /**
     * Clears the SVGA view's request through ImageLoaderHolder before hiding it.
     */
    fun clearSvgaView(view: SVGAImageView) {
        ImageLoaderHolder.instance.clear(mContext, view)
        view.visibility = View.GONE
    }
    /**
     * bean may be null; in that case only the background is bound and the other views keep
     * whatever they showed before.
     */
    override fun convert(helper: DefaultViewHolder, bean: VoiceRoomListInfoBean?, position: Int) {
        val adLayout = helper.getView<ETADLayout>(R.id.ad_layout)

        val ivName = helper.getView<TextView>(R.id.home_room_name_txt)
        val ivDesc = helper.getView<TextView>(R.id.room_desc_tv)
        val ivAvatar = helper.getView<NetImageView>(R.id.home_room_avatar)
        val iv_room_type = helper.getView<ImageView>(R.id.iv_room_type)
        val iv_lock = helper.getView<ImageView>(R.id.lock_iv)
        val lottie_view = helper.getView<LottieAnimationView>(R.id.lottie_view)

        val room_item_pk_iv = helper.getView<ImageView>(R.id.room_item_pk_iv)
        val super_recommend_cl = helper.getView<ConstraintLayout>(R.id.super_recommend_cl)
        val room_tag_tv = helper.getView<TextView>(R.id.iv_room_tag)

        // Runs before the null check, so every bind resets or reloads the background.
        bindBackground(position,bean,helper)
        if (bean != null) {
            bean.room?.apply {
                ivName.text = name
                ivDesc.text = room_desc
                // A non-empty description icon is loaded asynchronously into RoomDescIconTarget
                // for ivDesc; with no icon, the compound drawables are removed so a reused row
                // drops the previous room's icon.
                if (!TextUtils.isEmpty(room_desc_icon)){
                    val textView = ivDesc
                    ImageLoaderHolder.instance.loadWithCallback(
                        ivDesc.context,
                        room_desc_icon,
                        ImageLoader.LoadOptions(0, 0),
                        RoomDescIconTarget(
                            textView
                        )
                    )

                }else{
                    ivDesc.setCompoundDrawables(null,null,null,null)
                }

                // getResizedUrl gets 80 dp converted to pixels, and cover_holder is passed for
                // both load options.
                ImageLoaderHolder.instance.loadWithOptions(
                    mContext,
                    ivAvatar,
                    getResizedUrl(cover, 80.dpToPx()),
                    ImageLoader.LoadOptions(R.drawable.cover_holder, R.drawable.cover_holder)
                )
                // The type icon is visible only for a non-empty icon; otherwise it is hidden and
                // its drawable removed.
                if (!icon.isNullOrEmpty()) {
                    iv_room_type.visibility = View.VISIBLE
                    ImageLoaderHolder.instance.loadWithOptions(
                        mContext,
                        iv_room_type,
                        icon,
                        ImageLoader.LoadOptions(
                            0,
                            0,
                            ImageView.ScaleType.FIT_CENTER
                        )
                    )
                } else {
                    iv_room_type.visibility = View.GONE
                    iv_room_type.setImageResource(0)
                }
                // getView is typed as nullable here, so the corner badge is bound only when the
                // layout holds home_room_onlookers_txt, and it is fed by
                // dress_up_details.right_up_corner_url.
                val helperView = helper.getView<ImageView?>(R.id.home_room_onlookers_txt)
                helperView?.let { view ->
                    val url = dress_up_details?.right_up_corner_url
                    if (url.isNullOrEmpty()) {
                        view.setImageResource(0)
                        view.visibility = View.GONE
                    } else {
                        ImageLoaderHolder.instance.loadWithOptions(
                            view.context,
                            view,
                            url,
                            ImageLoader.LoadOptions(
                                0,
                                0,
                                ImageView.ScaleType.FIT_CENTER
                            )
                        )
                        view.visibility = View.VISIBLE
                    }
                }

                // Frame decoration: URLs that pass isGifUrl go through GifLoader and any other URL
                // through the plain load; an empty URL hides and empties the view.
                val helperFrame = helper.getView<ImageView?>(R.id.room_frame_iv)
                helperFrame?.let { view ->
                    val url = dress_up_details?.frame_long_url
                    if (url.isNullOrEmpty()) {
                        view.setImageResource(0)
                        view.visibility = View.GONE
                    } else {
                        if (url.isGifUrl()) {
                            GifLoader.loadGif(view, url)
                        } else {
                            ImageLoaderHolder.instance.load(mContext, view, url)
                        }
                        view.visibility = View.VISIBLE
                    }
                }

                // The nested avatar list returns its children to the pool when it detaches, which
                // matters because every row holds its own RecyclerView.
                val home_room_avatar_rv = helper.getView<RecyclerView>(R.id.home_room_avatar_list)
                val layoutManager = home_room_avatar_rv.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    layoutManager.setRecycleChildrenOnDetach(true)
                }
                if (mike_avatars.isNullOrEmpty()) {
                    home_room_avatar_rv.visibility = View.GONE
                } else {
                    // A new MakeFriendsRoomAvatarsAdapter replaces the previous row's adapter on
                    // every bind.
                    home_room_avatar_rv.adapter = MakeFriendsRoomAvatarsAdapter(mike_avatars,false)
                    home_room_avatar_rv.visibility = View.VISIBLE
                }
                // The lock is shown for any non-empty password.
                iv_lock.visibility = if (password.isNullOrEmpty()) View.GONE else View.VISIBLE
                // Only a has_red_packet of exactly 1 plays the red-packet Lottie; any other value
                // hides it and cancels the animation so a reused row stops playing.
                if (has_red_packet == 1) {
                    lottie_view.visibility = View.VISIBLE
                    LottieLoader.loadAnimation(lottie_view, LottieResources.lantaRenRedPacketUrl)
                } else {
                    lottie_view.visibility = View.GONE
                    lottie_view.cancelAnimation()
                }
                // The empty branch only hides the tag image view and leaves its drawable in place.
                if (room_tag_image.isNullOrEmpty()) {
                    room_item_pk_iv.visibility = View.GONE
                } else {
                    room_item_pk_iv.visibility = View.VISIBLE
                    ImageLoaderHolder.instance.loadWithOptions(
                        mContext,
                        room_item_pk_iv,
                        room_tag_image,
                        ImageLoader.LoadOptions(
                            0,
                            0,
                            ImageView.ScaleType.FIT_CENTER
                        )
                    )
                }
                // The recommender block appears for any non-null recommender, and a null avatar is
                // loaded as an empty string.
                if (recommender != null) {
                    super_recommend_cl.visibility = View.VISIBLE
                    val super_user_avatar_iv = helper.getView<RoundedImageView>(R.id.super_user_avatar_iv)
                    ImageLoaderHolder.instance.load(mContext, super_user_avatar_iv, recommender?.avatar ?: "")
                } else {
                    super_recommend_cl.visibility = View.GONE
                }
                // The name and description share one colour: the dress-up base_rgb parsed by
                // AppUtils.parseColorSafe when it is present, else color_333333, so a reused row
                // goes back to the default.
                if (!dress_up_details?.base_rgb.isNullOrEmpty()) {
                    val color = AppUtils.parseColorSafe(dress_up_details?.base_rgb)
                    ivName.setTextColor(color)
                    ivDesc.setTextColor(color)
                } else {
                    val color = ContextCompat.getColor(mContext, R.color.color_333333)
                    ivName.setTextColor(color)
                    ivDesc.setTextColor(color)
                }
                // An empty tag is hidden and its text cleared, so the old tag does not come back
                // when the view is shown again.
                if (!tag.isNullOrEmpty()) {
                    room_tag_tv.visibility = View.VISIBLE
                    room_tag_tv.text = tag
                } else {
                    room_tag_tv.visibility = View.GONE
                    room_tag_tv.text = ""
                }
                // voice_room_id goes to the ad layout along with the fixed values 21 and 0, and
                // taps and long presses on ad_layout are then reported to the adapter.
                adLayout.setContent(voice_room_id, 21,0)
                helper.addOnClickListener(R.id.ad_layout)
                helper.addOnLongClickListener(R.id.ad_layout)
            }
        }
    }

    /**
     * Picks the card background. Example: a bg_animation of "a.svga" loads into
     * roomListDynamicSvga and empties the static view; "a.webp" loads into roomStaticBgIv and
     * clears the SVGA view; a null or blank value clears both and puts bg_room_item_fcefec on the
     * parent.
     */
    fun bindBackground(position: Int, bean: VoiceRoomListInfoBean?, holder: DefaultViewHolder) {
        val view = holder.getView<ImageView>(R.id.room_stroke_iv)
        // The stroke drawable is the same for every row.
        view.setBackgroundResource(R.drawable.icon_room_item_fcefec)

        val staticBgView = holder.getView<ImageView>(R.id.roomStaticBgIv)
        val dynamicSvgaView = holder.getView<SVGAImageView>(R.id.roomListDynamicSvga)
        // A null, empty or whitespace-only bg_animation counts as no background animation.
        val hasBackgroundAnimation = bean?.room?.dress_up_details?.bg_animation?.let { !it.isBlank() } ?: false
        val iv = holder.getView<SVGAImageView>(R.id.roomListDynamicSvga)
        // The target is chosen with the same ".svga" substring test that the block below uses.
        val allBlankTarget = if (hasBackgroundAnimation) {
            val anim = bean?.room?.dress_up_details?.bg_animation
            if (anim != null && anim.contains(".svga")) iv else staticBgView
        } else {
            staticBgView
        }

        // This first pass shows the SVGA view whenever there is any animation; the next block then
        // sets each view's visibility according to the type.
        if (hasBackgroundAnimation) {
            ImageLoaderHolder.instance.loadWithOptions(iv.context, allBlankTarget, bean?.room?.dress_up_details?.bg_animation, blankOptions())
            dynamicSvgaView.visibility = View.VISIBLE
        } else {
            // 清除背景
            iv.setBackgroundResource(0)
            staticBgView.setBackgroundResource(0)
            dynamicSvgaView.visibility = View.GONE
        }
        // Second pass: with no animation, both views are emptied and hidden; otherwise exactly one
        // of them is loaded and shown, and the other is cleared.
        if (!hasBackgroundAnimation) {
            clearImageView(staticBgView)
            clearSvgaView(dynamicSvgaView)
        } else {
            val animUrl = bean?.room?.dress_up_details?.bg_animation
            val isSvga = animUrl != null && animUrl.contains(".svga")
            if (isSvga) {
                clearImageView(staticBgView)
                dynamicSvgaView.visibility = View.VISIBLE
                ImageLoaderHolder.instance.loadWithOptions(
                    mContext,
                    dynamicSvgaView,
                    animUrl,
                    blankOptions()
                )
            } else {
                clearSvgaView(dynamicSvgaView)
                staticBgView.visibility = View.VISIBLE
                ImageLoaderHolder.instance.loadWithOptions(
                    mContext,
                    staticBgView,
                    animUrl,
                    blankOptions()
                )
            }
        }

        // The parent's drawable is removed while an animation or image background is in use and
        // restored when there is none.
        val parent = holder.getView<ConstraintLayout>(R.id.home_room_parent_cl)
        if (hasBackgroundAnimation) {
            parent.setBackgroundResource(0)
        } else {
            parent.setBackgroundResource(R.drawable.bg_room_item_fcefec)
        }
    }

    /**
     * Clears the cover, the type icon, the tag image and, when present, the corner and frame
     * views; the backgrounds, the recommender avatar and the description icon are not cleared
     * here.
     */
    fun releaseImages(holder: DefaultViewHolder) {
        ImageLoaderHolder.instance.clear(mContext, holder.getView(R.id.home_room_avatar))
        ImageLoaderHolder.instance.clear(mContext, holder.getView(R.id.iv_room_type))
        ImageLoaderHolder.instance.clear(mContext, holder.getView(R.id.room_item_pk_iv))
        holder.getView<ImageView?>(R.id.home_room_onlookers_txt)?.let {
            ImageLoaderHolder.instance.clear(mContext, it)
        }
        holder.getView<ImageView?>(R.id.room_frame_iv)?.let {
            ImageLoaderHolder.instance.clear(mContext, it)
        }
    }

    /**
     * The superclass runs first and the images are released after it; a row bound again later
     * reloads them in convert.
     */
    override fun onViewDetached(holder: DefaultViewHolder) {
        super.onViewDetached(holder)
        releaseImages(holder)
    }

    override fun layout(): Int {
        return R.layout.new_item_voice_room_list
    }

    override fun viewType(): Int {
        return 0
    }
}
