/*
 * Shows a full-window dialog for choosing a replacement pet, with data loaded and submitted
 * through PetChangePresenter. On view creation it loads the background, title and button images
 * from config URLs and builds a highlighted hint, then asks the presenter for change info. The
 * presenter answers through the PetChangeView callbacks: showPetChangeInfo fills the cost text and
 * a horizontal pet list with the first item preselected. selectedKey holds the chosen pet's key
 * and is updated on each tap. Confirm opens a CommonDialog whose action posts that key; on success
 * the listener is told and the dialog closes, a toast message also closes it, and an error keeps
 * it open.
 */
package app.dialog

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.EventTracker
import app.config2.AppConfigHolder as ConfigHolder
import app.image.ImageLoaderHolder
import app.pet.PetChangeView
import app.ui.binding.DialogPetChangeBinding
import app.util.AppUtils
import app.lantaren.dialog.SimpleActionListener
import cn.ixririo.dbeat.R
import cn.lannenia.common.bean.HighLightTextBean
import cn.lannenia.peanut.bean.PetChangeBody
import cn.lannenia.peanut.bean.PetChangeInfoBean
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.pet.adapter.PetChangeItemAdapter
import com.lannenia.base.fragment.LifecyclePresenterFragment
import listener.DrawableTarget
import pet2.PetChangePresenter
import ui2.blankOptions
import ui2.createListDecoration
import ui2.showFragmentMessage

/**
 * 宠物更换弹窗
 */
