/*
 * Loader that scans local music on a background thread and caches the latest list in items. Lists
 * that leave the loader, whether replaced, canceled, delivered after reset or dropped on reset,
 * are passed to onItemsLoaded, an empty hook for subclasses.
 */
package app.music;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import cn.lannenia.peanut.bean.InquireMusicBean;

import java.util.List;

import ui2.LocalMusicScanner;

public class MusicLoader extends AsyncTaskLoader<List<InquireMusicBean>> {

    public List<InquireMusicBean> items;

    public MusicLoader(Context context) {
        super(context);
    }

    @Override
    public void deliverResult(List<InquireMusicBean> data) {
        // A result that arrives after reset is neither kept nor delivered, and goes straight to
        // the hook.
        if (isReset() && data != null) {
            onItemsLoaded(data);
            return;
        }
        List<InquireMusicBean> oldItems = items;
        this.items = data;
        // Only a started loader hands data to its callbacks. Otherwise the list is just cached for
        // the next onStartLoading.
        if (isStarted()) {
            super.deliverResult(data);
        }
        // oldItems can be the same list as data, as when onStartLoading redelivers the cache, and
        // the hook then receives that list too.
        if (oldItems != null) {
            onItemsLoaded(oldItems);
        }
    }

    @Override
    public List<InquireMusicBean> loadInBackground() {
        return LocalMusicScanner.scanMusic(getContext());
    }

    /**
     * A canceled background result is never cached and goes only to the hook.
     */
    @Override
    public void onCanceled(List<InquireMusicBean> data) {
        super.onCanceled(data);
        onItemsLoaded(data);
    }

    public void onItemsLoaded(List<InquireMusicBean> items) {
    }

    /**
     * Cancels any running load, then hands the cached list to the hook and clears it.
     */
    @Override
    protected void onReset() {
        super.onReset();
        onStopLoading();
        List<InquireMusicBean> localMusic = this.items;
        if (localMusic != null) {
            onItemsLoaded(localMusic);
            this.items = null;
        }
    }

    /**
     * Any cached list is delivered before forceLoad() is considered. It runs when takeContentChanged() is true or nothing
     * is cached.
     */
    @Override
    protected void onStartLoading() {
        List<InquireMusicBean> cached = this.items;
        if (cached != null) {
            deliverResult(cached);
        }
        if (takeContentChanged() || this.items == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }
}
