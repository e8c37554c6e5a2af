/*
 * Hosts the Unity player off-screen. On creation it loads native libraries from a directory named
 * in the launching intent, builds one UnityGamePlayer, hands it to the pending engine callback and
 * sends its own task to the back. The static unityPlayer and engineCallback are shared across
 * instances, and engineCallback must be assigned before the activity starts or nothing is loaded.
 */
package tech.renlefen.mgp.engine.hub.real.unity.activity;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.SurfaceView;

import com.unity3d.player.UnityPlayer;

import app.util.LogUtils;

import unity.engine.runtime.player.core.host.view.impl.UnityGamePlayer;

import java.io.File;
import java.lang.reflect.InvocationTargetException;

import jx.ReflectHelper;

import jz.UnityGameLoadCallback;

import lz.BaseDialogFragment;
import lz.ImActions;
import lz.LoadCallback;

import mz.LibraryLoader;

import tech.renlefen.mgp.logger.SudLogger;

public class SudUnityPlayerActivity extends Activity {

    /**
     * Static, so once built it outlives this activity, and later creations skip loading and reuse
     * it.
     */
    public static UnityGamePlayer unityPlayer;

    public static final String TAG = "SudMGP " + SudUnityPlayerActivity.class.getSimpleName();

    /**
     * Expected to be an ImActions. It is cleared after delivery, so each assignment receives the
     * player at most once.
     */
    public static BaseDialogFragment.Callback engineCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loading errors are logged and swallowed, which leaves unityPlayer null; the delivery
        // block below is then skipped and the callback stays set.
        if (null == unityPlayer) {
            try {
                // 加载动态库
                loadDynamicLibrary();
            } catch (Throwable e) {
                e.printStackTrace();
                LogUtils.fileLog("SudUnityPlayerActivity", "发生了错误：" + LogUtils.getStackTraceString(e));
                SudLogger.e(TAG, "发生了错误：" + e.getMessage());
            }

        }

        if (unityPlayer != null) {
            if (engineCallback != null) {
                ImActions actions = (ImActions) engineCallback;
                actions.engine.appContext = actions.activity.getApplicationContext();
                actions.engine.player = unityPlayer;
                // The player takes the callback's activity as its context, then the UnityPlayer
                // mActivity field and the static currentActivity are nulled so Unity keeps no
                // activity reference.
                unityPlayer.setContextByReflect(actions.activity);
                UnityGamePlayer enginePlayer = actions.engine.player;
                // 清除 UnityPlayer 持有的 Activity 引用
                ReflectHelper.FieldHelper.setField(UnityPlayer.class, enginePlayer, "mActivity", null);
                UnityPlayer.currentActivity = null;
                actions.engine.onPlayerReady();
                LoadCallback loadCallback = actions.loadCallback;
                if (loadCallback != null) {
                    ((UnityGameLoadCallback) loadCallback).onPlayerLoaded(actions.engine.player);
                }
                engineCallback = null;
            }
        }

        //后台启动
        moveTaskToBack(true);
    }

    /**
     * 加载动态库
     * 第一步：加载unity动态库
     * 第二步：临时替换 applicationInfo.nativeLibraryDir 为 DEFAULT_LIBRARY_DIR，新建 unityPlayer 容器
     */
    public final void loadDynamicLibrary() throws IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
        // With no callback the method returns before creating a player, so unityPlayer stays null
        // and a later launch tries again.
        if (engineCallback == null) {
            return;
        }
        // A missing extra gives null, and new File(null) then throws NullPointerException, which
        // onCreate catches.
        String DEFAULT_LIBRARY_DIR = getIntent().getStringExtra("SudUnityPlayer-LIBRARYPATH");
        LogUtils.fileLog("SudUnityPlayerActivity", "init dynamic so");
        SudLogger.d(TAG, "init dynamic so");
        ClassLoader classLoader = getClassLoader();
        File dir = new File(DEFAULT_LIBRARY_DIR);
        // If the directory is absent no library is loaded here, but the player is still
        // constructed.
        if (dir.exists()) {
            // API above 25, or a 25 preview, uses loadPreferred; API 23 to 25 uses
            // loadWithFallback; below 23 uses loadLegacy. Each one except the last retries with
            // the next older loader when it throws.
            if ((Build.VERSION.SDK_INT == 25 && Build.VERSION.PREVIEW_SDK_INT != 0) ||
                    Build.VERSION.SDK_INT > 25) {
                try {
                    LibraryLoader.loadPreferred(classLoader, dir);
                } catch (Throwable throwable) {
                    LogUtils.fileLog("SudLoadLibrary", LogUtils.getStackTraceString(throwable));
                    LibraryLoader.loadWithFallback(classLoader, dir);
                }
            } else {
                if (Build.VERSION.SDK_INT >= 23) {
                    try {
                        LibraryLoader.loadWithFallback(classLoader, dir);
                    } catch (Throwable throwable) {
                        LogUtils.fileLog("SudLoadLibrary", LogUtils.getStackTraceString(throwable));
                        LibraryLoader.loadLegacy(classLoader, dir);
                    }
                } else {
                    LibraryLoader.loadLegacy(classLoader, dir);
                }
            }
        }


        //2.创建 unityPlayer 期间临时修改 nativeLibraryDir 为 DEFAULT_LIBRARY_DIR
        final ApplicationInfo applicationInfo = getApplicationInfo();
        String defaultLibraryDir = applicationInfo.nativeLibraryDir;
        // Swapped only while the player is constructed, so it resolves native code from
        // DEFAULT_LIBRARY_DIR; the original value is restored right after.
        applicationInfo.nativeLibraryDir = DEFAULT_LIBRARY_DIR;

        unityPlayer = new UnityGamePlayer(this, BaseDialogFragment.lifecycleEvents);
        applicationInfo.nativeLibraryDir = defaultLibraryDir;

        // The surface view is looked up by resource name at runtime; when found it is made
        // translucent and not placed on top of the window.
        int unityPlayerView = getResources().getIdentifier("unitySurfaceView",
                "id", getPackageName());
        SurfaceView surfaceView = unityPlayer.findViewById(unityPlayerView);
        if (surfaceView != null) {
            //透明显示
            surfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
            surfaceView.setZOrderOnTop(false);
        }
    }
}
