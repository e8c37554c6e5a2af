/*
 * A bottom-sheet dialog where the user picks songs to request from another user and sends them
 * with a gift. onCreate reads the target uid and nick from the arguments. onViewCreated builds a
 * SingSelectedHelper over the selection panel, passing this fragment as both ViewModel owner and
 * lifecycle owner. It then calls loadSingList, which writes the uid into the fragment-scoped
 * SingViewModel, the same instance the helper observes. Send results come back through
 * onPickResult and are handed to the helper, which closes the dialog on success.
 */
package app.lantaren.sing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import app.sing.edit.SingPickPresenter
import app.sing.edit.UserSingChoosePresenter
import app.sing.view.UserSingChooseView
import app.ui.binding.DialogUserProfileSingListBinding
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.WalletBean
import cn.lannenia.peanut.bean.sing.SingGuide
import com.lannenia.base.fragment.LifecyclePresenterFragment
import ui2.AppConfig

/**
 * 选择送出点歌的歌曲和数量
 */
class SingSelectDialog2 : LifecyclePresenterFragment<UserSingChoosePresenter, UserSingChooseView>(), UserSingChooseView {
    /**
     * Target user id from the "uid" argument; stays 0 when arguments are absent.
     */
    private var uid = 0L
    private var nick = ""

    private lateinit var mBinding: DialogUserProfileSingListBinding
    private lateinit var mSingSelected: SingSelectedHelper

    override fun onPickResult(obj: Result<WalletBean>) {
        mSingSelected.onPayResult(obj)
    }

    override fun onSingGuide(obj: Result<SingGuide>) {}
    override fun getPresenterClass(): Class<UserSingChoosePresenter> = UserSingChoosePresenter::class.java
    override fun getStyle(): Int = R.style.dialog_bottom_anim
    override fun getViewClass(): Class<UserSingChooseView> = UserSingChooseView::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both the missing-bundle case and the missing-key case end up as 0 or an empty nick.
        uid = arguments?.getLong("uid", 0L) ?: 0
        nick = arguments?.getString("nick", "") ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DialogUserProfileSingListBinding.inflate(inflater)
        return mBinding.rootView
    }

    /**
     * Removes the diamond-count observer that bindViews registered on UserSession, so the session
     * does not keep updating a destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mSingSelected.unregisterObserver()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The helper must be created and bound before loadSingList, because setting the ViewModel
        // uid below triggers the helper's uid observer.
        mSingSelected = SingSelectedHelper(
            requireActivity(),
            mBinding.selectedGroup, (presenter as SingPickPresenter),
            this, this
        )
        mSingSelected.bindViews()
        mBinding.singTitleText.text = getString(R.string.txt_sing_list_holder, nick)
        mBinding.singTitleText.setOnClickListener {
            dismiss()
        }
        loadSingList()
    }

    /**
     * Limits the dialog to 68% of the screen height; on a 2000 px tall display the height becomes
     * 1360 px.
     */
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.height = (requireContext().resources.displayMetrics.heightPixels * 0.68).toInt()
    }

    private fun loadSingList() {
        // ViewModelProvider(this) returns the same SingViewModel the helper looks up with owner =
        // this. Setting uid makes the helper clear any earlier selection when the uid differs from
        // the one it last saw.
        ViewModelProvider(this).get(SingViewModel::class.java).also {
            it.singPage.value = null
            it.uid.value = uid
        }
        // If no song-pick gift is configured, the gift price and counters are left as laid out.
        AppConfig.getSongPickGift()?.let{
            mSingSelected.bindGift(it)
        }
    }
}
