/*
 * Shows a sign-in dialog built on a presenter-backed list fragment. onViewCreated starts loading,
 * loadData asks SignInPresenter for sign-in data, and onSuccess stores it in signInData and binds
 * it into the header, the sign button and a four-column reward grid. Tapping the button disables
 * it and calls signIn. onFailure receives a rewards-list result: it re-enables the button, shows
 * any non-empty list in a RewardListDialog and dismisses this dialog.
 */
package app.lantaren.popup

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.EventTracker
import app.callback.StatusView
import app.ui.binding.LayoutSignInBinding
import app.util.JsonBuilder
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.home.sign.Rewards
import cn.lannenia.peanut.bean.home.sign.SignInData
import cn.lannenia.peanut.module.newcomer.adapter.SignInAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.base.fragment.PresenterListFragment
import guide.SignInPresenter
import ui2.createListDecoration
import ui2.showThrowableError

class SignInDialog2 : PresenterListFragment<SignInPresenter, StatusView, Rewards, BaseViewHolder>(), StatusView {
    private lateinit var binding: LayoutSignInBinding
    private var signInData: SignInData? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LayoutSignInBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments or a missing "args" flag make the dialog cancelable; only then is the
        // close image shown and wired.
        isCancelable = arguments?.getBoolean("args", true) ?: true
        if (isCancelable) {
            binding.closeImage.visibility = View.VISIBLE
            binding.closeImage.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }
        startLoadData()
    }

    override fun loadData(refresh: Boolean, page: Int, fromCache: Boolean) {
        // The page and refresh parameters are not used; each load makes the same call.
        mPresenter.getSignInData(0)
    }

    override fun onSuccess(result: Result<SignInData>) {
        if (result.isSuccess) {
            result.onSuccess { data ->
                signInData = data
                bindSignInData(data)
            }
        } else {
            result.exceptionOrNull().showThrowableError()
        }
    }

    private fun bindSignInData(data: SignInData) {
        val adapter = mAdapter as? SignInAdapter
        if (adapter != null) {
            adapter.currentPosition = data.day
            data.rewards?.let { list ->
                if (list.isNotEmpty() && list.size == 8) {
                    var isNotFullSignIn = true
                    // The loop checks entries 0 to day-2. For day 4, index is 3 and list[0] to
                    // list[2] are tested; the flag stays true only if each has status 1. For day 1
                    // or less, the range is empty and the flag stays true.
                    val index = adapter.currentPosition - 1
                    for (i in 0..<index) {
                        isNotFullSignIn = isNotFullSignIn && list[i].status == 1
                    }
                    adapter.lastDayEnabled = isNotFullSignIn
                }
            }
        }
        // An empty or null title keeps the layout text, while desc is always assigned.
        if (!data.title.isNullOrEmpty()) binding.tipText.text = data.title
        binding.descText.text = data.desc
        binding.signButton.setImageResource(
            if (data.status == 1) {
                R.drawable.pop_btn_qiandao_ed
            } else {
                R.drawable.pop_btn_qiandao
            }
        )
        // Status 1 shows the _ed image and disables the button, so no sign request can start from
        // it.
        binding.signButton.isEnabled = data.status != 1
        // The same day JSON goes with the view event now and with the click event on every tap.
        val jsonStr = JsonBuilder.create().put("day", data.day).getJson().toString()
        EventTracker.logView(context, -161L, 30, jsonStr)
        binding.signButton.setOnClickListener {
            // The button is disabled before the request so repeated taps send one call; onFailure
            // turns it back on.
            binding.signButton.isEnabled = false
            mPresenter.signIn(0)
            EventTracker.logClick(
                context, -161L, 30, jsonStr
            )
        }
        // Hands the rewards to the list base class, which fills the grid through SignInAdapter.
        onDataSuccess(data.rewards, false)
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
    }

    override fun getViewClass(): Class<StatusView> = StatusView::class.java

    override fun getPresenterClass(): Class<SignInPresenter> = SignInPresenter::class.java

    override fun getAdapter(): BaseQuickAdapter<Rewards, BaseViewHolder> = SignInAdapter()

    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        return createListDecoration(requireContext(), 5)
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager? {
        // Four columns, so eight rewards fill two rows.
        return GridLayoutManager(requireContext(), 4)
    }

    override fun onFailure(result: Result<List<Rewards>>) {
        binding.signButton.isEnabled = true
        if (result.isSuccess) {
            result.onSuccess { list ->
                if (list.isNullOrEmpty().not()) {
                    // Shown through the activity's fragment manager because this dialog dismisses
                    // itself right afterwards.
                    RewardListDialog().apply {
                        arguments = bundleOf("object" to list)
                    }.show(requireActivity().supportFragmentManager, RewardListDialog::class.java.name)
                }
            }
            // Dismisses even when the list is empty, in which case no reward dialog appears.
            dismissAllowingStateLoss()
        } else {
            dismissAllowingStateLoss()
            result.exceptionOrNull().showThrowableError()
        }
    }
}
