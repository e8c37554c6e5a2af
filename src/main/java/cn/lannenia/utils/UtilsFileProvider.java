/*
 * A FileProvider whose onCreate sets up AppContext with the application context, so the other
 * helpers here can use AppContext.getApp().
 */
package cn.lannenia.utils;

import android.app.Application;

import androidx.core.content.FileProvider;

public class UtilsFileProvider extends FileProvider {
    @Override
    public boolean onCreate() {
        AppContext.init((Application) getContext().getApplicationContext());
        // Returning true reports that the provider loaded.
        return true;
    }
}
