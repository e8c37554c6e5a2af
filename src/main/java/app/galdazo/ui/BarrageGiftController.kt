/*
 * Drives the game barrage strip of the voice room screen. refreshBarrageState checks whether the
 * current user is the uid in SudGameHelper.queueStart. If so, it inserts a push button next to the
 * wish list flipper. Otherwise it fetches command gifts through TurtleGameApi and shows them in a
 * horizontal list inside danmuGameGiftView. Tapping a gift sends it to queueStart's receiverUid
 * through GiftApi. clearBarrage removes the button and the lists and cancels the pending gift
 * fetch held in the shared CompositeDisposable.
 */
package app.galdazo.ui

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config3.GiftManager
import app.notice.filter.UserSession
import app.toast2.ToastUtil
import app.ui.binding.ButtonSudPushBinding
import app.ui.binding.VoiceRoomBinding
import app.util.ClickThrottle
import cn.ralvitor.retrofit.response.HttpResponse
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.GameGiftCell
import cn.lannenia.peanut.bean.WalletBean
import cn.lannenia.peanut.dialog.RechargeDialog
import cn.lannenia.peanut.module.lantaren.VoiceRoomActivity
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import cn.lannenia.peanut.module.lantaren.module.gift.adapter.BarrageGiftAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.work.bean.GiftBean
import rx.ResponseMapper
import rx.SchedulerUtils
import callback.ResponseCallback2
import exception.ApiException
import gift2.GiftApi
import io.reactivex.disposables.CompositeDisposable
import request.RequestCallback2
import request.RequestParams
import network.config.NetworkManager
import ui2.createListDecoration
import ui2.dpToPx
import ui2.showNetError
import ui2.showThrowableError
import lantaren.sudgame.SudGameHelper
import navigation.ActivityNavigator

/**
 * Acts as the item click listener for every BarrageGiftAdapter it creates, so gift taps come back
 * to onItemClick.
 */
