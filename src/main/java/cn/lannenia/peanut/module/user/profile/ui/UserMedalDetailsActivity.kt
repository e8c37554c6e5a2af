/*
 * Shows one user's medal hall. onCreate reads uid, nick and avatar from the intent and asks the
 * presenter for the hall. The presenter answers through showMedalHall, which preselects the first
 * medal, fills the header and builds a three-column grid. Tapping a different medal marks it
 * selected and calls updateMedalInfo(true). That loads the medal image and plays a rotation that
 * swaps the picture halfway through, alongside an endless float. animatorList and animatorSet are
 * shared, so clearAnimations runs before each new set, and medalLoadId drops image callbacks from
 * earlier taps.
 */
package cn.lannenia.peanut.module.user.profile.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.Space

import androidx.recyclerview.widget.GridLayoutManager

import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.UserMedalHallBean
import cn.lannenia.peanut.bean.UserMedalHallInfoBean
import cn.lannenia.peanut.module.user.profile.adapter.UserMedalDetailsAdapter

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.activity.MVPBaseActivity

import app.analytics.EventTracker

import d7.ActivityUserMedalDetailsBinding

import app.util.ScreenUtils

import ui2.blankOptions
import ui2.createGridDecoration
import ui2.dpToPx
import ui2.showToast

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

import ze.UserMedalDetailsPresenter

import bf.UserMedalDetailsView

import app.image.ImageLoaderHolder
import listener.DrawableTarget

import java.net.URL

@Route(path = "/me/medal_details")
class UserMedalDetailsActivity : MVPBaseActivity<UserMedalDetailsPresenter, UserMedalDetailsView>(), UserMedalDetailsView, BaseQuickAdapter.OnItemClickListener {
    /**
     * Assigned in onCreate before anything else; both lazy animators dereference it, so they must
     * not be touched earlier.
     */
    private lateinit var mBinding: ActivityUserMedalDetailsBinding
    private var userId: Long = 0
    private var nickName: String = ""
    private var avatarUrl: String = ""
    /**
     * Stays null until the hall arrives or if the hall is empty; updateMedalInfo does nothing
     * while it is null.
     */
    private var selectedMedal: UserMedalHallBean? = null

    // Set once the medal image has been swapped during the current rotation
    private var imageShown: Boolean = false
    /**
     * Animators for the next AnimatorSet to play together; filled by updateMedalInfo and
     * startRotationAnimation, emptied by clearAnimations.
     */
    private val animatorList = ArrayList<Animator>()
    private var animatorSet: AnimatorSet? = null
    // Bumped on every selection so that image loads for an earlier selection are ignored
    private var medalLoadId: Int = 0

    /**
     * Keyframes 0, -90, 0 are evenly spaced, so at animated fraction 0.5 the view sits at -90
     * degrees, edge-on, which is when the update listener swaps the drawable.
     */
    private val mRotationAnimator: ObjectAnimator by lazy {
        val animator = ObjectAnimator.ofFloat(mBinding.medalIv, View.ROTATION_Y, 0.0f, -90.0f, 0.0f)
        animator.duration = 800L
        animator
    }

    /**
     * Moves the medal down 10dp and back, repeating forever in reverse mode, so it bobs
     * continuously until the set is cancelled.
     */
    private val mFloatUserMedalAnimator: ObjectAnimator by lazy {
        val animator = ObjectAnimator.ofFloat(mBinding.medalIv, View.TRANSLATION_Y, 0.0f, dpToPx(10).toFloat(), 0.0f)
        animator.duration = 2000L
        animator.interpolator = LinearInterpolator()
        animator.repeatMode = ValueAnimator.REVERSE
        animator.repeatCount = ValueAnimator.INFINITE
        animator
    }

    override fun isStatusBarPlaceholderEnabled(): Boolean {
        return false
    }

    override fun isSwipeBackEnabled(): Boolean {
        return false
    }

    override fun getPresenterClass(): Class<UserMedalDetailsPresenter> {
        return UserMedalDetailsPresenter::class.java
    }

    override fun getViewClass(): Class<UserMedalDetailsView> {
        return UserMedalDetailsView::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing extras fall back to uid 0 and empty strings.
        this.userId = intent.getLongExtra("uid", 0L)
        this.nickName = intent.getStringExtra("nick") ?: ""
        this.avatarUrl = intent.getStringExtra("avatar") ?: ""
        this.mBinding = ActivityUserMedalDetailsBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // Views must exist before the request, since the presenter callback writes into them.
        initView()
        requestMedalHall()
        loadBanner()
    }

    override fun onDestroy() {
        clearAnimations()
        super.onDestroy()
    }

    private fun initView() {
        val layoutParams = mBinding.titleBar.statusBarView.layoutParams
        if (layoutParams != null) {
            layoutParams.height = ScreenUtils.getStatusBarHeight(this)
        }
        mBinding.titleBar.backBtn.setButtonType(3)
        mBinding.titleBar.backBtn.setOnClickListener { finish() }
        // On a fresh start selectedMedal is still null, so this returns at once.
        updateMedalInfo(false)
    }

    fun requestMedalHall() {
        presenter.getUserMedalHall(this.userId)
    }

    private fun loadBanner() {
        EventTracker.logView(this, -3222L, 24)
    }

