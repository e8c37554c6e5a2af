/*
 * Hosts a ShareFriendFragment for inviting friends, with a right-hand title button that tells the
 * fragment to invite the selected friends. The activity registers itself with LogUtil in onCreate
 * and unregisters in onDestroy. Its @RxSubscribe handler takes CounterHolder events on the main
 * thread and writes the count into that button's text.
 */
package cn.lannenia.peanut.module.qchat.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.module.main.BaseFragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import ui2.LogUtil
import qchat.model.CounterHolder
import rxbus.annotation.RxSubscribe
import app.share.ShareFriendFragment
import rxthread.ThreadMode2

/**
 * 邀请好友
 *
 */
@Route(path = "/main/SHARE_FRIEND_LIST")
class ShareFriendListActivity : BaseFragmentActivity() {
    /**
     * Created with the activity, so the right-button click and createFragment act on the same
     * instance.
     */
    private val friendListFragment = ShareFriendFragment()
    private var starId = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleText(getString(R.string.txt_invite_friends))
        setRightText(getString(R.string.complete))
        setRightTextColor(R.color.color_43dbd1)
        showRightTitle()
        onTitleRightClick {
            friendListFragment.inviteSelectedFriends()
        }
        LogUtil.register(this)
    }

    override fun createFragment(): Fragment {
        val bundle = Bundle().apply {
            putLong("star_id", starId)
        }
        friendListFragment.arguments = bundle
        return friendListFragment
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtil.unregister(this)
    }


    override fun isStatusBarPlaceholderEnabled(): Boolean {
        return false
    }

    @RxSubscribe(thread = ThreadMode2.MAIN_THREAD)
    fun onRefreshStarAvatarListEvent(counterHolder: CounterHolder?) {
        counterHolder?.apply {
            if (count > 0) {
                // A count of zero or less leaves the button text as it was.
                setRightText(getString(R.string.complete_number, count))
            }
        }
    }
}
