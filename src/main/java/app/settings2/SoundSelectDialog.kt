/*
 * Shows a bottom dialog listing the voice sounds for the user's sex, marks the sound passed in
 * arguments as selected, and keeps at most one sound selected at a time. Confirming with a
 * selection posts a ChangedInfo to the activity-scoped ChangedInfoViewModel and dismisses; cancel
 * dismisses without posting.
 */
package app.settings2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.notice.filter.UserSession
import app.ui.binding.SelectVoiceSoundDialogBinding
import base.BaseDialogFragment
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.ChangedInfo
import cn.lannenia.peanut.bean.InitInfoBean
import cn.lannenia.peanut.bean.init.Sound
import cn.lannenia.peanut.module.user.SoundAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import ui2.AppConfig
import ui2.createListDecoration

class SoundSelectDialog : BaseDialogFragment(), BaseQuickAdapter.OnItemClickListener {
    private lateinit var mBinding: SelectVoiceSoundDialogBinding
    private var selectedSound: Sound? = null

    public override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = SelectVoiceSoundDialogBinding.inflate(inflater)
        return mBinding.root
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.cancelIv.setOnClickListener{v-> this.onCancelClick(v)}
        mBinding.confirmTv.setOnClickListener{v-> this.onConfirmClick(v)}
        mBinding.soundRv.addItemDecoration(createListDecoration(requireContext(), 15))
        // If init info or its sound ray is missing, no adapter is set and the list stays empty.
        val bean: InitInfoBean? = AppConfig.getInitInfo()
        if (bean != null) {
            val soundRay = bean.user_sound_ray
            if (soundRay != null) {
                val sex: Int = UserSession.getSex()
                val model: Sound?
                val args = getArguments()
                if (args != null) {
                    model = args.getParcelable<Sound>("args")
                } else {
                    model = null
                }
                val soundList: MutableList<Sound>?
                soundList = if (sex == 1) soundRay.male else soundRay.female
                if (soundList != null) {
                    for (sound in soundList) {
                        // Selection is matched by key against the "args" sound, so the passed
                        // object need not be one from the list; the match becomes selectedSound.
                        sound.isSelected = sound.key == model?.key
                        if (sound.isSelected) {
                            selectedSound = sound
                        }
                    }
                }
                val adapter: SoundAdapter = SoundAdapter(soundList)
                adapter.setOnItemClickListener(this)
                mBinding.soundRv.setAdapter(adapter)
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        var item = adapter.getItem(position)
        // Taps on anything that is not a Sound are ignored.
        if (item !is Sound) {
            return
        }
        val sound = item
        // Tapping the current sound again deselects it and clears selectedSound.
        if (sound == selectedSound) {
            sound.isSelected = false
            selectedSound = null
        } else {
            sound.isSelected = true
            // Clears the previous selection so only one sound stays marked.
            if (selectedSound != null) {
                selectedSound!!.isSelected = false
            }
            selectedSound = sound
        }
        // Redraws every row, since both the old and the new selection may have changed.
        adapter.notifyDataSetChanged()
    }

    private fun onCancelClick(view: View?) {
        dismissAllowingStateLoss()
    }

    private fun onConfirmClick(view: View?) {
        // Confirming with nothing selected does nothing and leaves the dialog open.
        if (selectedSound == null) {
            return
        }
        // Using the activity as owner shares the ViewModel with other fragments of that activity,
        // which can observe the posted change.
        val provider = ViewModelProvider(requireActivity())
        val model = provider.get(ChangedInfoViewModel::class.java)
        model.postInfo(ChangedInfo(7, selectedSound))
        dismissAllowingStateLoss()
    }
}
