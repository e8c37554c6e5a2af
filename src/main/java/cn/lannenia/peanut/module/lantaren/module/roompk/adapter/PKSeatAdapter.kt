/*
 * Base binding for PK seat lists, where each subclass only chooses a layout. A full bind goes
 * through convert, which fills seat number, avatar, result animation, name and speaking effect
 * from a PKSeat. A notification carrying the payload "volume" only reruns updateActiveEffect. This
 * means avatar and name are not reloaded when only the volume changes. Views read with safe calls
 * may be missing from a subclass layout.
 */
package cn.lannenia.peanut.module.lantaren.module.roompk.adapter

import android.view.View
import android.widget.TextView
import cn.ixririo.dbeat.R
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.bean.pk.PKSeat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import app.config2.AppConfigHolder
import ui2.getSmallUrl
import app.image.ImageLoader
import app.image.ImageLoaderHolder

abstract class PKSeatAdapter(layoutResId: Int, list: List<PKSeat>?)
    : BaseQuickAdapter<PKSeat, BaseViewHolder>(layoutResId, list) {

    companion object {}

    override fun convert(helper: BaseViewHolder, item: PKSeat) {
        //设置位置
        val index = item.i
        // Seat 0 is labelled with the host string, and any other index shows its number, so 3
        // shows "3".
        helper.setText(R.id.index_tv, if (index == 0) mContext.getString(R.string.host) else index.toString())
        //头像
        val avatarView = helper.getView<RoundedImageView>(R.id.avatar_iv)
        //胜利未知锁定或者胜利
        val resultSvga = helper.getView<SVGAImageView>(R.id.pk_result_svga)
        if (item.a.isNullOrEmpty()) {
            // Clearing first stops an earlier avatar load from landing on this recycled view after
            // the placeholder is set.
            ImageLoaderHolder.getInstance().clear(mContext, avatarView)
            avatarView.setImageResource(R.drawable.room_pk_empty_seat)
            resultSvga?.visibility = View.GONE
        } else {
            // Loads the small-size URL, with the empty-seat drawable as both the placeholder and
            // the error image.
            ImageLoaderHolder.getInstance().loadWithOptions(mContext, avatarView, getSmallUrl(item.a),
                ImageLoader.LoadOptions(R.drawable.room_pk_empty_seat, R.drawable.room_pk_empty_seat))
            if (resultSvga != null) {
                // The result animation appears only for an occupied seat whose s is not empty.
                if (item.s.isNullOrEmpty()) {
                    resultSvga.visibility = View.GONE
                } else {
                    resultSvga.visibility = View.VISIBLE
                    ImageLoaderHolder.getInstance().loadWithResultListener(mContext, resultSvga, item.s, null, null)
                }
            }
        }
        //姓名
        val nameTv = helper.getView<TextView>(R.id.name_tv)
        nameTv?.apply {
            val nickname = item.n
            text = if (nickname.isNullOrEmpty()) {
                // A seat without a nickname falls back to the seat_num text built from i.
                mContext.getString(R.string.seat_num, item.i)
            } else {
                nickname
            }
        }
        //激活
        updateActiveEffect(helper, item)
    }

    override fun convertPayloads(helper: BaseViewHolder, item: PKSeat, payloads: MutableList<Any>) {
        super.convertPayloads(helper, item, payloads)
        // Any payload other than "volume" gets only the base class handling.
        for (payload in payloads) {
            if (payload == "volume") {
                updateActiveEffect(helper, item)
            }
        }
    }


    fun updateActiveEffect(holder: BaseViewHolder, seat: PKSeat) {
        val activeView = holder.getView<SVGAImageView>(R.id.lottie_active)
        // Any non-zero volume counts as speaking. A g of 1 picks the active speaking effect URL
        // and other values pick the plain one, while a volume of 0 clears the effect.
        if (seat.volume != 0) {
            val url: String = if (seat.g == 1) {
                AppConfigHolder.getActiveSpeakingEffectUrl()
            } else {
                AppConfigHolder.getSpeakingEffectUrl()
            }
            ImageLoaderHolder.getInstance().loadWithResultListener(activeView.context, activeView, url, null, null)
        } else {
            ImageLoaderHolder.getInstance().clear(activeView.context, activeView)
        }
    }
}