class BarrageGiftController(
    val activity: VoiceRoomActivity,
    val binding: VoiceRoomBinding
) : BaseQuickAdapter.OnItemClickListener {

    /**
     * Retrofit client for the gift list request, built once per controller.
     */
    private val service: TurtleGameApi = NetworkManager.getInstance().buildClient().create(
        TurtleGameApi::class.java
    )

    /**
     * Holds the gift list subscription so clearBarrage can cancel it.
     */
    private val disposables = CompositeDisposable()


    /**
     * Maps server gift cells to full GiftBean objects from GiftManager's combined gift map,
     * keeping the order of the cells. Cells whose gift_id is absent from the map are dropped, and
     * a null map gives an empty list. For example, cells with ids 3 and 5, where only 5 is in the
     * map, give one bean.
     */
    private fun List<GameGiftCell>.toGiftBeans(): List<GiftBean> {
        val giftMap = GiftManager.getOrLoadCombine()?.gifts

        val result = mutableListOf<GiftBean>()
        this@toGiftBeans.forEach { gift1 ->
            giftMap?.get(gift1.gift_id)?.let {
                result += it
            }
        }
        return result
    }

    /**
     * 加载礼物列表
     */
    fun loadBarrageGifts() {
        val param = RequestParams.RequestParamsBuilder().build(MainApplication.getInstance())

        // The subscription is added to disposables so clearBarrage can cancel it before onNext
        // adds any views.
        disposables.add(service.fetchGameGifts(param)
            .map(ResponseMapper())
            .compose(SchedulerUtils.applySchedulers())
            .subscribeWith(object : RequestCallback2<List<GameGiftCell>>() {
                override fun onNext(t: HttpResponse<List<GameGiftCell>>) {
                    super.onNext(t)

                    // A null or empty list ends here, so nothing is added or made visible.
                    if (t.data.isNullOrEmpty()) return

                    val gifts = t.data.toGiftBeans()

                    // If no cell matched a known gift, the strip stays as it was.
                    if (gifts.isNotEmpty()) {
                        // A new horizontal RecyclerView is built for each successful load, with
                        // spacing from createListDecoration.
                        val gameRecyclerView = RecyclerView(activity).apply {
                            layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
                            addItemDecoration(createListDecoration(activity, 8, true))
                        }

                        val mAdapter = BarrageGiftAdapter(gifts).apply {
                            setOnItemClickListener(this@BarrageGiftController)
                        }
                        gameRecyclerView.adapter = mAdapter

                        // Each successful load appends another list to danmuGameGiftView;
                        // clearBarrage removes them all with removeAllViews.
                        binding.danmuGameGiftView.addView(
                            gameRecyclerView,
                        )
                        binding.danmuGameGiftView.visibility = View.VISIBLE
                    }
                }

                // Failures are only reported, and nothing is added to the strip.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    showThrowableError(e)
                }
            })
        )
    }

    /**
     * Chooses the barrage UI for the current user: the queue starter gets the push button and
     * everyone else gets the gift list. Example: queueStart.uid 1001 with own uid 1001 adds the
     * button, while a null queueStart or a uid of 1002 loads gifts.
     */
    fun refreshBarrageState() {
        val uid0 = SudGameHelper.queueStart?.uid
        val selfUidLong = UserSession.getUid2()

        if (uid0 != null && selfUidLong == uid0) {
            addWishListButton()
        } else {
            loadBarrageGifts()
        }
    }

    /**
     * 清空弹幕礼物与按钮
     */
    fun clearBarrage() {
        // Looks up the push button by the sud_barrage_button id and removes it when present; if
        // none is found, nothing happens.
        binding.root.findViewById<View>(R.id.sud_barrage_button)?.let {
            binding.root.removeView(it)
        }
        binding.danmuGameGiftView.removeAllViews()
        binding.danmuGameGiftView.visibility = View.GONE
        // clear() cancels pending gift requests but keeps the composite usable, so a later
        // loadBarrageGifts can still add subscriptions.
        disposables.clear()
    }

    /**
     * 游戏按钮
     */
    private fun addWishListButton() {
        // Without the wish list flipper in the root layout there is nothing to anchor to, so no
        // button is added.
        val entryLayout = binding.root.getViewById(
            R.id.wish_list_view_flipper
        ) ?: return

        // 创建按钮
        val buttonBinding = ButtonSudPushBinding.inflate(
            activity.layoutInflater
        )

        // 设置布局参数：约束到wish_list_view_flipper
        val params = ConstraintLayout.LayoutParams(

            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            dpToPx(18)
        ).apply {
            // These constraints place the button just after the flipper's end and center it
            // vertically on the flipper, 18 dp tall with a 15 dp start margin.
            startToEnd = R.id.wish_list_view_flipper
            topToTop = R.id.wish_list_view_flipper
            bottomToBottom = R.id.wish_list_view_flipper
            // 左侧增加间距
            marginStart = dpToPx(15)
        }

        // 将按钮添加到root_view中
        val insertIndex = binding.root.indexOfChild(entryLayout)
        // Inserting at the flipper's index plus one places the button directly after its anchor in
        // the child order.
        binding.root.addView(buttonBinding.root, insertIndex + 1, params)

        // 设置点击事件（弹出推流信息弹窗）
        buttonBinding.root.setOnClickListener{
            // Taps that ClickThrottle reports as too fast are ignored.
            if (ClickThrottle.isFastClick())  return@setOnClickListener
            try {
                // The dialog is shown with its class name as the fragment tag.
                PushInfoDialog().show(
                    activity.supportFragmentManager,
                    PushInfoDialog::class.java.name
                )
            } catch (e: Exception) {
            }
        }
        // Triggers the click listener right away, so the push info dialog opens as soon as the
        // button appears, subject to the same throttle.
        buttonBinding.root.performClick()
    }

    /**
     * Only BarrageGiftAdapter taps are handled; taps from other adapters fall through the when
     * with no effect.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (adapter) {
            is BarrageGiftAdapter -> {
                // Without a queue start receiver, or if the position has no item, the tap sends
                // nothing.
                val uidL = SudGameHelper.queueStart?.receiverUid ?: return
                val currentItem = adapter.getItem(position) ?: return
                // chatRoomId is read once, so the send and the dynamic data update below use the
                // same room.
                val chatRoomId = CurrentVoiceRoomManager.getInstance().chatRoomId

                // 礼物赠送
                GiftApi.sendGift(
                    activity, activity,
                    chatRoomId,
                    CurrentVoiceRoomManager.getInstance().liveRecordId,
                    "VOICE_ROOM",
                    currentItem.id,
                    listOf(uidL),
                    object : ResponseCallback2<WalletBean>() {
                        override fun onSuccess(data: WalletBean?) {
                            super.onSuccess(data)
                            // On success, the wallet response's voice room dynamic data goes to
                            // CurrentVoiceRoomManager for the room the gift was sent in; a null
                            // response passes null.
                            CurrentVoiceRoomManager.getInstance().handleDynamicData(data?.voice_room_dynamic_data, chatRoomId)
                        }

                        override fun onFail(exception: ApiException) {
                            // 如果返回码是6600，提示没有那么多钻石，指定弹出充值框
                            if (exception.code == 6600) {
                                ToastUtil.showResource(R.string.diamond_not_enough_tip)
                                ActivityNavigator.showDialog(
                                    activity,
                                    RechargeDialog::class.java, null

                                )
                            } else {
                                // Any other API error code is shown as a generic network error.
                                showNetError(exception)
                            }
                        }
                    }
                )
            }
        }
    }
}
