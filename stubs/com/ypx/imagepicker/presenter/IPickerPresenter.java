// Stand-in for the ypx image picker (not served): what the app supplies to the picker (thumbnail
// loading and short tips).
package com.ypx.imagepicker.presenter;

import android.content.Context;
import android.view.View;

import com.ypx.imagepicker.bean.ImageItem;

import java.io.Serializable;

public interface IPickerPresenter extends Serializable {

    /** Loads item into view (an ImageView); size is the cell edge in pixels. */
    void displayImage(View view, ImageItem item, int size, boolean isThumbnail);

    void tip(Context context, String msg);
}
