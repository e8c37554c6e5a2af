/*
 * Lays out the seats of a blind-date room into five view groups, keeps one cached holder per seat
 * index, and draws heart-rate hats over the top male and female seats. bindSeats fills seats and
 * seatViewHolders, and every later refresh reads both. Reading holders by position in the
 * SparseArray matches seat indexes only while the keys run 0..n-1. Hat refreshes go through
 * postSeatRefresh, which runs collectHeartOperators, computeHatWinners and refreshSeatAvatars in
 * that order; the last two share heardHatResult.
 */
package app.lantaren.blindseat

import android.content.Context
import android.os.Handler
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.config2.AppConfigHolder
import app.image.ImageLoaderHolder
import app.seat.VoiceRoomSeatRenderer
import app.alreno.bindSeatClickListeners
import app.lantaren.mike.SeatClickListener
import app.cybeza.HeartBeatManager
import cn.ixririo.dbeat.R
import cn.lannenia.im.lantaren.model.VoiceRoomSeat
import cn.lannenia.im.lantaren.model.VoiceRoomUser
import cn.lannenia.peanut.bean.HatTypeBean
import cn.lannenia.peanut.bean.room.blind.BlindHeardHatResultBean
import cn.lannenia.peanut.bean.room.blind.LocalOperatorHeartBean
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import com.chad.library.adapter.base.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView

/**
 * blind 房间麦位binding和心跳的处理逻辑
 * */
class BlindHeartSeatManager {

    // 缓存当前的麦位holder用于刷新
    val seatViewHolders =  SparseArray<BaseViewHolder>()

    /**
     * Holds the last list given to bindSeats, one entry per slot position. A null entry stands for
     * an empty slot and is replaced by VoiceRoomSeat(position) wherever a seat object is needed.
     */
    val seats = mutableListOf<VoiceRoomSeat?>()

    /**
     * computeHatWinners overwrites this and refreshSeatAvatars reads it. A seat index of -1 means
     * that sex has no hat winner.
     */
    val heardHatResult = BlindHeardHatResultBean()

    /**
     * 获取麦位上的用户
     */
    fun getUserAt(seatIndex: Int): VoiceRoomUser? {
        // A negative or out-of-range index returns null instead of throwing.
        if (seatIndex < 0) {
            return null
        }
        return if (seats.size > seatIndex) {
            seats[seatIndex]?.user
        } else {
            null
        }
    }

    /**
     * 获取麦位上的相关视图
     * */
    fun getItemViewAt(seatIndex: Int): View? {
        if (seatIndex < 0) {
            return null
        }
        // valueAt reads by position in the key-sorted array, so it matches the seat index only
        // while the holder keys are contiguous from 0.
        return if (seatViewHolders.size() > seatIndex) {
            seatViewHolders.valueAt(seatIndex).itemView
        } else {
            null
        }
    }

