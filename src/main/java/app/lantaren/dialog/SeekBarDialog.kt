/*
 * Lets the user set music volume in a centered, content-sized dialog. The seek bar starts at
 * MusicPlayer's current volume, and each progress change is written straight back to MusicPlayer.
 */
package app.lantaren.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.SeekBar
import app.music.player.MusicPlayer
import app.ui.binding.DialogMusicVolumeBinding
import base.BaseDialogFragment

/**
 * 音乐音量调节
 */
class SeekBarDialog : BaseDialogFragment() {
    private val binding by lazy { DialogMusicVolumeBinding.inflate(layoutInflater) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Progress is set before the listener is attached, so this initial value is not written
        // back to MusicPlayer.
        binding.volumeSeek.progress = MusicPlayer.getVolume()
        binding.volumeSeek.setOnSeekBarChangeListener(SeekListener())
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.CENTER
    }

    class SeekListener : SeekBar.OnSeekBarChangeListener {
        /**
         * Forwards every change as the new volume, whether or not fromUser is set.
         */
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            MusicPlayer.setVolume(progress)
        }

        /**
         * Touch start and stop need no handling.
         */
        override fun onStartTrackingTouch(seekBar: SeekBar?) {
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
        }
    }
}
