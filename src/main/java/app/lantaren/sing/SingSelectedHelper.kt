/*
 * Drives the panel for songs chosen to be sent. It shows how many songs are selected, the gift
 * price and the user's diamond balance, and it expands or collapses the selected-song list.
 * bindViews must run first: it wires the clicks, takes the shared SingSelectedAdapter from
 * SingViewModel, and observes the model's count and uid. Sending goes through pickSongs. The
 * button stays disabled until onPayResult re-enables it and then either closes the host or shows
 * the error. When explicit users are set with setSelectUsers, the counts and the send path use
 * that collection instead of the adapter.
 */
package app.lantaren.sing

import android.text.TextUtils
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.analytics.EventTracker
import app.image.ImageLoaderHolder
import navigation.ActivityNavigator
import exception.ApiException
import app.notice.filter.UserSession
import app.sing.edit.SingPickPresenter
import app.toast2.ToastUtil
import app.ui.binding.GiftSelectPanelBinding
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.WalletBean
import cn.lannenia.peanut.bean.sing.ISing
import cn.lannenia.peanut.bean.sing.SongPickGift
import cn.lannenia.peanut.dialog.RechargeDialog
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import cn.lannenia.peanut.module.lantaren.sing.adapter.SingSelectedAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import ui2.showThrowableError

/**
 * 歌曲选择辅助
 * 处理选择的歌曲列表渲染及其他交互事件等
 */