    /**
     * For each sex (1 male, 0 female) it takes the operator with the highest rate and checks that
     * rate against each hat's threshold.
     */
    fun computeHatWinners(resList: ArrayList<LocalOperatorHeartBean>) {
        val groups = resList.groupBy { it.sex }.toMutableMap()
        val maxMaleRec = groups[1]?.maxBy { it.rateValue }
        val maxFemaleRec = groups[0]?.maxBy { it.rateValue }
        val hatsBean = CurrentVoiceRoomManager.getInstance().hatTypes
        // The winners are reset first, so a round in which no hat qualifies keeps no winner from
        // the previous round.
        heardHatResult.manSeatIndex = -1
        heardHatResult.manHeardHatAvatar = ""
        heardHatResult.womanSeatIndex = -1
        heardHatResult.womanHeardHatAvatar = ""
        // Hats are checked in list order, and each threshold that is met overwrites the index and
        // animation, so the last qualifying hat wins. With thresholds 10 then 50, a top rate of 60
        // keeps the second hat's animation, while a top rate of 30 keeps the first.
        hatsBean?.forEach { item: HatTypeBean ->
            val maleMaxValue = maxMaleRec?.rateValue ?: 0
            val femaleMaxValue = maxFemaleRec?.rateValue ?: 0
            // 帽子对应的最低心跳值
            val minHeart = item.heart
            // The heart value is stored whether or not the threshold is met, because
            // refreshSeatAvatars uses it to decide whether to draw the hat.
            if (maleMaxValue >= minHeart) {
                heardHatResult.manSeatIndex = maxMaleRec?.seatIndex ?: 0
                heardHatResult.manHeardHatAvatar = item.male_hat_svag
                heardHatResult.manHeartValue = maleMaxValue
            } else {
                heardHatResult.manHeartValue = maleMaxValue
            }

            if (femaleMaxValue >= minHeart) {
                heardHatResult.womanSeatIndex =
                    maxFemaleRec?.seatIndex ?: 0
                heardHatResult.womanHeardHatAvatar = item.female_hat_svag
                heardHatResult.womanHeartValue = femaleMaxValue
            } else {
                heardHatResult.womanHeartValue = femaleMaxValue
            }
        }
    }

    /**
     * 采集麦位上操作者的心跳信息
     * */
    fun collectHeartOperators(resList: ArrayList<LocalOperatorHeartBean>) {
        // This reads the room manager's live seats, not the seats field, so it can differ from
        // what was last bound.
        val seats = CurrentVoiceRoomManager.getInstance().seats
        seats?.forEachIndexed { index, seatsBean ->
            if (null != seatsBean?.user) {
                // Position 0 is skipped. Each record keeps the seat's own index, but its rate is
                // looked up by list position, and a missing sex or rate becomes 0.
                if (index > 0) { //过滤房主
                    resList.add(
                        LocalOperatorHeartBean(
                            seatsBean.user?.sex ?: 0,
                            seatsBean.index,
                            HeartBeatManager.getRate(index)?.rate_long ?: 0
                        )
                    )
                }
            }
        }
    }

    /**
     * 刷新麦位上的头像
     * */
    fun refreshSeatAvatars() {
        // Holders are walked by position and compared with the winners' seat indexes; an index of
        // -1 matches no position.
        heardHatResult.let {
            val manHatInfo = Pair(
                it.manHeartValue,
                it.manHeardHatAvatar
            )
            val womanHatInfo = Pair(
                it.womanHeartValue,
                it.womanHeardHatAvatar
            )
            for (i in 0 until seatViewHolders.size()) {
                val (avatar, avatar_frame) = when (i) {
                    // If both winners share a seat, the male branch wins because when takes the
                    // first match. The hat is drawn only for a positive heart value; otherwise the
                    // avatar gets an empty frame.
                    it.manSeatIndex -> {
                        manHatInfo.takeIf { (value, _) ->
                            value > 0L
                        }?.let { (_, avatarHat) ->
                            Pair(seats[it.manSeatIndex]?.user?.avatar ?: "", avatarHat)
                        } ?: Pair(seats[it.manSeatIndex]?.user?.avatar ?: "", "")
                    }

                    it.womanSeatIndex -> {
                        womanHatInfo.takeIf { (value, _) ->
                            value > 0L
                        }?.let { (_, avatarHat) ->
                            Pair(seats[it.womanSeatIndex]?.user?.avatar ?: "", avatarHat)
                        } ?: Pair(seats[it.womanSeatIndex]?.user?.avatar ?: "", "")
                    }

                    else -> {
                        // Seats without a hat get their own avatar and dress frame, or empty
                        // strings when the slot is empty.
                        Pair(
                            seats[i]?.user?.avatar ?: "",
                            seats[i]?.user?.avatar_dress ?: ""
                        )
                    }
                }

                VoiceRoomSeatRenderer.staticRefreshBlindHeartHat(seatViewHolders.valueAt(i), avatar,avatar_frame)
            }
        }
    }

