/*
 * Shows a sign-in dialog whose reward grid and button state come from the presenter's sign-in
 * data, delivered to onSuccess. The button reads the stored signInData. When its status is 1, a
 * tap goes straight to a room join; otherwise it asks the presenter to sign in. The result of that
 * call arrives in onFailure, which saves the rewards and then runs the same room join. The room
 * join also closes the dialog.
 */
package app.lantaren.popup

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.EventTracker
import app.callback.StatusView
import app.notice.filter.AppPrefs
import app.ui.binding.LuckyCheckInDialogBinding
import app.util.JsonBuilder
import cn.lannenia.peanut.bean.home.sign.Rewards
import cn.lannenia.peanut.bean.home.sign.SignInData
import cn.lannenia.peanut.module.newcomer.adapter.LuckyGiftAdapter
import cn.lannenia.peanut.module.lantaren.VoiceRoomEntry
import com.lannenia.base.fragment.LifecyclePresenterFragment
import guide.SignInPresenter
import json.JsonUtils
import ui2.createListDecoration
import ui2.showThrowableError

class SignInDialog : LifecyclePresenterFragment<SignInPresenter, StatusView>(), StatusView {

    private val binding by lazy { LuckyCheckInDialogBinding.inflate(layoutInflater) }
    private val adapter by lazy { LuckyGiftAdapter() }
    /**
     * Null until onSuccess stores a result, so a tap before then takes the sign-in path.
     */
    private var signInData: SignInData? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.getSignInData(1)
        setupRewardList()
        bindClicks()
    }

    override fun setAttributes(params: WindowManager.LayoutParams) {
        super.setAttributes(params)
        // Multiplying before dividing keeps integer precision: 1080 * 5 / 6 gives 900, whereas 5 /
        // 6 alone would be 0. The height is left to the base class.
        params.width = resources.displayMetrics.widthPixels * 5 / 6
        params.gravity = Gravity.CENTER
    }

    private fun setupRewardList() {
        binding.luckyGiftRv.run {
            addItemDecoration(createListDecoration(requireContext(), margin = 5, showLastDivider = false))
            // The seventh reward takes two columns
            (layoutManager as? GridLayoutManager)?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (position == 6) 2 else 1
                }
            }
            adapter = this@SignInDialog.adapter
        }
        EventTracker.logView(requireContext(), -162L, 30)
    }

    private fun bindClicks() {
        binding.luckyGiftJoinRoomIv.setOnClickListener(::onSignClick)
        binding.luckyCloseIv.setOnClickListener(::onCloseClick)
    }

    private fun onSignClick(v: View) {
        onSignInClick()
    }

    private fun onCloseClick(v: View) {
        dismissAllowingStateLoss()
    }

    private fun onSignInClick() {
        if (signInData?.status == 1) {
            openSignInRoom()
        } else {
            presenter.signIn(1)
        }
        // Logged on every tap, with the day from signInData, which is null if no data has arrived
        // yet.
        EventTracker.logClick(requireContext(), -162L, 30, JsonBuilder.create().put("day", signInData?.day).getJson().toString())
    }

    private fun openSignInRoom() {
        VoiceRoomEntry.requestJoinRoom(fromPage = "SIGN_IN")
        dismissAllowingStateLoss()
    }

    override fun onSuccess(result: Result<SignInData>) {
        if (result.isSuccess) {
            if (result.isSuccess) {
                (result.getOrNull() as SignInData).let {
                    signInData = it
                    // A selected button marks status 1, the state in which a tap opens the room
                    // instead of signing in.
                    binding.luckyGiftJoinRoomIv.isSelected = it.status == 1
                    adapter.setNewData(it.rewards)
                }
            }
        } else {
            showThrowableError(result.exceptionOrNull())
        }
    }

    override fun onFailure(result: Result<List<Rewards>>) {
        if (result.isSuccess) {
            if (result.isSuccess) {
                // The reward list is stored as JSON in preferences before the room join runs.
                AppPrefs.setLuckyGiftRewords(JsonUtils.toJson(result.getOrNull() as List<*>))
                openSignInRoom()
            }
        } else {
            showThrowableError(result.exceptionOrNull())
        }
    }

    override fun getPresenterClass(): Class<SignInPresenter> {
        return SignInPresenter::class.java
    }

    override fun getViewClass(): Class<StatusView> {
        return StatusView::class.java
    }
}
