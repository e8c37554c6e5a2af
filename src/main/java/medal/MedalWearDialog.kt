/*
 * Bottom-animated dialog that shows one MedalWallBean and lets the user wear it. The companion
 * show packs the list position and the medal into arguments; onViewCreated reads them, fills the
 * views, then wires the two buttons. The use button posts the medal's backpack id to the back-pack
 * use endpoint. Either outcome shows a message and dismisses, and success also posts an
 * IndexHolder with the stored position through LogUtil.logger.
 */
package medal

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager

import app.autoclear.AutoClearValues
import app.image.ImageLoaderHolder
import app.model.IndexHolder

import base.BaseDialogFragment

import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.PackageBeanWrapper
import cn.lannenia.peanut.bean.medal.MedalWallBean
import app.ui.binding.MedalWearBinding as DialogMedalWearBinding

import http.HttpClient
import http.JsonRequest

import exception.ApiException

import request.RequestParams

import executor.RequestExecutor

import callback.ResponseCallback2

import ui2.getString2
import ui2.showFragmentMessage

import ui2.LogUtil

/**
 * 佩戴徽章弹窗
 */
class MedalWearDialog : BaseDialogFragment() {

    private val mBinding: DialogMedalWearBinding by AutoClearValues.create {
        DialogMedalWearBinding.inflate(layoutInflater)
    }

    /**
     * Position of the medal in the caller's list, echoed back in the IndexHolder after a
     * successful use; it stays 0 when the arguments lack it, since getInt defaults to 0.
     */
    private var position: Int = 0
    private var medal: MedalWallBean? = null

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onUseClicked(view: View) {
        useMedal()
    }

    /**
     * Sends back_pack_data_id from the medal set in readArguments, so this must run after
     * onViewCreated has read the arguments.
     */
    private fun useMedal() {
        RequestExecutor.execute(
            this,
            HttpClient.getInstance().post(
                "api/auth/back_packs/use",
                RequestParams.RequestParamsBuilder()
                    .add("back_pack_data_id", medal?.backpack_id)
                    .build(requireContext()),
                JsonRequest(PackageBeanWrapper::class.java)
            ),
            object : ResponseCallback2<PackageBeanWrapper>() {
                override fun onFailure(e: ApiException?) {
                    super.onFailure(e)
                    // Falls back to the generic server error string when the exception or its
                    // message is null.
                    showFragmentMessage(e?.message ?: getString2(R.string.server_error))
                    dismiss()
                }

                override fun onSuccess(wrapper: PackageBeanWrapper?) {
                    super.onSuccess(wrapper)
                    showFragmentMessage(wrapper?.tip_msg ?: getString2(R.string.toast_operator_success))
                    // Only the success path posts the position; a failed use sends no IndexHolder.
                    LogUtil.logger.post(IndexHolder(position))
                    dismiss()
                }
            })
    }

    private fun readArguments() {
        arguments?.run {
            position = getInt("position")
            medal = getParcelable("medal")
        }
    }

    private fun bindListeners() {
        mBinding.medalIThinkTxt.setOnClickListener(this::onCloseClicked)
        mBinding.medalOperatorTxt.setOnClickListener(this::onUseClicked)
    }

    private fun bindMedalInfo() {
        ImageLoaderHolder.getInstance()
            .load(requireContext(), mBinding.medalIconImg, medal?.icon_url)
        mBinding.medalNameTxt.text = medal?.name
        // A null or empty description hides the row entirely; otherwise the text is set and the
        // row is shown.
        mBinding.medalDescTxt.visibility = if (medal?.desc.isNullOrEmpty()) View.GONE
        else {
            mBinding.medalDescTxt.text = medal?.desc
            View.VISIBLE
        }
        mBinding.medalTimeTxt.text = medal?.expire_tip
        // The color string is parsed only when present; otherwise the text keeps its layout color.
        if (medal?.expire_tip_rgb.isNullOrEmpty().not()) {
            mBinding.medalTimeTxt.setTextColor(Color.parseColor(medal?.expire_tip_rgb))
        }
        mBinding.medalIThinkTxt.text = medal?.operate_btn_tip_left
        mBinding.medalOperatorTxt.text = medal?.operate_btn_tip
    }

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: the arguments must be read before the medal fields are bound and before a
        // click can trigger useMedal.
        readArguments()
        bindMedalInfo()
        bindListeners()
    }

    companion object {
        fun show(manager: FragmentManager, position: Int, dorvoLiaBean: MedalWallBean) {
            val fragment = MedalWearDialog()
            fragment.arguments = bundleOf("position" to position, "medal" to dorvoLiaBean)
            fragment.show(manager, MedalWearDialog::class.java.name)
        }
    }
}
