/*
 * Lets the user pick interest tags from a paged tag picker and shows up to six picks in fixed
 * slots. The picks then either go on to a voice step or are saved as the user's card. The "tags"
 * extra decides the mode: without it the picks start empty and the title-bar button opens
 * MakeFriendsVoiceActivity; with it the picks are preloaded and the button posts an
 * AccompanyCardBody through MakeFriendRepository. Picks come from the adapter listener or the slot
 * close icons and are kept in step in three places: the slot texts with tagIdOne to tagIdSix,
 * selectedTagIds, and the select flags on the list from AppConfig.getAccompanyTags(). Any change
 * sets hasChanges, which shows the button and makes leaving ask for confirmation.
 */
package cn.lannenia.peanut.module.home.makefriends.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import app.ui.binding.MakeFriendsAppealBinding
import ui2.AppConfig
import ui2.getAppColor
import ui2.showToast
import app.lantaren.dialog.DefaultActionListener
import event.AccompanyCardSavedEvent
import callback.ApiCallback
import app.friends.repo.MakeFriendRepository
import app.notice.filter.UserSession
import app.tags.TagPagerAdapter
import app.util.DensityUtils

import cn.ixririo.dbeat.R
import cn.lannenia.common.view.indicator.IndicatorHelper
import cn.lannenia.peanut.bean.AccompanyCardBody
import cn.lannenia.peanut.bean.AccompanyTagsBean
import cn.lannenia.peanut.dialog.comm.CommonDialog

import com.lannenia.base.activity.BaseActivity
import com.lannenia.work.bean.AccompanyTagVoListBean

import org.greenrobot.eventbus.EventBus

