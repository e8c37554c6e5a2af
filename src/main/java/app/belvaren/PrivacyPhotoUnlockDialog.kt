/*
 * Shows a confirmation dialog for privacy photos that runs in one of two modes chosen by sendMode.
 * In send mode, confirm saves the "don't show again" choice and reports a cost of 0 to the
 * listener without any server call. In unlock mode, confirm asks the presenter to unlock the
 * photos. The presenter then finishes the flow through one of two callbacks: showPhotos on
 * success, or showEmpty4 when diamonds are short. The lazily inflated binding supplies the dialog
 * view, and refreshTexts fills it per mode once the view exists.
 */
package app.belvaren

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.PrivacyPhotoInfoBean
import cn.lannenia.peanut.bean.PrivacyPhotoUnlockBody
import cn.lannenia.peanut.dialog.RechargeDialog
import com.lannenia.base.fragment.LifecyclePresenterFragment
import ui2.AppConfig
import ui2.showFragmentToast
import app.ui.binding.UnlockDialogBinding
import navigation.ActivityNavigator
import photopresenter.PrivacyPhotosUnlockPresenter
import privacy.PrivacyPhotoView
import app.notice.filter.UserSession
import app.toast2.ToastUtil
import app.util.DensityUtils
import app.util.KvStore

class PrivacyPhotoUnlockDialog(
    private val unlockId: Long = 0L,
    private val sendMode: Boolean = false,
    private val photoCount: Int = 0,
    private val unlockListener: UnlockListener = object : UnlockListener { override fun onUnlocked(cost: Int) {} }
) :
    LifecyclePresenterFragment<PrivacyPhotosUnlockPresenter, PrivacyPhotoView>(), PrivacyPhotoView,
    View.OnClickListener {

    companion object {

        fun show(
            unlockId: Long,
            sendMode: Boolean,
            photoCount: Int,
            mFragmentManager: FragmentManager,
            unlockListener: UnlockListener
        ) {
            // Only one dialog of this kind is kept: any instance already registered under the
            // class-name tag is dismissed, allowing state loss, before the new one is added under
            // that same tag.
            val dialog =
                mFragmentManager.findFragmentByTag(PrivacyPhotoUnlockDialog::class.java.name) as? PrivacyPhotoUnlockDialog
            dialog?.dismissAllowingStateLoss()
            val unlockDialog =
                PrivacyPhotoUnlockDialog(unlockId, sendMode, photoCount, unlockListener)
            // If showing fails, the exception is only printed, so no dialog appears and the
            // listener is never called.
            try {
                unlockDialog.show(mFragmentManager, PrivacyPhotoUnlockDialog::class.java.name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // cost is 0 in send mode and the diamond amount returned by the server in unlock mode.
    interface UnlockListener {
        fun onUnlocked(cost: Int)
    }

    // Mirrors the check icon; only toggleCheck flips it, and confirm reads it in send mode.
    private var checked = false

    private fun toggleCheck() {
        checked = !checked
        binding.noShowAgainIv.setImageResource(if (checked) R.drawable.icon_checked else R.drawable.icon_uncheck)
    }

    // Inflated on first access from getView and reused afterwards, so every later access touches
    // the same views.
    private val binding by lazy {
        UnlockDialogBinding.inflate(layoutInflater)
    }

    override fun getLayout(): Int {
        return 0
    }

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        return binding.root
    }

    override fun getPresenterClass(): Class<PrivacyPhotosUnlockPresenter> {
        return PrivacyPhotosUnlockPresenter::class.java
    }

    override fun getViewClass(): Class<PrivacyPhotoView> {
        return PrivacyPhotoView::class.java
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setCancelable(false)
        refreshTexts()
        binding.bottomButton.tvCancel.setOnClickListener(this)
        binding.bottomButton.tvConfirm.setOnClickListener(this)
        binding.noShowAgainTv.setOnClickListener(this)
        binding.noShowAgainIv.setOnClickListener(this)
    }

    // In unlock mode with a cached free count of 3, confirm reads as the free-opportunities text
    // with 3; with 0 it reads as the immediate-unlock text. The checkbox row is shown only in send
    // mode, and bottom padding is 16dp there versus 25dp otherwise.
    private fun refreshTexts() {
        if (sendMode) {
            binding.tvMessage.text = getString(
                R.string.send_privacy_photos_text, AppConfig.getUnlockPhotosDiamond()
            )
            binding.bottomButton.apply {
                tvCancel.text = getString(R.string.cancel)
                tvConfirm.text = getString(R.string.confirm)
            }
            binding.noShowAgainIv.visibility = View.VISIBLE
            binding.noShowAgainTv.visibility = View.VISIBLE
            binding.content.setPadding(0, 0, 0, DensityUtils.dp2Px(context, 16f))

        } else {
            binding.tvMessage.text = getString(
                R.string.check_privacy_photos_text, AppConfig.getUnlockPhotosDiamond()
            )
            binding.bottomButton.apply {
                tvCancel.text = getString(R.string.next_time_look)
                tvConfirm.apply {
                    text =
                        if (UserSession.getFreePhotosCount() > 0) getString(R.string.opportunities_for_free, UserSession.getFreePhotosCount())
                        else getString(R.string.immediately_unlock)
                }
            }
            binding.noShowAgainIv.visibility = View.GONE
            binding.noShowAgainTv.visibility = View.GONE
            binding.content.setPadding(0, 0, 0, DensityUtils.dp2Px(context, 25f))

        }
    }

    // Called by the presenter when there are not enough diamonds: a toast is shown and the
    // recharge screen opens while this dialog stays up.
    override fun showEmpty4() {
        ToastUtil.showResource(R.string.diamond_not_enough_tip)
        ActivityNavigator.start(
            activity, RechargeDialog::class.java, null
        )
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
    }

    override fun showPhotos(photosInfo: PrivacyPhotoInfoBean) {
        if (photosInfo == null) {
            showFragmentToast(this, R.string.server_error)
            dismiss()
            return
        }
        //更新缓存
        UserSession.setFreePhotosCount(photosInfo.free_count)
        unlockListener.onUnlocked(photosInfo.diamond)
        dismiss()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_cancel -> {
                dismiss()
            }

            R.id.tv_confirm -> {
                if (sendMode) {
                    // Written on every confirm, so an unticked box stores false and overwrites an
                    // earlier true.
                    KvStore.putBoolean("no_show_unlock_dialog_again", checked)
                    unlockListener.onUnlocked(0)
                    dismiss()
                } else {
                    // Sends unlockId and photoCount; the result returns asynchronously through
                    // showPhotos or showEmpty4.
                    presenter.postUnlockBelvaRen(
                        PrivacyPhotoUnlockBody(
                            unlockId, photoCount
                        )
                    )
                }
            }

            R.id.no_show_again_tv, R.id.no_show_again_iv -> {
                toggleCheck()
            }
        }
    }
}
