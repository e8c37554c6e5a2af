/*
 * Reached through the "/message/recent_person" route, it shows RecentPersonFragment as its only
 * content and sets the title to the recent_person string once the base onCreate has run.
 */
package cn.lannenia.peanut.module.message.ui;

import android.os.Bundle;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.module.main.BaseFragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lannenia.base.fragment.BaseFragment;

import message.RecentPersonFragment;

/**
 * 最近联系人
 */
@Route(path = "/message/recent_person")
public class RecentPersonListActivity extends BaseFragmentActivity {

    @Override
    public BaseFragment createFragment() {
        return new RecentPersonFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.recent_person));
    }
}