    // 绑定麦位
    fun bindSeats(
        context: Context,
        data: List<VoiceRoomSeat?>?,
        seatParent: ViewGroup,
        clickListener: SeatClickListener?,
        isBlind: Boolean
    ) {
        // 先绑定麦位，并缓存holder，用于后续刷新
        val mcViewGroup = seatParent.findViewById<ViewGroup>(R.id.blind_mc_view)
        val leftTopViewGroup = seatParent.findViewById<ViewGroup>(R.id.blind_left_top_seat_ll)
        val leftBottomViewGroup =
            seatParent.findViewById<ViewGroup>(R.id.blind_left_bottom_seat_ll)
        val rightTopViewGroup = seatParent.findViewById<ViewGroup>(R.id.blind_right_top_seat_ll)
        val rightBottomViewGroup =
            seatParent.findViewById<ViewGroup>(R.id.blind_right_bottom_seat_ll)

        val ruleIv = seatParent.findViewById<SVGAImageView>(R.id.blind_rule_iv)
        // All six views must exist in seatParent's layout. If any is missing, the bind aborts with
        // an exception before any view changes.
        if (null == mcViewGroup || null == leftTopViewGroup
            || null == leftBottomViewGroup || null == rightTopViewGroup
            || null == rightBottomViewGroup || null == ruleIv
        ) {
            throw NullPointerException("检查布局ID是否一致")
        }
        // The rule animation source comes from app config and is reloaded on every bind.
        ImageLoaderHolder.instance
            .loadWithResultListener(ruleIv.context, ruleIv, AppConfigHolder.instance.getBlindRuleUrl(), null, null)
        // Cached holders are added again below, and ViewGroup.addView throws for a view that still
        // has a parent, so the groups must be emptied first.
        clearSeatGroups(
            mcViewGroup,
            leftTopViewGroup,
            leftBottomViewGroup,
            rightTopViewGroup,
            rightBottomViewGroup
        )
        // seats is replaced wholesale, and a null or empty data list leaves it empty.
        seats.clear()
        if (data?.isNotEmpty() == true) seats.addAll(data)
        val finalSeats = seats
        // A null seat takes its list position as index, so only position 0 maps to the host holder and host layout.
        val p = finalSeats.mapIndexed { pos, it -> it ?: VoiceRoomSeat(pos) }
        p.forEach {
            val idx = it.index
            // Holders are inflated only for indexes not yet cached and are reused on later binds.
            // Index 0 gets the host layout. Inflating with a null parent leaves the layout params
            // to be set further down.
            if (seatViewHolders.indexOfKey(idx) < 0) {
                val itemView = LayoutInflater.from(context).inflate(
                    when (it.index) {
                    0 -> R.layout.item_voice_room_blind_seat_mc
                    else -> R.layout.item_voice_room_blind_seat
                }
                    , null)
                val holder = BaseViewHolder(itemView)
                seatViewHolders.append(idx, holder)
            }
        }

        // Each position goes to a group: 0 to host, 1-2 to left top, 3-4 to left bottom, 5-6 to
        // right top, 7-8 to right bottom. Position 4, for example, becomes the second view in the
        // left-bottom group. A position past 8 is bound but not added to any group.
        for (i in finalSeats.indices) {
            val index = finalSeats[i]?.index ?: i
            val seat = finalSeats[i] ?: VoiceRoomSeat(i)
            if (seatViewHolders.indexOfKey(index) >= 0) {
                val holder = seatViewHolders[index]
                val itemView = holder.itemView
                // A weight of 1 splits each group's space evenly between its seats.
                val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1f
                )
                params.weight = 1f
                itemView.layoutParams = params
                when (i) {
                    0 -> mcViewGroup.addView(itemView)
                    in 1..2 -> leftTopViewGroup.addView(itemView)
                    in 3..4 -> leftBottomViewGroup.addView(itemView)
                    in 5..6 -> rightTopViewGroup.addView(itemView)
                    in 7..8 -> rightBottomViewGroup.addView(itemView)
                }
                VoiceRoomSeatRenderer
                    .bindSeat(context, holder, seat, i)
                // The listeners get the null-filled list p, so they see a seat object at every
                // position.
                bindSeatClickListeners(itemView, clickListener, i, p)
            }
        }
    }

    /**
     * 通过Handler投递帽子和头像的刷新
     * */
    fun postSeatRefresh() {
        // Handler() binds to the calling thread's Looper, so this must be called on a thread that
        // has one. The refresh runs after the current message finishes.
        Handler().post {
            updateHeartHatsAsync(this@BlindHeartSeatManager)
        }
    }

    companion object {
        /**
         * 更新心跳的帽子
         * */
        private fun updateHeartHatsAsync(clz: BlindHeartSeatManager) {
            // Order matters here: collect fills the list, compute turns it into heardHatResult,
            // and refresh draws from heardHatResult.
            ArrayList<LocalOperatorHeartBean>().apply {
                clz.collectHeartOperators(this)
                clz.computeHatWinners(this)
                clz.refreshSeatAvatars()
            }
        }
    }

    /**
     * 移除麦位分组中的视图
     * */
    fun clearSeatGroups(
        mcViewGroup: ViewGroup,
        leftTopViewGroup: ViewGroup,
        leftBottomViewGroup: ViewGroup,
        rightTopViewGroup: ViewGroup,
        rightBottomViewGroup: ViewGroup
    ) {
        mcViewGroup.removeAllViews()
        leftTopViewGroup.removeAllViews()
        leftBottomViewGroup.removeAllViews()
        rightTopViewGroup.removeAllViews()
        rightBottomViewGroup.removeAllViews()
    }

    /**
     * 刷新所有麦位视图
     * */
    fun refreshSeatViews() {
        // Each holder position is paired with the same position in seats; holders beyond the end
        // of the seat list get null.
        for (i in 0 until seatViewHolders.size()) {
            val seat = if (seats.size > i) seats[i] else null
            VoiceRoomSeatRenderer.updateCountDown(seat, seatViewHolders.valueAt(i))
        }
    }

    /**
     * 更新某个麦位
     */
    fun updateSeat(context: Context, seat: VoiceRoomSeat) {
        // An index outside seats is not bound, but the hat refresh is still posted.
        if (seats.size > seat.index) {
            seats[seat.index] = seat
            // The holder is looked up by key here, unlike the position-based lookup in
            // refreshSeatViews.
            val holder = seatViewHolders[seat.index]
            VoiceRoomSeatRenderer.bindSeat(context, holder, seat, seat.index)
        }
        postSeatRefresh()
    }


    /**
     * 刷新所有麦位心跳
     */
    fun refreshAllSeats() {

        //刷新受影响麦位心跳
        for (index in 0 until seatViewHolders.size()) {
            // keyAt gives the seat index, so the heart beat is updated for the seat the holder
            // belongs to.
            val i = seatViewHolders.keyAt(index)
            VoiceRoomSeatRenderer.updateHeartBeat(i, seatViewHolders.valueAt(index))
        }
        postSeatRefresh()
    }

    /**
     * 绑定特定位置麦位
     */
    fun bindSeatAt(context: Context, seatIndex: Int) {
        if (seatIndex < 0) {
            return
        }
        // Only indexes within seats are handled. An empty slot is passed as
        // VoiceRoomSeat(seatIndex) so its halo still updates.
        if (seats.size > seatIndex) {
            val holder = seatViewHolders[seatIndex]
            val seat = seats[seatIndex]
            // 更新移动麦位蓝色光圈
            VoiceRoomSeatRenderer.updateMicHalo(context, holder, seat ?: VoiceRoomSeat(seatIndex))
        }
    }
}