class MakeFriendsAppealActivity : BaseActivity(), View.OnClickListener {
    private lateinit var mBinding: MakeFriendsAppealBinding
    private var tagAdapter: TagPagerAdapter? = null
    /**
     * Becomes true on the first pick or removal and is never reset; it drives the title-bar button
     * and the exit dialog.
     */
    private var hasChanges: Boolean = false
    /**
     * Tags passed in through the "tags" extra; null means the create flow (next step), non-null
     * the edit flow (save in place).
     */
    private var selectedTags: ArrayList<AccompanyTagVoListBean>? = null
    /**
     * Id of the tag shown in each of the six slots. A slot counts as empty by its text length, not
     * by this id, so a stale id left after clearing is ignored.
     */
    private var tagIdOne: Int = 0
    private var tagIdTwo: Int = 0
    private var tagIdThree: Int = 0
    private var tagIdFour: Int = 0
    private var tagIdFive: Int = 0
    private var tagIdSix: Int = 0
    /**
     * Number of preloaded tags, handed to the adapter when it is first built.
     */
    private var tagCount: Int = 0
    /**
     * Picked ids in pick order; this list is what is sent as label or tag_ids. On this
     * ArrayList<Int>, remove takes the element and drops only its first occurrence.
     */
    private val selectedTagIds = ArrayList<Int>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = MakeFriendsAppealBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // Must be read before initViews, which picks the button text and visibility from whether
        // it is null.
        selectedTags = intent.getParcelableArrayListExtra("tags")
        initViews()
        loadTags(selectedTags)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 is the voice step started by submitAppeal; when that step reports
        // RESULT_OK this screen closes too.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    override fun onBackPressed() {
        // Back goes through the same confirmation as the title-bar back button instead of the
        // default finish.
        confirmExit()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_make_friends_close_one -> {
                // Clears the slot's text first, then removeTagById updates the select flags, the
                // id list and the button; a slot never filled keeps id 0, so removeTagById returns
                // at once.
                clearTagSlot(tagIdOne)
                removeTagById(tagIdOne)
            }
            R.id.iv_make_friends_close_two -> {
                clearTagSlot(tagIdTwo)
                removeTagById(tagIdTwo)
            }
            R.id.iv_make_friends_close_three -> {
                clearTagSlot(tagIdThree)
                removeTagById(tagIdThree)
            }
            R.id.iv_make_friends_close_four -> {
                clearTagSlot(tagIdFour)
                removeTagById(tagIdFour)
            }
            R.id.iv_make_friends_close_five -> {
                clearTagSlot(tagIdFive)
                removeTagById(tagIdFive)
            }
            R.id.iv_make_friends_close_six -> {
                clearTagSlot(tagIdSix)
                removeTagById(tagIdSix)
            }
        }
    }

    fun initViews() {
        mBinding.includeTitleBar.backButton.setButtonType(3)
        mBinding.includeTitleBar.titleText.setText(R.string.make_friends_appeal)
        mBinding.includeTitleBar.titleText.setTextColor(getAppColor(R.color.white))

        // In the create flow the button starts visible as "next step"; in the edit flow it starts
        // hidden as "complete" until the first change.
        mBinding.includeTitleBar.tvRight.visibility = if (selectedTags == null) View.VISIBLE else View.GONE
        mBinding.includeTitleBar.tvRight.setText(if (selectedTags == null) R.string.txt_next_step else R.string.complete)
        mBinding.includeTitleBar.tvRight.setTextColor(getAppColor(R.color.white))
        mBinding.includeTitleBar.tvRight.setOnClickListener { submitAppeal() }

        mBinding.includeTitleBar.backButton.setOnClickListener { confirmExit() }

        // Sex value 1 selects the man artwork; any other value gets the girl artwork.
        if (UserSession.getSex() == 1) {
            mBinding.rootLayout.setBackgroundResource(R.drawable.make_friends_bg_man)
            mBinding.ivMakeFriendsIcon.setBackgroundResource(R.drawable.make_friends_man)
        } else {
            mBinding.rootLayout.setBackgroundResource(R.drawable.make_friends_bg_girl)
            mBinding.ivMakeFriendsIcon.setBackgroundResource(R.drawable.make_friends_girl)
        }

        mBinding.ivMakeFriendsCloseOne.setOnClickListener(this)
        mBinding.ivMakeFriendsCloseTwo.setOnClickListener(this)
        mBinding.ivMakeFriendsCloseThree.setOnClickListener(this)
        mBinding.ivMakeFriendsCloseFour.setOnClickListener(this)
        mBinding.ivMakeFriendsCloseFive.setOnClickListener(this)
        mBinding.ivMakeFriendsCloseSix.setOnClickListener(this)
    }

    fun loadTags(selectTags: ArrayList<AccompanyTagVoListBean>?) {
        val tags = AppConfig.getAccompanyTags()
        val tabNames = ArrayList<String>()
        // One tab per tag group, named by its desc, in the order the config returns.
        tags?.forEach { tabNames.add(it.desc) }

        // With preloaded tags, each one fills a slot and its id is recorded, with a null id
        // becoming 0. Then every config tag whose id is in the preloaded list is marked selected
        // and all others unselected.
        selectTags?.let { items ->
            val selectedIds = items.map { it.id }
            items.forEach {
                fillTagSlot(it.tag_name ?: "", it.id ?: 0)
                selectedTagIds.add(it.id ?: 0)
            }
            // Set before setupTagIndicator because the adapter reads it only when first built.
            tagCount = selectedIds.size
            tags?.forEach { accompanyTagsBean ->
                accompanyTagsBean.data.forEach { tag -> tag.select = selectedIds.contains(tag.id) }
            }
        } ?: run {
            // Create flow: clears every select flag so the picker starts with nothing chosen.
            tags?.forEach { accompanyTagsBean ->
                accompanyTagsBean.data.forEach { tag -> tag.select = false }
            }
        }

        setupTagIndicator(tags, tabNames)
    }

    fun setupTagIndicator(tags: List<AccompanyTagsBean>?, tabNames: ArrayList<String>) {
        // The adapter is built once and reused, so later values of tags and tagCount do not reach
        // its constructor.
        if (tagAdapter == null) {
            tagAdapter = TagPagerAdapter(tags, tagCount)
        }
        mBinding.vpMineWishList.adapter = tagAdapter

        IndicatorHelper.setup(
            this,
            mBinding.indicator,
            mBinding.vpMineWishList,
            tabNames,
            false,
            R.color.color_333333,
            R.color.color_333333_30,
            R.color.color_333333,
            DensityUtils.dip2px(this, 10f),
            null,
            -1,
            false
        )

        // Ignores callbacks with an id of 0 or less or an empty name. Example: picking id 7 named
        // "Games" fills the first empty slot and appends 7; unpicking 7 clears the slot holding 7
        // and removes 7 from the list.
        tagAdapter?.setListener { tagId, name, select ->
            if (tagId > 0 && name.isNotEmpty()) {
                if (select) {
                    fillTagSlot(name, tagId)
                    selectedTagIds.add(tagId)
                } else {
                    clearTagSlot(tagId)
                    selectedTagIds.remove(tagId)
                }
                hasChanges = true
                updateSubmitButton()
            }
        }
    }

    /**
     * 填充标签槽
     */
    fun fillTagSlot(tagName: String, tagId: Int) {
        // Uses the lowest slot whose text is empty, so slots are not compacted. With A, B and C in
        // slots one to three, removing B and then picking D puts D in slot two. When all six slots
        // hold text, nothing changes here.
        when {
            mBinding.tvMakeFriendsTextOne.length() == 0 -> {
                mBinding.clMakeFriendsOne.visibility = View.VISIBLE
                mBinding.tvMakeFriendsTextOne.text = tagName
                tagIdOne = tagId
            }
            mBinding.tvMakeFriendsTextTwo.length() == 0 -> {
                mBinding.clMakeFriendsTwo.visibility = View.VISIBLE
                mBinding.tvMakeFriendsTextTwo.text = tagName
                tagIdTwo = tagId
            }
            mBinding.tvMakeFriendsTextThree.length() == 0 -> {
                mBinding.clMakeFriendsThree.visibility = View.VISIBLE
                mBinding.tvMakeFriendsTextThree.text = tagName
                tagIdThree = tagId
            }
            mBinding.tvMakeFriendsTextFour.length() == 0 -> {
                mBinding.clMakeFriendsFour.visibility = View.VISIBLE
                mBinding.tvMakeFriendsTextFour.text = tagName
                tagIdFour = tagId
            }
            mBinding.tvMakeFriendsTextFive.length() == 0 -> {
                mBinding.clMakeFriendsFive.visibility = View.VISIBLE
                mBinding.tvMakeFriendsTextFive.text = tagName
                tagIdFive = tagId
            }
            mBinding.tvMakeFriendsTextSix.length() == 0 -> {
                mBinding.clMakeFriendsSix.visibility = View.VISIBLE
                mBinding.tvMakeFriendsTextSix.text = tagName
                tagIdSix = tagId
            }
        }
    }

    /**
     * 清除标签槽
     */
    fun clearTagSlot(tagId: Int?) {
        // Clears only the first slot whose text is non-empty and whose stored id matches.
        // INVISIBLE keeps the slot's layout space so the other slots do not shift. A null id
        // matches no slot.
        when {
            mBinding.tvMakeFriendsTextOne.length() > 0 && tagId == tagIdOne -> {
                mBinding.clMakeFriendsOne.visibility = View.INVISIBLE
                mBinding.tvMakeFriendsTextOne.text = ""
            }
            mBinding.tvMakeFriendsTextTwo.length() > 0 && tagId == tagIdTwo -> {
                mBinding.clMakeFriendsTwo.visibility = View.INVISIBLE
                mBinding.tvMakeFriendsTextTwo.text = ""
            }
            mBinding.tvMakeFriendsTextThree.length() > 0 && tagId == tagIdThree -> {
                mBinding.clMakeFriendsThree.visibility = View.INVISIBLE
                mBinding.tvMakeFriendsTextThree.text = ""
            }
            mBinding.tvMakeFriendsTextFour.length() > 0 && tagId == tagIdFour -> {
                mBinding.clMakeFriendsFour.visibility = View.INVISIBLE
                mBinding.tvMakeFriendsTextFour.text = ""
            }
            mBinding.tvMakeFriendsTextFive.length() > 0 && tagId == tagIdFive -> {
                mBinding.clMakeFriendsFive.visibility = View.INVISIBLE
                mBinding.tvMakeFriendsTextFive.text = ""
            }
            mBinding.tvMakeFriendsTextSix.length() > 0 && tagId == tagIdSix -> {
                mBinding.clMakeFriendsSix.visibility = View.INVISIBLE
                mBinding.tvMakeFriendsTextSix.text = ""
            }
        }
    }

    /**
     * 从标签列表中移除标签
     */
    fun removeTagById(tagId: Int) {
        // Ids of 0 or less are ignored, which covers close icons on slots that were never filled.
        if (tagId <= 0) return
        val accompanyTagsList = AppConfig.getAccompanyTags()
        if (accompanyTagsList != null) {
            // Clears the select flag of every tag with this id in every group, then hands the list
            // to the adapter so its display follows.
            accompanyTagsList.forEach { accompanyTagsBean ->
                accompanyTagsBean.data.forEach { tag ->
                    if (tag.id == tagId) {
                        tag.select = false
                    }
                }
            }
            tagAdapter?.setTags(accompanyTagsList)
        }
        selectedTagIds.remove(tagId)
        hasChanges = true
        updateSubmitButton()
    }

    fun updateSubmitButton() {
        // hasChanges is never reset, so once the button is shown it stays shown.
        mBinding.includeTitleBar.tvRight.visibility = if (hasChanges) View.VISIBLE else View.GONE
    }

    fun submitAppeal() {
        // Both flows refuse an empty pick list with a toast.
        if (selectedTags == null) {
            if (selectedTagIds.size > 0) {
                val intent = Intent(this, MakeFriendsVoiceActivity::class.java)
                // The ids travel as a serializable ArrayList under "label"; request code 1 ties
                // the result back to onActivityResult.
                intent.putExtra("label", selectedTagIds)
                startActivityForResult(intent, 1)
            } else {
                showToast(getString(R.string.please_select_label_text))
            }
        } else {
            if (selectedTagIds.size > 0) {
                // Edit flow: saves the picked ids together with the session's sex and nickname.
                val body = AccompanyCardBody().apply {
                    tag_ids = selectedTagIds
                    sex = UserSession.getSex()
                    nick_name = UserSession.getNickName()
                }
                MakeFriendRepository().postAccompanyCard(body, object : ApiCallback<Any>() {
                    override fun onStart() {}

                    override fun onLoading() {}

                    override fun onFinish() {}

                    override fun onCancel() {}

                    override fun onError(errorCode: String?, errorMsg: String?) {
                        showToast(errorCode)
                    }

                    // Posts AccompanyCardSavedEvent on the default EventBus for any subscriber,
                    // then closes this screen.
                    override fun onSuccess(data: Any?) {
                        showToast(getString(R.string.btn_save_complete))
                        EventBus.getDefault().post(AccompanyCardSavedEvent())
                        finish()
                    }
                })
            } else {
                showToast(getString(R.string.please_select_label_text))
            }
        }
    }

    fun confirmExit() {
        // Without changes the screen closes at once. Otherwise a dialog asks first: cancel only
        // dismisses it, and the action closes the screen.
        if (hasChanges) {
            val dialog = CommonDialog(this)
            dialog.withTitleText(getString(R.string.hint))
                .withMessageText(getString(R.string.return_text))
                .withMessageCentered(true)
                .withListener(object : DefaultActionListener() {
                    override fun onCancel() {
                        super.onCancel()
                        dialog.dismiss()
                    }

                    override fun onAction() {
                        super.onAction()
                        finish()
                    }
                })
            dialog.show()
        } else {
            finish()
        }
    }
}
