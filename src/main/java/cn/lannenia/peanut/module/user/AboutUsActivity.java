/*
 * Shows the app's version name on the about screen and runs a manual update check with a loading
 * indicator; the back button finishes the activity.
 */
package cn.lannenia.peanut.module.user;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.toast2.ToastUtil;
import app.util.Callback;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.peanut.bean.UpdateBean;

import com.lannenia.base.activity.BaseActivity;

import download.AppUpdateChecker;

public class AboutUsActivity extends BaseActivity {

    public LoadingView loadView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.about_mogu);
        findViewById(R.id.btn_back).setOnClickListener(this::onBackClick);
        loadView = findViewById(R.id.load_view);
        // The version is read from the package manager and set as the text view's hint through the
        // txt_version_number format; if the lookup fails the error is printed and no hint is set.
        try {
            TextView textView = findViewById(R.id.version_tv);
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String versionTitle = String.format(getString(R.string.txt_version_number), packageInfo.versionName);
            textView.setHint(versionTitle);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        findViewById(R.id.check_update_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                checkUpdate(view);
            }
        });
    }

    public final void checkUpdate(View view) {
        // The tapped view stays disabled and the loader visible until either callback runs, which
        // blocks repeated checks; both paths undo this, and only onFail adds the no-update toast.
        view.setEnabled(false);
        loadView.show();
        new AppUpdateChecker().checkUpdate(activity, getLifecycleProvider(), new Callback<UpdateBean>() {
            @Override
            public void onSuccess(UpdateBean entity) {
                view.setEnabled(true);
                loadView.hide();
            }

            @Override
            public void onFail() {
                view.setEnabled(true);
                loadView.hide();
                ToastUtil.showResource(R.string.no_update);
            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }

}
