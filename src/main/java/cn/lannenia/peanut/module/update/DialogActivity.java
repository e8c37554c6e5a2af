/*
 * Hosts a screen that keeps the base activity's setup and only turns off swipe-back closing.
 */
package cn.lannenia.peanut.module.update;

import android.os.Bundle;

import com.lannenia.base.activity.BaseActivity;

public class DialogActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }
}
