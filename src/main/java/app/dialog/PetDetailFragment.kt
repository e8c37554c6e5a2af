/*
 * Shows one user's pet in a dialog docked to the bottom of the screen. onViewCreated reads the
 * "uid" argument, wires the click handlers and asks PetDataPresenter for the pet. The presenter
 * answers through showPetDetail or showPetError, and showPetDetail fills the background, owner,
 * name and level views. Binding the level also starts a looping playback of the pet's PAG
 * animation list in myPetPag, driven by imageIndex and showNextRunnable. onDestroyView cancels the
 * pending runnable, drops the binding and releases PagLoader for this fragment.
 */
package app.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.PetBean
import cn.lannenia.peanut.bean.PetOwnerBean
import com.lannenia.base.fragment.LifecyclePresenterFragment
import app.ui.binding.PetShowBinding
import app.pet.PetView
import pet2.PetDataPresenter
import org.libpag.PAGView
import pagloader.PagLoader
import paglistener.PagAnimationListener
import pagconfig.ScaleMode
import app.analytics.EventTracker
import app.deeplink.AppRouter
import app.image.ImageLoaderHolder
import app.util.AppUtils
import app.userprofile.UserProfileDialog
import app.notice.filter.UserSession
import ui2.showFragmentMessage
import bundles.ChatBundles
import web.H5Urls

class PetDetailFragment : LifecyclePresenterFragment<PetDataPresenter, PetView>(), PetView, View.OnClickListener {
    /**
     * Read from the "uid" argument, or 0 when it is absent; compared with the session uid to show
     * owner-only views, and passed to the presenter and the profile dialog.
     */
    private var uid: Long = 0L

    /**
     * Set only between onCreateView and onDestroyView; every use goes through ?., so a callback
     * that arrives after teardown does nothing.
     */
    var mBinding: PetShowBinding? = null

    override fun getLayout(): Int {
        return 0
    }


    override fun getPresenterClass(): Class<PetDataPresenter> {
        return PetDataPresenter::class.java
    }

    override fun getViewClass(): Class<PetView> {
        return PetView::class.java
    }

    /**
     * PAG sources taken from the pet in bindPetLevel; while this is null, playImageSequence
     * returns at once.
     */
    var images: ArrayList<String>? = null

    /**
     * Position in images of the animation to load next; reset to 0 once it passes the last entry.
     */
    private var imageIndex: Int = 0

    /**
     * Kept in a field so onDestroyView can cancel the exact instance posted on myPetPag.
     */
    private val showNextRunnable = Runnable { playImageSequence() }

    private val delayMillis = 500L

    // Plays the images one after another and starts over after the last one
    private fun playImageSequence() {
        // Worked case with 3 images: indexes 0, 1 and 2 each load an animation, and at index 3 the
        // else branch resets to 0 and loads index 0 again. An empty list reaches the else branch,
        // and the isNotEmpty check stops it there.
        val imageList = images ?: return
        if (imageIndex <= imageList.size - 1) {
            // Two callbacks advance imageIndex: the loader listener posts the next step after
            // delayMillis when not intercepted, and the view listener below calls it directly on
            // animation end.
            PagLoader.load(imageList[imageIndex])
                .attachTo(this)
                .setAutoPlay(true)
                .setListener { intercepted ->
                    if (!intercepted) {
                        imageIndex++
                        mBinding?.myPetPag?.postDelayed(showNextRunnable, delayMillis)
                    }
                }
                .setScaleMode(ScaleMode.NONE)
                .into(mBinding?.myPetPag)
            // Set again on every call, so the view holds only the listener from the latest call.
            mBinding?.myPetPag?.setDorlaLinViewListener(object : PagAnimationListener {
                override fun onAnimationCancel(view: PAGView) {
                    super.onAnimationCancel(view)
                }

                override fun onAnimationEnd(view: PAGView) {
                    super.onAnimationEnd(view)
                    imageIndex++
                    playImageSequence()
                }

                override fun onAnimationStart(view: PAGView) {
                    super.onAnimationStart(view)
                }

            })
        } else {
            imageIndex = 0;
            if (imageList.isNotEmpty()) playImageSequence()
        }
    }


    /**
     * A null pet leaves the dialog unchanged; otherwise each section binds in turn from the same
     * bean.
     */
    override fun showPetDetail(pet: PetBean?) {
        if (null == pet) return
        bindPetBackground(pet)
        bindOwner(pet.owner)
        bindPetName(pet)
        bindPetLevel(pet)
    }

