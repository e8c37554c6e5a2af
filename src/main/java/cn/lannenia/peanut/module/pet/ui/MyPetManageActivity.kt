/*
 * Shows the user's pet management screen. The presenter's getMyPetInfo result arrives in
 * showPetManage. If the user owns a pet, it renders that pet with its growth stages and two
 * privilege lists. Otherwise it shows a list of pets that can be browsed. The left and right
 * arrows step through the owned pet's stages or through that list, using currentStageIndex as the
 * position and lastStageIndex as the bound. The artwork is a looping sequence of PAG files driven
 * by imageIndex, playImageSequence and AnimationListener. Rename, show/hide and pet-change actions
 * go through the presenter and come back through the PetManageView callbacks.
 */
package cn.lannenia.peanut.module.pet.ui

import app.analytics.EventTracker
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import bundles.ChatBundles
import cn.ixririo.dbeat.R
import cn.lannenia.common.image.NetImageView
import cn.lannenia.peanut.bean.EditPetNameBody
import cn.lannenia.peanut.bean.LevelBean
import cn.lannenia.peanut.bean.LockOrOwnBean
import cn.lannenia.peanut.bean.MyPetManageBean
import cn.lannenia.peanut.bean.PetBean
import cn.lannenia.peanut.bean.PetHideBody
import cn.lannenia.peanut.bean.StageBean
import cn.lannenia.peanut.module.pet.adapter.MyPetManageLockAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.MVPBaseActivity
import app.config2.AppConfigHolder as ConfigHolder
import app.pet.PetManageView
import app.dialog.InputDialog
import app.dialog.PetChangeDialog
import app.image.ImageLoaderHolder
import org.libpag.PAGView
import pagcache.CacheMode
import paglistener.PagAnimationListener
import pagloader.PagLoader
import pet2.PetManagePresenter
import app.deeplink.AppRouter
import app.notice.filter.UserSession
import ui2.createListDecoration
import ui2.showToast
import web.H5Urls
import app.util.AppUtils
import app.util.ScreenUtils
import app.util.ShapeUtils
import app.ui.binding.ActivityMyPetManageBinding

/**
 * Reached through ARouter under this path. The activity is both the presenter's view and the click
 * listener for every control wired in initViews.
 */