class PetChangeDialog(private val listener: PetChangeListener? = null) :
    LifecyclePresenterFragment<PetChangePresenter, PetChangeView>(), PetChangeView, View.OnClickListener {

    /**
     * Stays empty when the info has no items; otherwise it is set by the preselection and by each
     * item tap.
     */
    private var selectedKey = ""

    companion object {
        fun show(mFragmentManager: FragmentManager, listener: PetChangeListener?) {
            // As in the other dialogs, an instance still showing under the class-name tag is
            // dismissed first, and a failing show() is only printed.
            val fragment = mFragmentManager.findFragmentByTag(PetChangeDialog::class.java.name)
            if (fragment is PetChangeDialog) {
                fragment.dismissAllowingStateLoss()
            }
            val dialog = PetChangeDialog(listener)
            try {
                dialog.show(mFragmentManager, PetChangeDialog::class.java.name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private val binding: DialogPetChangeBinding by lazy {
        DialogPetChangeBinding.inflate(layoutInflater)
    }

    override fun getPresenterClass(): Class<PetChangePresenter> {
        return PetChangePresenter::class.java
    }

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        return binding.root
    }

    override fun getViewClass(): Class<PetChangeView> {
        return PetChangeView::class.java
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.pet_change_close_iv -> {
                dismiss()
            }

            R.id.pet_change_confirm_iv -> {
                showConfirmDialog()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setCancelable(true)
        setupViews()
        // Requested only after setupViews has filled the static parts and attached the click
        // listeners.
        loadPetChange()
    }

    override fun setAttributes(params: WindowManager.LayoutParams) {
        super.setAttributes(params)
        params.gravity = Gravity.CENTER
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
    }

    /**
     * 加载宠物变化数据
     */
    private fun loadPetChange() {
        presenter.getPetChange()
    }

    /**
     * 初始化视图
     */
    private fun setupViews() {
        // The background goes onto a container layout rather than an ImageView, so it is applied
        // in the callback; a null drawable clears it.
        ImageLoaderHolder.getInstance().loadWithCallback(
            context, ConfigHolder.petChangeBgUrl(),
            blankOptions(), object : DrawableTarget() {
                override fun onDrawableReady(resource: Drawable?) {
                    binding.layoutContainer.background = resource
                }
            })
        ImageLoaderHolder.getInstance().load(context, binding.titleImage, ConfigHolder.petChangeTitleUrl())
        ImageLoaderHolder.getInstance().load(context, binding.confirmImage, ConfigHolder.petChangeConfirmUrl())
        ImageLoaderHolder.getInstance().load(context, binding.closeImage, ConfigHolder.petChangeCloseUrl())
        val textBean = HighLightTextBean()
        textBean.text = getString(R.string.txt_pet_change_hint)
        // Three substrings to highlight: the free label and the drill label formatted with 500 and
        // with 2000. They are given to buildHighLightSpan together with hl_color and the base
        // color.
        val highLightText = ArrayList<String>().apply {
            add(getString(R.string.txt_free))
            add(getString(R.string.txt_drill, 500))
            add(getString(R.string.txt_drill, 2000))
        }
        textBean.hl_parts = highLightText
        textBean.hl_color = "#FFD18C"
        binding.hintText.text =
            AppUtils.buildHighLightSpan(context, textBean, R.color.color_8276a5)
        binding.confirmImage.setOnClickListener(this)
        binding.closeImage.setOnClickListener(this)
    }

    /**
     * 显示确认弹窗
     */
    private fun showConfirmDialog() {
        activity?.let {
            CommonDialog(it, object : SimpleActionListener() {
                override fun onAction() {
                    // selectedKey is read when the user confirms, not when this dialog is built,
                    // so the latest tap is used.
                    presenter.postPetChange(PetChangeBody(selectedKey))
                }
            }).apply {
                setTitle(getString(R.string.replace_confirm_pet_hint))
                withMessageText(getString(R.string.txt_replace_confirm_pet_hint))
                withLeftText(getString(R.string.cancel))
                withRightText(getString(R.string.txt_confirm))
                showDialog()
            }
        }
    }

    /**
     * The dialog stays open after an error, unlike showChangeToast, which also dismisses it.
     */
    override fun showChangeError(msg: String?) {
        showFragmentMessage(this, msg ?: getString(R.string.server_error))
    }

    override fun showChangeSuccess(bean: Any?) {
        EventTracker.logClick(context, -5120L, 30)
        // The listener is notified before dismissal; without a listener the dialog just closes.
        listener?.onPetChanged()
        dismiss()
    }

    override fun showChangeToast(msg: String?) {
        showFragmentMessage(this, msg ?: getString(R.string.server_error))
        dismiss()
    }

    override fun showPetChangeInfo(info: PetChangeInfoBean?) {
        // With null info, neither the cost text nor the list is filled.
        if (info == null) return
        // 展示花费
        val textBean = HighLightTextBean()
        // The same diamond value is formatted into the full text and into the highlighted part, so
        // the part to highlight is built from the same number.
        textBean.text = getString(R.string.txt_pet_change_spend, info.diamond)
        val highLightText = ArrayList<String>().apply {
            add(getString(R.string.txt_drill, info.diamond))
        }
        textBean.hl_parts = highLightText
        textBean.hl_color = "#FFD18C"
        binding.spendText.text =
            AppUtils.buildHighLightSpan(context, textBean, R.color.white)
        // 展示宠物列表
        binding.petListRv.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.petListRv.addItemDecoration(createListDecoration(requireContext(), 10, false))
        // The first item is preselected by setting both its key and its isSelect flag, so
        // confirming without a tap changes to the first pet; a null or empty list leaves the key
        // empty.
        selectedKey = info.items?.getOrNull(0)?.key ?: ""
        info.items?.getOrNull(0)?.isSelect = true
        // The flag is set before the adapter is built; the copied list still holds the same item
        // objects, so the first item shows as selected.
        val petChangeItemAdapter = PetChangeItemAdapter(info.items?.toMutableList())
        binding.petListRv.adapter = petChangeItemAdapter
        petChangeItemAdapter.setOnItemClickListener { adapter, _, position ->
            adapter?.let {
                if (it is PetChangeItemAdapter) {
                    // An item the adapter cannot return at this position gives an empty key.
                    selectedKey = it.getItem(position)?.key ?: ""
                    // Single selection: every flag is rewritten, e.g. tapping position 2 in a list
                    // of four leaves only index 2 true, and the full refresh redraws the old and
                    // new selections.
                    for ((index, item) in it.data.withIndex()) {
                        item.isSelect = position == index
                    }
                    it.notifyDataSetChanged()
                }
            }
        }
    }

    interface PetChangeListener {
        fun onPetChanged()
    }
}
