/*
 * Opened through the "/message/friend/list" route, it shows FriendListFragment as its only content
 * and sets the title to the my_friends string after the base onCreate has run.
 */
package cn.lannenia.peanut.module.message.friend;

import android.os.Bundle;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.module.main.BaseFragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lannenia.base.fragment.BaseFragment;

import gift2.FriendListFragment;

/**
 * 好友列表
 **/
@Route(path = "/message/friend/list")
public class FriendListActivity extends BaseFragmentActivity {

    @Override
    public BaseFragment createFragment() {
        return new FriendListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.my_friends));
    }

}