    override fun showMedalHall(data: UserMedalHallInfoBean?) {
        if (data == null) {
            return
        }
        // A null or empty list leaves selectedMedal null, so the medal panel keeps its layout
        // defaults.
        val userMedalHallBean = data.user_medal_hall?.firstOrNull()
        if (userMedalHallBean != null) {
            userMedalHallBean.isSelect = true
        }
        this.selectedMedal = userMedalHallBean
        mBinding.nickNameTv.text = this.nickName
        ImageLoaderHolder.getInstance().load(this, mBinding.avatarIv, this.avatarUrl)
        val userHaveMedalCount = data.user_have_medal_count
        mBinding.medalCountTv.text = (userHaveMedalCount ?: 0).toString()
        updateMedalInfo(false)
        mBinding.medalRv.layoutManager = GridLayoutManager(this, 3)
        mBinding.medalRv.addItemDecoration(createGridDecoration(this, 10, false))
        // The adapter gets the same list whose first item was flagged above, so the grid shows
        // that item selected; a null list becomes an empty one.
        val userMedalDetailsAdapter = UserMedalDetailsAdapter(data.user_medal_hall ?: mutableListOf())
        mBinding.medalRv.adapter = userMedalDetailsAdapter
        userMedalDetailsAdapter.setOnItemClickListener(this)
        addFooterSpace(userMedalDetailsAdapter)
    }

    private fun updateMedalInfo(animate: Boolean) {
        val userMedalHallBean = this.selectedMedal ?: return
        clearAnimations()
        // Example: tapping A sets the id to 1, then tapping B sets it to 2; when A's image
        // arrives, 1 != 2 and its callback does nothing.
        val loadId = ++medalLoadId
        // The float is queued first, so whichever path starts the set also restarts the bobbing.
        this.animatorList.add(mFloatUserMedalAnimator)
        mBinding.medalNameTv.text = userMedalHallBean.name
        mBinding.medalDescTv.text = userMedalHallBean.desc
        val it = userMedalHallBean.svga_anim_url
        // Prefer the SVGA animation, fall back to the static icon
        val result = (if (it.isNullOrEmpty()) userMedalHallBean.icon_url else it) ?: ""
        if (animate) {
            // A plain substring test on the URL: any address containing "svga" goes through
            // SVGAParser instead of the image loader.
            if (result.contains("svga")) {
                SVGAParser.getInstance().decodeFromURL(URL(result), object : SVGAParser.ParseCompletion {
                    override fun onComplete(svgaVideoEntity: SVGAVideoEntity) {
                        if (loadId == medalLoadId) {
                            startRotationAnimation(SVGADrawable(svgaVideoEntity))
                        }
                    }

                    // Nothing is started on a parse error, so the float queued above is not played
                    // and the view keeps its previous image.
                    override fun onError() {
                    }
                })
            } else {
                ImageLoaderHolder.getInstance().loadWithCallback(this, result, blankOptions(), object : DrawableTarget() {
                    override fun onDrawableReady(drawable: Drawable?) {
                        if (loadId == medalLoadId) {
                            startRotationAnimation(drawable)
                        }
                    }
                })
            }
        } else {
            // Clears the old medal so it is not shown while the new image loads; no rotation is
            // used on this path.
            mBinding.medalIv.setImageDrawable(null)
            ImageLoaderHolder.getInstance().load(this, mBinding.medalIv, result)
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(this.animatorList)
            animatorSet.start()
            this.animatorSet = animatorSet
        }
        mBinding.ownerCountTv.text = getString(R.string.txt_number_people, userMedalHallBean.have_num)
        mBinding.notOwnedHintTv.visibility =
            if (TextUtils.equals("NEVER_HAD", userMedalHallBean.status)) View.VISIBLE else View.GONE
    }

    private fun startRotationAnimation(drawable: Drawable?) {
        // Joins the float already in the list, so the rotation and the bobbing run together in one
        // set.
        this.animatorList.add(mRotationAnimator)
        // The lazy animator is reused on every tap; without removing old listeners, earlier
        // selections' drawables would also be swapped in.
        mRotationAnimator.removeAllListeners()
        mRotationAnimator.removeAllUpdateListeners()
        mRotationAnimator.addUpdateListener { animation ->
            // Swap in the new image once the medal is turned edge-on
            if (animation.animatedFraction >= 0.5f && !imageShown) {
                mBinding.medalIv.clearAnimation()
                mBinding.medalIv.setImageDrawable(null)
                imageShown = true
                mBinding.medalIv.setImageDrawable(drawable)
                mBinding.medalIv.startAnimation()
            }
        }
        mRotationAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                imageShown = false
            }
        })
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(this.animatorList)
        animatorSet.start()
        this.animatorSet = animatorSet
    }

    /**
     * Cancelling the old set stops the running animators before the list is emptied, so animators
     * do not pile up across selections.
     */
    private fun clearAnimations() {
        val animatorSet = this.animatorSet
        if (animatorSet != null) {
            animatorSet.cancel()
        }
        mBinding.medalIv.clearAnimation()
        this.animatorList.clear()
    }

    override fun showToast(message: String?) {
        message.showToast()
    }

    /**
     * Re-tapping the selected medal is ignored by medal_id; two null ids also count as equal.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (adapter == null) {
            return
        }
        if (adapter is UserMedalDetailsAdapter) {
            val item = adapter.getItem(position)
            if (item?.medal_id == selectedMedal?.medal_id) {
                return
            }
            // Exactly the tapped index ends up selected and every other bean is cleared.
            adapter.data.forEachIndexed { index, bean ->
                bean.isSelect = position == index
            }
            this.selectedMedal = item
            // A full refresh redraws every cell's selection state.
            adapter.notifyDataSetChanged()
            updateMedalInfo(true)
        }
    }

    /**
     * Appends a blank footer 65dp high below the grid.
     */
    private fun addFooterSpace(adapter: UserMedalDetailsAdapter) {
        val space = Space(this)
        space.minimumWidth = dpToPx(1)
        space.minimumHeight = dpToPx(65)
        adapter.setFooterView(space)
    }
}
