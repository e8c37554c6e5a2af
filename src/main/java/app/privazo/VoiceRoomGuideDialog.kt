/*
 * Shows a room guide card built from a RoomGuideBean passed in the arguments under "object". It
 * picks the boy layout when sex is 1 and the other layout otherwise. onCreate reads the bean and
 * dismisses if it is absent. getView inflates one binding. onViewCreated fills that binding
 * through getters that try the male binding, then the female one, and starts voice_url on
 * MediaPlayerManager, with the Lottie wave following the player's callbacks. A click on the card
 * enters the room, a click on the close view only dismisses, and both log analytics events.
 * onDestroyView releases the player.
 */
package app.privazo

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import app.analytics.EventTracker
import app.config2.LottieResources
import app.image.ImageLoaderHolder
import image.ImageLoader
import app.notice.filter.UserSession
import app.ui.binding.LayoutGuideRoomBinding
import app.ui.binding.LayoutGuideRoomBoyBinding
import app.util.JsonBuilder
import base.BaseDialogFragment
import cn.ixririo.dbeat.R
import cn.lannenia.im.bean.keep.BaseUser
import cn.lannenia.peanut.bean.room.guide.RoomGuideBean
import cn.lannenia.peanut.module.lantaren.VoiceRoomEntry
import com.airbnb.lottie.LottieAnimationView
import ui2.MediaPlayerManager
import ui2.PlayerEventAdapter
import ui2.defaultAvatarOptions

class VoiceRoomGuideDialog : BaseDialogFragment() {
    /**
     * Read in onCreate; while null, no view is built and every getter returns null.
     */
    private var privaZoBean: RoomGuideBean? = null
    /**
     * getView sets at most one of these two bindings per instance.
     */
    private var maleBinding: LayoutGuideRoomBoyBinding? = null
    private var femaleBinding: LayoutGuideRoomBinding? = null

    /**
     * This getter and the ones below return the view from whichever binding exists, or null if
     * neither was inflated.
     */
    private fun getAvatarView(): ImageView? {
        return maleBinding?.avatarIv ?: femaleBinding?.avatarIv
    }

    /**
     * Returns the layout's closeIv, which receives the dismiss click in onViewCreated.
     */
    private fun getBackgroundView(): View? {
        return maleBinding?.closeIv ?: femaleBinding?.closeIv
    }

    private fun getCardLayout(): View? {
        return maleBinding?.content ?: femaleBinding?.content
    }


    private fun getButtonView(): TextView? {
        return maleBinding?.descTv ?: femaleBinding?.descTv
    }

    private fun getAudioWaveView(): LottieAnimationView? {
        return maleBinding?.audioWaveView ?: femaleBinding?.audioWaveView
    }

    private fun getNickNameView(): TextView? {
        return maleBinding?.nameTv ?: femaleBinding?.nameTv
    }

    private fun getAgeView(): TextView? {
        return maleBinding?.sexTv ?: femaleBinding?.sexTv
    }

    /**
     * Only loads the wave; it starts playing from the player's onStart callback.
     */
    private fun startWaveAnimation(audioWaveView: LottieAnimationView) {
        ImageLoader.loadLottie(audioWaveView, LottieResources.privaZoWaveUrl)
    }

    /**
     * Returns null when there is no bean. The inner returns exit getView directly. For example,
     * sex 2 or 0 inflates LayoutGuideRoomBinding, and only sex 1 inflates the boy layout.
     */
    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return privaZoBean?.let {
            return if (it.sex == 1) {
                val binding = LayoutGuideRoomBoyBinding.inflate(inflater)
                startWaveAnimation(binding.audioWaveView)
                maleBinding = binding
                return binding.root
            } else {
                val binding = LayoutGuideRoomBinding.inflate(inflater)
                startWaveAnimation(binding.audioWaveView)
                femaleBinding = binding
                return binding.root
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bundle or key leaves the bean null, and the dialog dismisses itself,
        // tolerating state loss.
        privaZoBean = arguments?.getParcelable("object")
        if (privaZoBean == null) {
            dismissAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        // Releases MediaPlayerManager, which onViewCreated started on voice_url, before the view
        // is torn down.
        MediaPlayerManager.release()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        privaZoBean?.let {
            // Back presses and outside touches no longer dismiss the dialog; only the close view,
            // the card or onCreate do.
            isCancelable = false
            getAvatarView()?.let { avatar ->
                ImageLoaderHolder.getInstance().loadWithOptions(
                    requireContext(), avatar, it.avatar, defaultAvatarOptions()
                )
            }
            getNickNameView()?.text = it.nick_name
            // The label's icon and background switch on sex == 1, the same rule getView uses to
            // pick the layout.
            getAgeView()?.let { age ->
                age.text = it.age.toString()
                age.setCompoundDrawablesWithIntrinsicBounds(
                    if (it.sex == 1) {
                        R.drawable.icon_profile_boy
                    } else {
                        R.drawable.icon_profile_girl
                    }, 0, 0, 0
                )
                age.setBackgroundResource(
                    if (it.sex == 1) {
                        R.drawable.shape_5380f7_r12
                    } else {
                        R.drawable.shape_ff65a7_r12
                    }
                )
            }
            getButtonView()?.text = it.button
            getBackgroundView()?.setOnClickListener { v ->
                EventTracker.logClick(requireContext(),-1501,30)
                dismissAllowingStateLoss()
            }
            getCardLayout()?.setOnClickListener { v ->
                val args=JsonBuilder.create().put("room_id",it.voice_room_id).put("sex",
                    UserSession.getSex()
                ).put("host_id",it.user_id).getJson().toString()
                EventTracker.logClick(requireContext(),-15,30,args)
                // A null avatar or nick name becomes an empty string for BaseUser.
                val user = BaseUser(it.avatar ?: "", it.user_id, it.nick_name ?: "")
                // The bundle records "FLOW_ROOM_GUIDE" as the source and the host as followUser.
                // The dialog dismisses after starting navigation.
                val bundle = VoiceRoomEntry.buildEnterBundle(
                    from = "FLOW_ROOM_GUIDE", followUser = user
                )
                VoiceRoomEntry.enterRoomById(requireActivity(), it.voice_room_id, bundle)
                dismissAllowingStateLoss()
            }
            // onStart plays the wave, and both completion and error cancel it. The getter is
            // re-read in each callback, so it yields null once no binding exists.
            MediaPlayerManager.play(it.voice_url, object : PlayerEventAdapter() {
                override fun onCompletion() {
                    super.onCompletion()
                    getAudioWaveView()?.cancelAnimation()
                }

                override fun onStart() {
                    super.onStart()
                    getAudioWaveView()?.playAnimation()
                }

                override fun onError() {
                    super.onError()
                    getAudioWaveView()?.cancelAnimation()
                }
            })
            val args=JsonBuilder.create().put("room_id",it.voice_room_id).put("sex",UserSession.getSex()).put("host_id",it.user_id).getJson().toString()
            // The view event is logged once per onViewCreated.
            EventTracker.logView(requireContext(),-15,30,args)

        }
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Set after super so the centred gravity wins over whatever the base class set.
        attributes.gravity = Gravity.CENTER
    }

}
