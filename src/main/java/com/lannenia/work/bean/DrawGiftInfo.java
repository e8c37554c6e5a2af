/*
 * Turns the JSON gift placements held in infos into DrawGiftModel objects with pixel positions and
 * thumbnail bitmaps, off the main thread. prepareShowDrawGift starts a DrawGiftAsyncTask on the
 * thread pool. The task scales each x and y by viewWidth and viewHeight and resolves a bitmap per
 * gift. onPostExecute then reports the list, or a failure, to the callback. Scaled thumbnails are
 * kept between runs in a map keyed by gift id, and every access locks on that map. clear() cancels
 * the task, then recycles and empties the cache.
 */
package com.lannenia.work.bean;

import json.JsonUtils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;

import app.config3.GiftManager;
import app.util.AppContextHolder;
import app.util.Callback;
import app.util.DensityUtils;

import image.ImageLoaderHelper;

import com.lannenia.work.R;
import com.lannenia.work.view.drawgift.DrawGiftModel;
import com.lannenia.work.view.drawgift.TransFormDrawGiftModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DrawGiftInfo {
    /**
     * viewWidth and viewHeight must be set before prepareShowDrawGift, because doInBackground
     * multiplies each placement by them; for example x 0.5 with viewWidth 1080 gives 540.
     */
    public int viewWidth;
    public int viewHeight;
    public float ratio;
    /**
     * A JSON array parsed into TransFormDrawGiftModel entries; when it is null or empty,
     * prepareShowDrawGift fails at once without starting a task.
     */
    public String infos;
    /**
     * giftId->giftImageBitmap
     */
    private HashMap<String, Bitmap> cacheBitmapByGiftIdMap = new HashMap<>();

    public DrawGiftInfo() {

    }

    private DrawGiftAsyncTask mDrawGiftAsyncTask;

    /**
     * On a cache hit the bitmap argument is ignored. On a miss it is scaled to a 34 dp square and
     * stored under giftId. Holding the lock across the check and the insert means concurrent calls
     * for one id create a single thumbnail.
     */
    private Bitmap obtainThumbBitmap(String giftId, Bitmap bitmap) {
        synchronized (cacheBitmapByGiftIdMap) {
            Bitmap cacheBimap = cacheBitmapByGiftIdMap.get(giftId);
            if (cacheBimap == null) {
                int dimen = DensityUtils.dp2px(AppContextHolder.getAppContext(), 34f);
                cacheBimap = Bitmap.createScaledBitmap(bitmap, dimen, dimen, true);
                cacheBitmapByGiftIdMap.put(giftId, cacheBimap);
            }
            return cacheBimap;
        }
    }

    /**
     * The task is cancelled before the cache is emptied. Every cached thumbnail is recycled, and a
     * recycled bitmap can no longer be drawn, so models from an earlier run keep unusable bitmaps
     * after this.
     */
    public void clear() {
        if (mDrawGiftAsyncTask != null) {
            mDrawGiftAsyncTask.cancel(true);
            mDrawGiftAsyncTask = null;
        }
        synchronized (cacheBitmapByGiftIdMap) {
            for (Bitmap b : cacheBitmapByGiftIdMap.values()) {
                b.recycle();
            }
            cacheBitmapByGiftIdMap.clear();
        }

    }

    /**
     * An empty infos reports onFail synchronously. Otherwise the new task is stored in
     * mDrawGiftAsyncTask, and the callback arrives later on the main thread through onPostExecute.
     */
    public void prepareShowDrawGift(Callback<List<DrawGiftModel>> callback) {
        if (TextUtils.isEmpty(infos)) {
            callback.onFail();
            return;
        }

        mDrawGiftAsyncTask = new DrawGiftAsyncTask(callback);
        mDrawGiftAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public class DrawGiftAsyncTask extends AsyncTask<Void, Void, List<DrawGiftModel>> {
        private Callback<List<DrawGiftModel>> callback;

        public DrawGiftAsyncTask(Callback<List<DrawGiftModel>> callback) {
            this.callback = callback;
        }

        private Bitmap defaultBitmap() {
            return BitmapFactory.decodeResource(AppContextHolder.getAppContext().getResources(), R.drawable.draw_gift_default);
        }

        @Override
        public List<DrawGiftModel> doInBackground(Void... voids) {
            // A null or empty parse result ends the task with null, which onPostExecute turns into
            // onFail.
            List<TransFormDrawGiftModel> trans = JsonUtils.fromJson(infos, List.class,
                    TransFormDrawGiftModel.class);
            if (trans == null || trans.isEmpty()) {
                return null;
            }
            List<DrawGiftModel> mDrawGiftModels = new ArrayList<>();
            for (TransFormDrawGiftModel trans0 : trans) {
                // An exception anywhere in this block, such as an x or y that does not parse as a
                // float, drops only this entry, and the remaining placements still build.
                try {
                    DrawGiftModel model = new DrawGiftModel();
                    model.setX(Float.valueOf(trans0.getX()) * viewWidth);
                    model.setY(Float.valueOf(trans0.getY()) * viewHeight);
                    Bitmap bitmap;
                    synchronized (cacheBitmapByGiftIdMap) {
                        // A hit reuses the thumbnail. On a miss the gift is looked up by the id
                        // parsed as a long, and an unknown gift falls back to the bundled default
                        // drawable.
                        bitmap = cacheBitmapByGiftIdMap.get(trans0.getgiftId());
                    }
                    if (bitmap != null) {
                        model.setGiftBitmap(bitmap);
                    } else {
                        try {
                            GiftBean giftBean = GiftManager.INSTANCE.getGift(Long.valueOf(trans0.getgiftId()));
                            Bitmap bmp;
                            if (giftBean == null) {
                                bmp = defaultBitmap();
                            } else {
                                bmp = ImageLoaderHelper.loadBitmap(AppContextHolder.getAppContext(), giftBean.getIcon(), -1, -1);
                            }
                            model.setGiftBitmap(obtainThumbBitmap(trans0.getgiftId(), bmp));
                        } catch (Exception e) {
                            // Any failure in lookup, loading or scaling, such as a non-numeric
                            // gift id, uses a freshly decoded default image that is not cached.
                            model.setGiftBitmap(defaultBitmap());
                        }
                    }
                    mDrawGiftModels.add(model);
                } catch (Exception e) {
                }
            }
            // The list may be empty when every entry failed; it is still non-null, so the callback
            // receives onSuccess.
            return mDrawGiftModels;
        }

        @Override
        public void onPostExecute(List<DrawGiftModel> e) {
            super.onPostExecute(e);
            if (callback != null) {
                if (e != null) {
                    callback.onSuccess(e);
                } else {
                    callback.onFail();
                }
            }
        }
    }
}
