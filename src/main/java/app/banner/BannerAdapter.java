/*
 * Abstract data source for a banner: subclasses supply the page count, a view per position and an
 * indicator, and changes reach registered observers through the shared DataSetObservable.
 */
package app.banner;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

public abstract class BannerAdapter {

    public final DataSetObservable observable = new DataSetObservable();

    public abstract int getCount();

    public abstract OffsetListener createView(Context context, int position);

    /**
     * Every page defaults to a width factor of 1 unless a subclass overrides this.
     */
    public float getPageWidth(Context context, int position) {
        return 1.f;
    }

    public abstract PageListener createIndicator(Context context);

    public final void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    public final void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public final void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
