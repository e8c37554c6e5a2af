/*
 * ARouter service contract: implementations show their dialog on the activity passed to show.
 */
package com.lannenia.work.route.provider;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter 服务：由路由路径取得，在给定页面上弹出对应的弹窗（例如 /me/unlock_vip）。
 */
public interface DialogFragmentProvider extends IProvider {
    void show(AppCompatActivity activity);
}