@Route(path = "/me/MY_PET_MANAGE")
class MyPetManageActivity : MVPBaseActivity<PetManagePresenter, PetManageView>(), PetManageView,
    View.OnClickListener {
    /**
     * Inflated in onCreate. It must exist before any response callback or click handler touches a
     * view.
     */
    private lateinit var binding: ActivityMyPetManageBinding
    /**
     * Holds the most recent fade started by playFadeInAnimation, so onDestroy can cancel it. Each
     * arrow tap replaces it.
     */
    private var alphaAnimator: ObjectAnimator? = null
    /**
     * Holds the most recent arrow scale animation, kept for cancellation in onDestroy.
     */
    private var scaleAnimatorSet: AnimatorSet? = null
    /**
     * The owned pet from the latest response. It stays null when the user owns none, which sends
     * arrow taps to petList browsing instead of stage browsing.
     */
    private var currentPet: PetBean? = null
    /**
     * Position shared by both arrow modes: an index into currentPet.stage when a pet is owned,
     * otherwise an index into petList.
     */
    private var currentStageIndex = 0
    /**
     * The stage the owned pet is actually at when first shown. showUnlockedStage shows the level
     * badge only while currentStageIndex equals it.
     */
    private var initialStageIndex = 0
    /**
     * Translucent tint chosen by applyPetTheme and handed to both privilege adapters. It keeps its
     * earlier value (0 at start) when the pet key matches none of the four themes.
     */
    private var bgTintColor = 0
    /**
     * Prefills the rename dialog. onConfirm sets it before the request is sent, and
     * showEditNameSuccess copies it into petNameTv.
     */
    private var petName = ""
    /**
     * The pets offered when none is owned. It is only filled on the no-pet path of showPetManage.
     */
    private var petList: ArrayList<PetBean>? = null
    /**
     * Upper bound for updateStageArrows: the last stage index of the owned pet, or the last index
     * of petList.
     */
    private var lastStageIndex = 0
    /**
     * Which file in imageUrls plays next. It is reset to 0 when the stage or offered pet changes,
     * so a new sequence starts at its first file.
     */
    private var imageIndex = 0
    private var imageUrls: ArrayList<String>? = null
    /**
     * Posted on myPetPag to retry with the next file after a load fails. onDestroy removes it.
     */
    private val imageLoadRunnable: Runnable = Runnable { playImageSequence() }
    private val retryDelayMillis: Long = 500

    /**
     * status：0显示 1隐藏
     */
    private var hideFlag = 0

    override fun isStatusBarPlaceholderEnabled(): Boolean = false

    override fun isImmersionEnabled(): Boolean = false

    override fun getPresenterClass(): Class<PetManagePresenter> {
        return PetManagePresenter::class.java
    }

    override fun getViewClass(): Class<PetManageView> {
        return PetManageView::class.java
    }

    /**
     * Both error callbacks fall back to the generic server error text when the presenter gives no
     * message.
     */
    override fun showPetError(s: String?) {
        showToast(s ?: getString(R.string.server_error))
    }

    override fun showRequestError(s: String?) {
        showToast(s ?: getString(R.string.server_error))
    }

    /**
     * Runs after postHidePet succeeds. It re-enables the toggle disabled in onClick, and only now
     * copies the requested hideFlag into currentPet.hide, so the button reflects the server's
     * state.
     */
    override fun showOperateSuccess(data: Any?) {
        // show/hide 接口成功
        binding.petShowHideIv.isEnabled = true
        currentPet?.hide = hideFlag
        updateHideButtons()
        EventTracker.logClick(this, -5119L, 30)
    }

    /**
     * currentPet.hide is left untouched here, so the icon and label keep showing the previous
     * state.
     */
    override fun showOperateError(s: String?) {
        binding.petShowHideIv.isEnabled = true
        showToast(s ?: getString(R.string.server_error))
    }

    override fun showEditNameSuccess(data: Any?) {
        showToast(getString(R.string.txt_modify_success))
        binding.petNameTv.text = petName
    }

    /**
     * Views must be inflated and wired before fetchPetInfo, because its result is written straight
     * into binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyPetManageBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        initViews()
        fetchPetInfo()
    }

    /**
     * 动画帧播放监听
     */
    class AnimationListener(private val activity: MyPetManageActivity) :
        PagAnimationListener {
        override fun onAnimationStart(pagView: PAGView) {
            super.onAnimationStart(pagView)
        }

        /**
         * When one PAG file finishes, this advances to the next index and plays it.
         * playImageSequence wraps past the end back to 0, so the files loop for as long as loads
         * succeed.
         */
        override fun onAnimationEnd(pagView: PAGView) {
            super.onAnimationEnd(pagView)
            activity.imageIndex = activity.imageIndex + 1
            activity.playImageSequence()
        }

        override fun onAnimationCancel(pagView: PAGView) {
            super.onAnimationCancel(pagView)
        }

        override fun onAnimationRepeat(pagView: PAGView) {
            super.onAnimationRepeat(pagView)
        }

        override fun onAnimationUpdate(pagView: PAGView) {
            super.onAnimationUpdate(pagView)
        }
    }

    /**
     * 动画
     */
    class AnimatorCleanupListener : AnimatorListenerAdapter() {
        /**
         * Detaches listeners once the fade ends. onDestroy handles any animation that is still
         * running.
         */
        override fun onAnimationEnd(animation: Animator) {
            animation.removeAllListeners()
        }
    }

    /**
     * Drops the pending retry and removes animator listeners before cancelling. cancel() fires end
     * callbacks, which would otherwise run during teardown.
     */
    override fun onDestroy() {
        binding.myPetPag.removeCallbacks(imageLoadRunnable)
        if (alphaAnimator != null) {
            alphaAnimator!!.removeAllListeners()
            alphaAnimator!!.cancel()
        }
        if (scaleAnimatorSet != null) {
            scaleAnimatorSet!!.removeAllListeners()
            scaleAnimatorSet!!.cancel()
        }
        super.onDestroy()
    }

    /**
     * Page end is logged only when the activity is finishing, pairing with the page start logged
     * in initViews. Ordinary backgrounding logs nothing.
     */
    override fun onPause() {
        super.onPause()
        if (isFinishing) {
            EventTracker.logPageEnd(this, -5101, 30)
        }
    }

    /**
     * 初始化页面
     */
    private fun initViews() {
        // The status bar placeholder view is sized by hand because the base class placeholder and
        // immersion are turned off above.
        binding.viewStatusBar.layoutParams.height = ScreenUtils.statusBarHeight(this)
        binding.myPetBackIv.setOnClickListener(this)
        binding.myPetSmIv.setOnClickListener(this)
        binding.petToggleLeftIv.setOnClickListener(this)
        binding.petToggleRightIv.setOnClickListener(this)
        binding.petNameTv.setOnClickListener(this)
        binding.howGetBtnTv.setOnClickListener(this)
        binding.petChangeIv.setOnClickListener(this)
        binding.petShowHideIv.setOnClickListener(this)
        binding.petChangeIv.setOnClickListener(this)
        EventTracker.logView(this, -5102L, 30)
        EventTracker.logPageStart(this, -5101, 30)
    }

    /**
     * 动画
     */
    private fun playFadeInAnimation() {
        // Briefly dims the whole screen to 0.9 alpha and fades it back to full over 800 ms on each
        // arrow tap.
        val alpha: ObjectAnimator =
            ObjectAnimator.ofFloat(binding.root, View.ALPHA, 0.9f, 1.0f).setDuration(800)
        alpha.addListener(AnimatorCleanupListener())
        alpha.start()
        this.alphaAnimator = alpha
    }

    /**
     * 展示前一等级
     */
    private fun showPreviousStage() {
        // Stops at index 0. imageIndex is reset so the earlier stage's sequence starts at its
        // first file.
        if (currentStageIndex > 0) {
            imageIndex = 0
            currentStageIndex--
            showStageInfo(currentPet?.stage?.get(currentStageIndex), currentPet?.level)
            updateStageArrows()
        }
    }

    /**
     * 展示后一等级
     */
    private fun showNextStage() {
        // The bound is stage count minus 1. A null or empty stage list gives -1, so no step
        // happens.
        if (currentStageIndex < (currentPet?.stage?.size ?: 0) - 1) {
            imageIndex = 0
            currentStageIndex++
            showStageInfo(currentPet?.stage?.get(currentStageIndex), currentPet?.level)
            updateStageArrows()
        }
    }

    /**
     * 展示前一宠物
     */
    private fun showPreviousPet() {
        // Only used when no pet is owned. currentStageIndex doubles as the position in petList.
        if (petList.isNullOrEmpty()) {
            return
        }
        if (currentStageIndex > 0) {
            imageIndex = 0
            currentStageIndex--
            showPet(petList!![currentStageIndex])
            updateStageArrows()
        }
    }

    /**
     * 展示后一宠物
     */
    private fun showNextPet() {
        if (petList.isNullOrEmpty()) {
            return
        }
        if (currentStageIndex < petList!!.size - 1) {
            imageIndex = 0
            currentStageIndex++
            showPet(petList!![currentStageIndex])
            updateStageArrows()
        }
    }

    /**
     * 展示未解锁的等级信息
     */
    private fun showLockedStage(stageBean: StageBean) {
        //其他不可见
        ImageLoaderHolder.getInstance().load(this, binding.myPetIv, stageBean.unlock_image)
        // A locked stage shows only its static preview image. The PAG view is stopped and hidden,
        // and the level badge and progress bar are removed, while the stage-name row stays
        // visible.
        binding.myPetIv.visibility = View.VISIBLE
        binding.myPetPag.visibility = View.GONE
        binding.myPetPag.stop()
        binding.petLvTv.visibility = View.GONE
        binding.progressLayout.visibility = View.GONE
        binding.petLvLayout.visibility = View.VISIBLE
    }

    /**
     * 展示进阶信息 （status：1已解锁 其他未解锁）
     */
    private fun showStageInfo(stageBean: StageBean?, levelBean: LevelBean?) {
        if (stageBean == null) {
            return
        }
        var upInfoStr = ""
        // Status 1 means unlocked. An unlocked stage's hint shows the total points at max level,
        // otherwise the points still needed. A locked stage's hint shows the required level, which
        // defaults to 0.
        if (stageBean.status == 1) {
            showUnlockedStage(stageBean, levelBean)
            // If levelBean is null, both sides are null and compare equal, so the total-points
            // text is chosen.
            upInfoStr = if (levelBean?.level == levelBean?.max_level) {
                //当前等级等于最大等级，显示总成长值
                getString(R.string.txt_pet_total_point, levelBean?.total_point)
            } else {
                getString(R.string.txt_pet_upgrade_need, levelBean?.up_need_point ?: 0L)
            }
        } else {
            //未解锁
            showLockedStage(stageBean)
            upInfoStr = getString(R.string.txt_pet_need_to_reach, (stageBean.min_level ?: 0))
        }
        //阶段
        val typeStr: String?
        typeStr = when (stageBean.stage_type) {
            "CHILD" -> getString(R.string.txt_pet_infancy)
            "GROW" -> getString(R.string.txt_pet_grow_up)
            "MATURE" -> getString(R.string.txt_pet_mature)
            else -> ""
        }
        // Stage types other than CHILD, GROW and MATURE leave this label empty.
        binding.petLvNameTv.text = typeStr
        binding.progressHintTv.text = upInfoStr
    }

    /**
     * 展示当前等级信息
     */
    private fun showUnlockedStage(stageBean: StageBean, levelBean: LevelBean?) {
        // Replaces the playing sequence with this stage's images and swaps the static image for
        // the PAG view.
        imageUrls = stageBean.images
        //显示pag 隐藏png
        playImageSequence()
        binding.myPetIv.visibility = View.GONE
        binding.myPetPag.visibility = View.VISIBLE
        val currentLv = levelBean?.level ?: 0
        //当前等级
        binding.petLvTv.text = getString(R.string.txt_level_display, currentLv)
        //进度条
        binding.nowLvTv.text = getString(R.string.txt_level_display, currentLv)
        val maxLv = (levelBean?.max_level ?: 0)
        // At max level the next-level label shows the max text instead of the current level + 1.
        if (currentLv == maxLv) {
            binding.nextLvTv.text = getString(R.string.txt_max)
        } else {
            binding.nextLvTv.text = getString(R.string.txt_level_display, (currentLv + 1))
        }
        //进度 = 当前等级阈值 - 距离下一等级成长值
        //最大值
        var max = 100
        //当前值
        var now = 0
        // Progress is measured inside the current level: max is up_point, and progress is up_point
        // minus up_need_point. For example, up_point 200 and up_need_point 50 give 150 of 200. At
        // max level the bar is drawn full at 100/100.
        if (currentLv == maxLv) {
            max = 100
            now = 100
        } else {
            max = levelBean?.up_point?.toInt() ?: 0
            now = (levelBean?.up_point?.toInt() ?: 0) - (levelBean?.up_need_point?.toInt() ?: 0)
        }
        binding.progressBar.max = max
        binding.progressBar.progress = now
        //设置可见 - 等级
        binding.petLvLayout.visibility = View.VISIBLE
        // The level badge shows only on the stage the pet is really at, not on stages reached with
        // the arrows.
        binding.petLvTv.visibility =
            if (initialStageIndex == currentStageIndex) View.VISIBLE else View.GONE
        binding.progressLayout.visibility = View.VISIBLE
    }

    /**
     * 背景/底座/种类按照相应颜色设置
     */
    private fun applyThemeColors(
        colorResId: Int,
        backgroundResId: Int,
        iconSeatResId: Int,
        iconBottomResId: Int
    ) {
        // colorResId is already a resolved color int, passed from ContextCompat.getColor. The
        // other three are drawable resource ids.
        binding.viewBg.setBackgroundColor(colorResId)
        binding.myPetBgIv.setImageResource(backgroundResId)
        binding.petSeatIv.setImageResource(iconSeatResId)
        binding.petBottomIv.setImageResource(iconBottomResId)
    }

    private fun applyPetTheme(petBean: PetBean?) {
        // Only the keys dog, dragon, tiger and deer change the theme. Any other key, or a null
        // pet, leaves the previous colors, images and bgTintColor in place.
        when (petBean?.key) {
            "dog" -> {
                bgTintColor = ContextCompat.getColor(this, R.color.color_1b3228_40)
                applyThemeColors(
                    ContextCompat.getColor(this, R.color.color_1b3228),
                    R.drawable.bg_my_pet_manage_dog,
                    R.drawable.icon_seat_dog,
                    R.drawable.icon_pet_dog_bottom
                )
            }

            "dragon" -> {
                bgTintColor = ContextCompat.getColor(this, R.color.color_32293e_40)
                applyThemeColors(
                    ContextCompat.getColor(this, R.color.color_32293e),
                    R.drawable.bg_my_pet_manage_dragon,
                    R.drawable.icon_seat_dragon,
                    R.drawable.icon_pet_dragon_bottom
                )
            }

            "tiger" -> {
                bgTintColor = ContextCompat.getColor(this, R.color.color_222e3b_40)
                applyThemeColors(
                    ContextCompat.getColor(this, R.color.color_222e3b),
                    R.drawable.bg_my_pet_manage_tiger,
                    R.drawable.icon_seat_tiger,
                    R.drawable.icon_pet_tiger_bottom
                )
            }

            "deer" -> {
                bgTintColor = ContextCompat.getColor(this, R.color.color_3b2737_40)
                applyThemeColors(
                    ContextCompat.getColor(this, R.color.color_3b2737),
                    R.drawable.bg_my_pet_manage_deer,
                    R.drawable.icon_seat_deer,
                    R.drawable.icon_pet_deer_bottom
                )
            }
        }
    }

    /**
     * Renders a pet the user does not own. It shows the no-pet title, a non-editable name, the
     * pet's PAG sequence and a how-to-get block tinted with base_rgb, and hides the level,
     * progress and hint views.
     */
    private fun showPet(pet: PetBean?) {
        applyPetTheme(pet)
        //顶端显示文字
        updateTitle(false)
        showPetName(pet, false)
        //主体宠物图，成长值及等级
        imageUrls = pet?.images
        playImageSequence()
        binding.myPetPag.visibility = View.VISIBLE
        //隐藏
        binding.petLvLayout.visibility = View.GONE
        binding.progressLayout.visibility = View.GONE
        binding.progressHintTv.visibility = View.GONE
        //添加权益
        binding.howGetLayoutLl.visibility = View.VISIBLE
        binding.noPrivilegeOrHowGetTitleTv.text = getString(R.string.txt_how_get_title)
        ShapeUtils.setRoundBackground(
            binding.howGetLayoutLl,
            12f,
            AppUtils.parseColorSafe(pet?.base_rgb)
        )
        updateStageArrows()
    }

    /**
     * Resets the view, then loads imageUrls[imageIndex]. Past the end it sets the index to 0 and
     * recurses once. A null or empty list returns at once, which ends the loop. Example: with 3
     * URLs, the third file's end sets imageIndex to 3, which wraps to 0.
     */
    private fun playImageSequence() {
        binding.myPetPag.reset()
        // an empty list would otherwise restart forever
        if (imageUrls.isNullOrEmpty()) return
        if (imageIndex > imageUrls!!.size - 1) {
            imageIndex = 0
            playImageSequence()
        } else {
            val imageUrl = imageUrls!![imageIndex]
            PagLoader.load(imageUrl)
                .setAutoPlay(true)
                .setListener { loaded ->
                    if (!loaded) {
                        // A failed file is skipped, and the next one is tried after
                        // retryDelayMillis. If every file fails, this keeps stepping through the
                        // list at that interval.
                        imageIndex++
                        binding.myPetPag.postDelayed(imageLoadRunnable, retryDelayMillis)
                    } else {
                        // The end listener is attached only after a successful load, so only a
                        // played file advances the sequence. A new listener object is set for each
                        // file.
                        binding.myPetPag.setDorlaLinViewListener(AnimationListener(this))
                    }
                }
                .setCacheMode(CacheMode.NONE)
                .into(binding.myPetPag)
        }
    }

    /**
     * 尝试拿取宠物信息
     */
    private fun fetchPetInfo() {
        // The result arrives in showPetManage. The pet-change dialog repeats this same request to
        // refresh the screen.
        presenter.getMyPetInfo()
    }

    /**
     * 展示拥有宠物信息
     * 顶端显示文字、主体（宠物图，成长值及等级）、底部宠物名称
     */
    private fun showOwnedPet(pet: PetBean?) {
        // The theme and owner title are applied even for a null pet. Only a non-null pet is cached
        // in currentPet, which puts the arrows into stage mode.
        applyPetTheme(pet)
        //添加权益
        updateTitle(true)
        binding.noPrivilegeOrHowGetTitleTv.text = getString(R.string.txt_no_privilege)
        //设置缓存数据，用于调整进阶时用
        if (pet == null) {
            return
        }
        currentPet = pet
        showPetName(pet, true)
        //根据 currentPet.hide 更新按钮文案与图标
        updateHideButtons()
        // Without stages, no stage info is shown. Otherwise stage_index (0 if missing) is clamped
        // to the last stage and stored as both current and initial index. For example, 3 stages
        // with stage_index 5 give 2.
        if (pet.stage.isNullOrEmpty()) {
            return
        }
        //获取当前阶段索引
        val index = pet.stage_index ?: 0
        //当前索引
        //最小值相比较
        currentStageIndex = if (index < pet.stage!!.size) index else pet.stage!!.size - 1
        //第一次进界面时用
        initialStageIndex = if (index < pet.stage!!.size) index else pet.stage!!.size - 1
        showStageInfo(pet.stage!![currentStageIndex], pet.level)
        //最后一阶段
        lastStageIndex = pet.stage!!.size - 1
        // lastStageIndex is set just before this call, so the arrows use this pet's stage count.
        updateStageArrows()
    }

    /**
     * 展示宠物等级左右切换箭头
     */
    private fun updateStageArrows() {
        // The index 0 case is checked first. So when 0 is also the last index (a single stage or
        // pet), the left arrow hides and the right arrow stays, and its tap does nothing because
        // the step's bound check fails.
        if (currentStageIndex == 0) {
            //第一阶段
            //左
            binding.petToggleLeftIv.visibility = View.GONE
            //右
            binding.petToggleRightIv.visibility = View.VISIBLE
        } else if (currentStageIndex == lastStageIndex) {
            //最后阶段
            //左
            binding.petToggleLeftIv.visibility = View.VISIBLE
            //右
            binding.petToggleRightIv.visibility = View.GONE
        } else {
            //左
            binding.petToggleLeftIv.visibility = View.VISIBLE
            //右
            binding.petToggleRightIv.visibility = View.VISIBLE
        }
    }

    /**
     * 更新头部标题
     */
    private fun updateTitle(isOwner: Boolean) {
        // Owners see a title with their nickname, and others see the no-pet hint. The avatar is
        // loaded in both cases.
        if (isOwner) {
            binding.userNameTv.text =
                getString(R.string.txt_user_pet, UserSession.getNickName())
        } else {
            binding.userNameTv.text = getString(R.string.txt_no_pet_hint)
        }
        ImageLoaderHolder.getInstance().load(this, binding.userAvatarIv, UserSession.getAvatar())
    }

    /**
     * 宠物名字编辑
     */
    private fun showPetName(pet: PetBean?, isShowEdit: Boolean) {
        // A null pet leaves the name and icons unchanged. The edit icon and isEnabled are on only
        // for the owned pet, and a disabled view gets no click, so the rename dialog can only open
        // for the owned pet.
        if (pet != null) {
            this.petName = (pet.name ?: "")
            binding.petNameTv.text = pet.name
            //编辑
            binding.petNameTv.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                (if (isShowEdit) R.drawable.icon_edit_my_pet_name else 0),
                0
            )
            binding.petNameTv.isEnabled = isShowEdit
            //左上角icon
            ImageLoaderHolder.getInstance().load(this, binding.petTypeIv, pet.tag)
        }
    }

    /**
     * 显示/隐藏状态
     */
    private fun updateHideButtons() {
        // show/hide
        //hide=1 隐身状态
        ImageLoaderHolder.getInstance().load(
            this,
            binding.petShowHideIv,
            if (currentPet?.hide == 1) ConfigHolder.config.hiddenStateImage() else ConfigHolder.config.shownStateImage()
        )
        // hide == 1 means hidden. Any other value, including a missing currentPet, gives the
        // shown-state image above and the shown label here.
        binding.petShowHideTv.text = getString(
            if (currentPet?.hide == 1) R.string.txt_pet_hide else R.string.txt_pet_show
        )
        //change
        ImageLoaderHolder.getInstance()
            .load(this, binding.petChangeIv, ConfigHolder.config.petChangeImage())
    }

    /**
     * 缩放动画
     */
    private fun playScaleAnimation(view: NetImageView) {
        // Both axes grow the tapped arrow from half size to full over 500 ms. The set is kept so
        // onDestroy can cancel it.
        val scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 0.5f, 1f).setDuration(500)
        val scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.5f, 1f).setDuration(500)
        this.scaleAnimatorSet = AnimatorSet().also {
            it.playTogether(scaleX, scaleY)
            it.start()
        }
    }

    /**
     * 展示我的宠物页面
     */
    override fun showPetManage(petManageEntity: MyPetManageBean?) {
        // A response with a pet takes the owner path, otherwise the show list is used. A null
        // response, a null show or an empty items list leaves the screen as it was.
        if (petManageEntity == null) {
            return
        }
        val pet = petManageEntity.pet
        if (pet != null) {
            binding.petSetLl.visibility = View.VISIBLE
            //拥有宠物
            showOwnedPet(petManageEntity.pet)
            showLockList(petManageEntity.lock)
            showOwnList(petManageEntity.own)
            EventTracker.logView(this, -5119L, 30)
            EventTracker.logView(this, -5120L, 30)
        } else {
            if (petManageEntity.show == null) {
                return
            }
            binding.petSetLl.visibility = View.GONE
            //没有宠物 显示多套
            val show = petManageEntity.show
            if (show!!.items.isNullOrEmpty()) {
                return
            }
            // Browsing starts at the first offered pet, and lastStageIndex becomes the last item
            // of this list.
            petList = show.items
            lastStageIndex = show.items!!.size - 1
            showPet(show.items!![0])
        }
    }

    /**
     * 权益列表（拥有）
     */
    private fun showOwnList(list: List<LockOrOwnBean>?) {
        if (list.isNullOrEmpty()) {
            binding.privilegeLayoutLl.visibility = View.GONE
            return
        }
        binding.privilegeLayoutLl.visibility = View.VISIBLE
        // Vertical scrolling is disabled, so the page, not the list, scrolls through the rows.
        binding.privilegeListRv.layoutManager =
            (object : LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            })
        // The divider is added only once, because this method runs again on every refresh after a
        // pet change.
        if (binding.privilegeListRv.itemDecorationCount == 0) {
            binding.privilegeListRv.addItemDecoration(
                createListDecoration(
                    this,
                    10, false
                )
            )
        }
        // true marks the owned list, while the locked list passes false. bgTintColor is already
        // set here, because showPetManage calls showOwnedPet, which applies the theme, before
        // building either list.
        val adapter = MyPetManageLockAdapter(list.toMutableList(), bgTintColor, true)
        binding.privilegeListRv.setAdapter(adapter)
    }

    /**
     * 权益列表（未解锁）
     */
    private fun showLockList(list: List<LockOrOwnBean>?) {
        // Same setup as showOwnList, but for privileges not yet unlocked.
        if (list.isNullOrEmpty()) {
            binding.noPrivilegeLayoutLl.visibility = View.GONE
            return
        }
        binding.noPrivilegeLayoutLl.visibility = View.VISIBLE
        binding.noPrivilegeListRv.visibility = View.VISIBLE
        binding.noPrivilegeListRv.layoutManager =
            (object : LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            })
        if (binding.noPrivilegeListRv.itemDecorationCount == 0) {
            binding.noPrivilegeListRv.addItemDecoration(
                createListDecoration(
                    this,
                    10, false
                )
            )
        }
        val adapter = MyPetManageLockAdapter(list.toMutableList(), bgTintColor, false)
        binding.noPrivilegeListRv.setAdapter(adapter)
    }

    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.my_pet_back_iv) {
            finish()
        } else if (id == R.id.my_pet_sm_iv || id == R.id.how_get_btn_tv) {
            // 宠物等级基本说明
            EventTracker.logClick(this, -5102L, 30)
            AppRouter.navigate("/web/activity", ChatBundles.webBundle(H5Urls.petHelpUrl))
        } else if (id == R.id.pet_toggle_left_iv) {
            // Arrows step through stages when a cached owned pet has stages, otherwise through the
            // offered pets.
            playFadeInAnimation()
            playScaleAnimation(binding.petToggleLeftIv)
            if (!currentPet?.stage.isNullOrEmpty()) {
                showPreviousStage()
            } else {
                //多个宠物
                showPreviousPet()
            }
        } else if (id == R.id.pet_toggle_right_iv) {
            playFadeInAnimation()
            playScaleAnimation(binding.petToggleRightIv)
            if (!currentPet?.stage.isNullOrEmpty()) {
                showNextStage()
            } else {
                //多个宠物
                showNextPet()
            }
        } else if (id == R.id.pet_name_tv) {
            // 编辑宠物名称
            InputDialog.show(
                getString(R.string.txt_edit_pet_name_title),
                petName, getString(R.string.txt_edit_pet_name_hint),
                5, supportFragmentManager,
                object : InputDialog.InputConfirmListener {
                    // petName is updated before the request. The visible label changes only in
                    // showEditNameSuccess.
                    override fun onConfirm(name: String) {
                        petName = name
                        presenter.postEditPetName(EditPetNameBody(name))
                    }
                })
        } else if (id == R.id.pet_show_hide_iv) {
            // Stays disabled until showOperateSuccess or showOperateError re-enables it, so a
            // second tap cannot send another request while one is pending.
            binding.petShowHideIv.isEnabled = false
            // Requests the opposite of currentPet.hide: 0 shown, 1 hidden, as documented on hideFlag.
            hideFlag = if (currentPet?.hide == 1) 0 else 1
            presenter.postHidePet(PetHideBody(hideFlag))
        } else if (id == R.id.pet_change_iv) {
            // After a change, the whole screen is reloaded through getMyPetInfo and showPetManage.
            PetChangeDialog.show(supportFragmentManager, object : PetChangeDialog.PetChangeListener {
                override fun onPetChanged() {
                    presenter.getMyPetInfo()
                }
            })
        }
    }
}
