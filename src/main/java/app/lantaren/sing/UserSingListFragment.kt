/*
 * A profile page listing a user's songs, built on SingListFragment2, which supplies the list,
 * paging and mPresenter. It reads is_myself, uid and room_id from the arguments. is_myself chooses
 * between an edit entry that opens SingListFragment and a button that enters the user's voice
 * room. Every page load asks the presenter for that uid's songs. While the view exists, the
 * fragment is registered with LogUtil.logger so SingUpdateEvent can reload the first page.
 */
package app.lantaren.sing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.EventTracker
import app.event.SingUpdateEvent
import app.sing.view.SingListListener
import app.ui.binding.UserProfileSingListBinding
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.sing.ISing
import cn.lannenia.peanut.module.lantaren.VoiceRoomEntry
import cn.lannenia.peanut.module.lantaren.sing.adapter.UserProfileSingListAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import rxbus.annotation.RxSubscribe
import rxthread.ThreadMode2
import ui2.LogUtil
import ui2.createListDecoration
import ui2.showFragmentMessage

class UserSingListFragment : SingListFragment2(), SingListListener, View.OnClickListener {
    /**
     * Voice room to enter from this profile; 0 means none, and the button then shows a hint.
     */
    private var roomId: Long = 0
    private var isMyself = false
    private var uid: Long = 0

    lateinit var mBinding: UserProfileSingListBinding

    override fun getAdapter(): BaseQuickAdapter<ISing, BaseViewHolder> {
        return UserProfileSingListAdapter()
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return createListDecoration(requireContext(), 20)
    }

    /**
     * Forwards page, uid and loadMore to the presenter; loadCacheFirst is not used here.
     */
    override fun loadData(loadMore: Boolean, page: Int, loadCacheFirst: Boolean) {
        mPresenter.singList(page, uid, loadMore)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            // Opens the song list as a child dialog; the IS_USER_PROFILE_SING flag is set to true.
            R.id.sing_edit_tv ->{
                SingListFragment()
                    .apply {
                        arguments = Bundle().apply {
                            putBoolean("IS_USER_PROFILE_SING", true)
                        }
                    }.show(childFragmentManager, SingListFragment::class.java.name)
            }
            R.id.click_sing_iv ->{
                if(roomId > 0L){
                    VoiceRoomEntry.let{
                        // Enters the room with an enter bundle built from the source "profile".
                        it.enterRoomById(activity, roomId, it.buildEnterBundle("profile"))
                    }
                }else
                {
                    showFragmentMessage(this, getString(R.string.txt_click_sing_hint))
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isMyself = arguments?.getBoolean("is_myself", false) ?: false
        uid = arguments?.getLong("uid", 0L) ?: 0L
        roomId = arguments?.getLong("room_id", 0L) ?: 0L
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = UserProfileSingListBinding.inflate(inflater)
        return mBinding.root
    }

    /**
     * Unregisters from LogUtil.logger, pairing with the register call in onViewCreated, so events
     * stop once the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        LogUtil.logger.unregister(this)
    }

    /**
     * Runs on the main thread; any non-null update reloads page 1 for this uid without appending.
     */
    @RxSubscribe(thread = ThreadMode2.MAIN_THREAD)
    fun onEvent(event: SingUpdateEvent?) {
        if (event == null) return
        mPresenter.singList(1, uid, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateTitle()
        initListener()
        LogUtil.logger.register(this)
    }

    /**
     * On the user's own profile, the edit entry is shown and the enter-room button is hidden; on
     * another user's profile it is the reverse. Each call also logs a view event.
     */
    fun updateTitle(){
        if (isMyself) {
            mBinding.singTitleText.text = getString(R.string.txt_mine_sing_list)
            mBinding.singEditText.visibility = View.VISIBLE
            mBinding.clickSingImage.visibility = View.GONE
        } else {
            mBinding.singTitleText.text = getString(R.string.txt_his_sing_list)
            mBinding.singEditText.visibility = View.GONE
            mBinding.clickSingImage.visibility = View.VISIBLE
        }
        EventTracker.logView(context, -2001L, 24)
    }

    fun initListener() {
        mBinding.singEditText.setOnClickListener(this)
        mBinding.clickSingImage.setOnClickListener(this)
    }
}