    private fun bindPetLevel(pet: PetBean?) {
        if (null == pet) return

        images = pet.images
        playImageSequence()

        //等级
        mBinding?.petLvNameTv?.text = pet.stage_desc
        // A missing level counts as level 0, and the max_level checks below also default to 0, so
        // a pet with no level data is treated as at max.
        val currentLevelIndex = pet.level?.level ?: 0
        mBinding?.petLvTv?.text = getString(R.string.txt_level_display, currentLevelIndex)
        mBinding?.nowLvTv?.text = getString(R.string.txt_level_display, currentLevelIndex)
        mBinding?.nextLvTv?.text = if (currentLevelIndex == (pet.level?.max_level ?: 0)) getString(R.string.txt_max) else getString(R.string.txt_level_display, currentLevelIndex + 1)

        // Below max, the bar runs to up_point with progress up_point minus up_need_point; for
        // example, up_point 200 and up_need_point 50 give 150/200. At max, it shows 100/100 and
        // the hint shows total_point.
        mBinding?.progressBar?.max = if (currentLevelIndex == (pet.level?.max_level ?: 0)) 100 else (pet.level?.up_point ?: 0).toInt()
        mBinding?.progressBar?.progress = if (currentLevelIndex == (pet.level?.max_level ?: 0)) 100 else (pet.level?.up_point ?: 0).toInt() - ((pet.level?.up_need_point ?: 0).toInt())
        mBinding?.progressHintTv?.text = if (currentLevelIndex == (pet.level?.max_level ?: 0)) getString(R.string.txt_pet_total_point, pet.level?.total_point) else getString(R.string.txt_pet_upgrade_need, pet.level?.up_need_point ?: 0L)
    }


    private fun bindPetBackground(pet: PetBean?) {
        if (null == pet) return

        //背景
        mBinding?.petLayoutCl?.setBackgroundColor(AppUtils.parseColorSafe(pet.base_rgb))
        ImageLoaderHolder.getInstance().load(context, mBinding?.petBgIv, pet.bg)
        //底座
        ImageLoaderHolder.getInstance().load(context, mBinding?.petSeatIv, pet.seat)
    }

    private fun bindPetName(pet: PetBean?) {
        if (null == pet) return
        mBinding?.petNameTv?.text = pet.name
        ImageLoaderHolder.getInstance().load(context, mBinding?.petTypeIv, pet.tag)
    }

    private fun bindOwner(ownerBean: PetOwnerBean?) {
        if (null == ownerBean) return
        //用户名字
        mBinding?.userNameTv?.text = getString(R.string.txt_user_pet, ownerBean.nick_name)
        //用户头像
        ImageLoaderHolder.getInstance().load(context, mBinding?.userAvatarIv, ownerBean.avatar)

    }

    /**
     * Falls back to the server_error text when the message is null, then closes the dialog even if
     * state is already saved.
     */
    override fun showPetError(message: String?) {
        showFragmentMessage(this, message ?: getString(R.string.server_error))
        dismissAllowingStateLoss()
    }


    /**
     * Each navigation records a click event with EventTracker before it routes.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.layout_cl -> dismissAllowingStateLoss()
            R.id.to_pet_manage_tv -> {
                //宠物管理
                EventTracker.logClick(context, -5016L, 25)
                AppRouter.navigate("/me/MY_PET_MANAGE", null)
            }

            R.id.pet_sm_iv -> {
                EventTracker.logClick(context, -5015L, 25)
                AppRouter.navigate("/web/activity", ChatBundles.webBundle(H5Urls.petManageUrl))
            }

            // Opens the owner's profile for uid, then closes this dialog; nothing happens if the
            // fragment is no longer attached to an activity.
            R.id.user_avatar_iv -> {
                val activity = activity
                if (activity != null) {
                    val fragmentManager = activity.supportFragmentManager
                    UserProfileDialog.show(fragmentManager, uid, null);
                    dismissAllowingStateLoss()
                }
            }

            else -> {}
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = PetShowBinding.inflate(inflater)
        return mBinding?.root
    }

    override fun onDestroyView() {

        // Must run before mBinding is cleared, because afterwards the view holding the posted
        // runnable can no longer be reached.
        mBinding?.myPetPag?.removeCallbacks(showNextRunnable)
        mBinding = null

        super.onDestroyView()

        PagLoader.release(this)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        uid = arguments?.getLong("uid") ?: 0L

        bindViews()

        loadPetData()
    }


    private fun loadPetData() {
        // The result comes back through the PetView callbacks showPetDetail or showPetError.
        presenter.getPetData(uid)
    }

    /**
     * Pins the window to the bottom, at full width and only as tall as its content.
     */
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.BOTTOM
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    private fun bindViews() {

        // The progress area and the manage link become visible only when viewing one's own pet;
        // otherwise they keep the layout's visibility.
        if (uid == UserSession.getUid2()) {

            mBinding?.progressLayout?.visibility = View.VISIBLE

            mBinding?.progressHintTv?.visibility = View.VISIBLE

            mBinding?.toPetManageTv?.visibility = View.VISIBLE
        }
        mBinding?.rootAlias?.setOnClickListener(this)

        mBinding?.toPetManageTv?.setOnClickListener(this)

        mBinding?.petSmIv?.setOnClickListener(this)

        mBinding?.userAvatarIv?.setOnClickListener(this)

        EventTracker.logView(context, -5014L, 25)
    }


}