class SingSelectedHelper(
    private val activity: FragmentActivity,
    val binding: GiftSelectPanelBinding,
    private val presenter: SingPickPresenter,
    private val owner: ViewModelStoreOwner,
    private val lifeOwner: LifecycleOwner
) : BaseQuickAdapter.OnItemChildClickListener, Observer<Any?> {
    /**
     * Whether the selected-song list is shown; toggled from the arrow icon and reset by collapse.
     */
    private var expanded: Boolean = false
    private lateinit var mSelectedAdapter: SingSelectedAdapter
    /**
     * The uid last received from the ViewModel; -1 until the first uid arrives, so the first real
     * uid always resets the selection.
     */
    private var selectedId: Long = -1L
    /**
     * When non-null, this collection replaces the adapter as the source for counts and for
     * pickAll.
     */
    private var selectedUsers: Collection<Long>? = null

    fun setSelectUsers(selectUsers: Collection<Long>) {
        selectedUsers = selectUsers
    }

    fun setExpanded(expanded: Boolean) {
        if (expanded) {
            binding.selectedListGroup.visibility = View.VISIBLE
            binding.iconArrow.setImageResource(R.drawable.room_icon_down)
            this.expanded = true
        } else {
            binding.selectedListGroup.visibility = View.GONE
            binding.iconArrow.setImageResource(R.drawable.room_icon_up)
            this.expanded = false
        }
    }

    /**
     * Besides hiding the list, this hides the list icon and gift group, so the panel shows nothing
     * selected until updateCountViews makes them visible again.
     */
    fun collapse() {
        setExpanded(false)
        binding.iconSelectedList.visibility = View.GONE
        binding.giftGroup.visibility = View.GONE
    }

    /**
     * Resets both counters to 0 and shows the balance currently held by UserSession; a null gift
     * leaves every view untouched.
     */
    fun bindGift(gift: SongPickGift?) {
        gift?.let {
            ImageLoaderHolder.instance.load(activity, binding.iconGift, it.icon)
            binding.giftPrice.text = activity.getString(R.string.gift_diamond_holder, it.diamond)
            binding.diamondCount.text = UserSession.getDiamondCount().toString()
            binding.giftCount.text =
                activity.getString(R.string.selected_sing_gift_holder, 0)
            binding.selectSingCount.text =
                activity.getString(R.string.selected_sing_holder, 0)
        }
    }

    /**
     * Refreshes the shown balance whenever UserSession notifies; added in bindViews and removed
     * only by unregisterObserver.
     */
    private val countObserver = java.util.Observer { _, _ ->
        binding.diamondCount.text = UserSession.getDiamondCount().toString()
    }

    fun unregisterObserver() {
        UserSession.removeObserver(countObserver)
    }

    fun bindViews() {
        UserSession.addObserver(countObserver)
        // The empty listener makes the list group clickable, so taps on it are consumed there
        // instead of falling through.
        binding.selectedListGroup.setOnClickListener {}
        binding.charge.setOnClickListener {
            RechargeDialog.show(activity.supportFragmentManager)
        }
        binding.sendButton.setOnClickListener {
            pickSongs()
        }
        // An empty selection cannot be expanded.
        binding.iconSelectedList.setOnClickListener {
            if (mSelectedAdapter.itemCount == 0) {
                return@setOnClickListener
            }
            setExpanded(!expanded)
        }
        // The adapter is owned by SingViewModel so the selection survives with the owner; the !!
        // requires the model to have set it before bindViews runs.
        mSelectedAdapter = ViewModelProvider(owner).get(SingViewModel::class.java)
            .adapter.value!!
        mSelectedAdapter.onItemChildClickListener = this
        binding.selectedList.adapter = mSelectedAdapter
        ViewModelProvider(owner).get(SingViewModel::class.java).apply {
            count.observe(lifeOwner, this@SingSelectedHelper)
            uid.observe(lifeOwner, this@SingSelectedHelper)
        }
    }

    /**
     * Explicit users return early, so only the gift count changes and the song counter keeps its
     * old value. Otherwise, with 3 songs in the adapter, both counters read 3 and the icon and
     * gift group are shown; with 0 they are hidden and no view event is logged.
     */
    fun updateCountViews() {
        selectedUsers?.let {
            binding.giftCount.text =
                activity.getString(R.string.selected_sing_gift_holder, it.size)
            binding.giftGroup.visibility = View.VISIBLE
            EventTracker.logView(activity, -4001L, 25)
            return
        }
        val count = mSelectedAdapter.itemCount
        binding.selectSingCount.text = activity.getString(R.string.selected_sing_holder, count)
        binding.giftCount.text = activity.getString(R.string.selected_sing_gift_holder, count)
        binding.iconSelectedList.visibility = if (count == 0) View.GONE else View.VISIBLE
        binding.giftGroup.visibility = if (count == 0) View.GONE else View.VISIBLE
        if (binding.giftGroup.visibility == View.VISIBLE) {
            EventTracker.logView(activity, -4001L, 25)
        }
    }

    /**
     * The room ids come from the current voice room at the moment of sending. Disabling the button
     * blocks repeat sends until onPayResult runs.
     */
    fun pickSongs() {
        val instance = CurrentVoiceRoomManager.getInstance()
        val chatRoomId: Long = instance.chatRoomId
        val liveRecordId: Long = instance.liveRecordId
        val roomId: Long = instance.lantaRenId
        selectedUsers?.let {
            binding.sendButton.isEnabled = false
            presenter.pickAll(chatRoomId, liveRecordId, roomId, it)
        } ?: apply {
            // With nothing selected this returns before disabling the button, so no request is
            // made and the button stays usable.
            if (mSelectedAdapter.itemCount == 0) {
                return
            }
            binding.sendButton.isEnabled = false
            presenter.pickSelected(
                chatRoomId,
                liveRecordId,
                roomId,
                selectedId,
                mSelectedAdapter.data
            )
        }
    }

    /**
     * The button is re-enabled first, so it is usable again on every outcome.
     */
    fun onPayResult(obj: Result<WalletBean>) {
        binding.sendButton.isEnabled = true
        if (obj.isSuccess) {
            obj.onSuccess { bean ->
                CurrentVoiceRoomManager.getInstance()
                    .handleDynamicData(bean.voice_room_dynamic_data, CurrentVoiceRoomManager.getInstance()
                        .chatRoomId)
            }
            EventTracker.logClick(activity, -4001L, 25)
            // Closes whichever host owns this helper, the dialog or the activity.
            if (lifeOwner is DialogFragment) {
                lifeOwner.dismissAllowingStateLoss()
            } else if (lifeOwner is FragmentActivity) {
                lifeOwner.finish()
            }
            return
        }
        val throwable: Throwable? = obj.exceptionOrNull()
        val apiException: ApiException? = if (throwable is ApiException) throwable else null
        // The code is compared as a string, so a null exception or a null code never matches
        // "6600". A match shows the not-enough-diamonds tip and opens recharge instead of the
        // generic error.
        if (TextUtils.equals("6600", apiException?.getCode()?.toString())) {
            ToastUtil.showResource(R.string.diamond_not_enough_tip)
            ActivityNavigator.start(activity, RechargeDialog::class.java, null)
            return
        }
        showThrowableError(throwable)
    }

    /**
     * One observer serves two LiveData sources, told apart by type. An Int comes from count, and a
     * value of 0 is ignored. A Long comes from uid, and a new uid clears the selection, refreshes
     * the counts and collapses the panel.
     */
    override fun onChanged(obj: Any?) {
        if (obj is Int) {
            if (obj != 0) {
                updateCountViews()
            }
        } else if (obj is Long) {
            if (selectedId != obj) {
                selectedId = obj
                mSelectedAdapter.setNewData(null)
                updateCountViews()
                collapse()
            }
        }
    }

    /**
     * Only the delete icon is handled. The removed song is posted to selectedSing, where a
     * non-ISing item becomes null; the list collapses once it is empty.
     */
    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        if (view.id == R.id.icon_delete) {
            val obj = adapter.getItem(position)
            obj?.let {
                adapter.remove(position)
                updateCountViews()
                if (adapter.itemCount == 0) {
                    collapse()
                }
                ViewModelProvider(owner).get(SingViewModel::class.java)
                    .selectedSing.value = obj as? ISing
            }
        }
    }
}
