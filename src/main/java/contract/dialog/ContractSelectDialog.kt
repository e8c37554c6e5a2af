/*
 * Lets the user pick one relationship contract for the user on a voice-room seat and passes the
 * choice to the host activity. show() puts the seat and the candidate list into the arguments.
 * onViewCreated fills a ContractSelectAdapter list from them, item clicks keep exactly one item
 * selected, and confirm posts the pick into SelectViewModel before dismissing. Confirming with
 * nothing picked shows a prompt and leaves the dialog open.
 */
package contract.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.image.ImageLoaderHolder
import app.ui.binding.ContractSelectDialogBinding
import base.BaseDialogFragment
import cn.ixririo.dbeat.R
import cn.lannenia.im.lantaren.model.VoiceRoomSeat
import cn.lannenia.peanut.module.user.contract.adapter.ContractSelectAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.work.bean.GiftContractInfo
import androidx.core.os.bundleOf
import ui2.createListDecoration
import ui2.showFragmentMessage

class ContractSelectDialog: BaseDialogFragment(), BaseQuickAdapter.OnItemClickListener {

    companion object {
        /**
         * The seat is read back with getSerializable and the roles with getParcelableArrayList,
         * under the same "args" and "object" keys used here.
         */
        fun show(manager: FragmentManager, seat: VoiceRoomSeat, roles: List<GiftContractInfo>) {
            val dialog = ContractSelectDialog()
            dialog.arguments = bundleOf(
                "args" to seat,
                "object" to roles
            )
            dialog.show(manager, ContractSelectDialog::class.java.name)
        }
    }

    private lateinit var mBinding: ContractSelectDialogBinding

    /**
     * Taken from the activity's ViewModelProvider, so the value outlives this dialog and reaches
     * any observer of selected in the activity or its fragments.
     */
    class SelectViewModel: ViewModel() {
        val selected = MutableLiveData<GiftContractInfo?>()
    }

    /**
     * The item currently marked selected; null until the first click, and kept in step with that
     * item's select flag.
     */
    private var selectedContract: GiftContractInfo? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = ContractSelectDialogBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe cast turns a missing or mismatched seat into null, which leaves the nick and
        // avatar below empty.
        val seat = arguments?.getSerializable("args") as? VoiceRoomSeat
        val list = arguments?.getParcelableArrayList<GiftContractInfo>("object")
        // Clears flags left over from an earlier opening, so nothing shows as checked while
        // selectedContract is still null.
        list?.forEach {
            it.select = false
        }
        mBinding.closeImg.setOnClickListener {
            onCancelClick(it)
        }
        mBinding.subTitleTv.text = getString(R.string.contract_title_holder, seat?.user?.nick)
        val adapter = ContractSelectAdapter(seat?.user?.nick, list)
        adapter.setOnItemClickListener(this)
        mBinding.roleList.adapter = adapter
        // Adds list spacing built by createListDecoration with the value 10.
        mBinding.roleList.addItemDecoration(createListDecoration(requireContext(), 10, false))
        ImageLoaderHolder.getInstance().load(requireContext(), mBinding.avatarIv, seat?.user?.avatar)
        mBinding.tvOk.setOnClickListener {
            onConfirmClick(it)
        }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        if (selectedContract == null) {
            showFragmentMessage(this, getString(R.string.txt_selector_relationship))
            return
        }
        // postValue hands the value to the main thread later, so observers receive it after this
        // call returns.
        ViewModelProvider(requireActivity())[SelectViewModel::class.java].selected.postValue(
            selectedContract
        )
        dismiss()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
    }

    /**
     * Tapping the item already selected does nothing, so a choice cannot be cleared, only
     * replaced. Example: with A selected, tapping B sets A.select to false, B.select to true and
     * selectedContract to B, then redraws the whole list. The match uses GiftContractInfo's
     * equals, and clicks on items of any other type are ignored.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when(val item = adapter.getItem(position)) {
            is GiftContractInfo -> {
                if (item == selectedContract) {
                    return
                }
                selectedContract?.select = false
                selectedContract = item.apply {
                    select = true
                }
                adapter.notifyDataSetChanged()
            }
        }
    }

}
