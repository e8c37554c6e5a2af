// Stand-in for the ypx image picker (com.ypx.yimagepicker, not served): entry points the app calls.
package com.ypx.imagepicker;

import android.app.Activity;
import android.text.TextUtils;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.bean.selectconfig.CropConfig;
import com.ypx.imagepicker.builder.MultiPickerBuilder;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.helper.CameraCompat;
import com.ypx.imagepicker.helper.PickerErrorExecutor;
import com.ypx.imagepicker.presenter.IPickerPresenter;

import java.io.File;
import java.util.ArrayList;

public class ImagePicker {

    /** The grid (WeChat style) picker. */
    public static MultiPickerBuilder withMulti(IPickerPresenter presenter) {
        return new MultiPickerBuilder(presenter);
    }

    /** One photo from the system camera; a null or empty name becomes "Img_" + the time. */
    public static void takePhoto(Activity activity, String imageName, boolean isCopyInDCIM,
                                 OnImagePickCompleteListener listener) {
        if (imageName == null || imageName.length() == 0) {
            imageName = "Img_" + System.currentTimeMillis();
        }
        CameraCompat.takePhoto(activity, imageName, isCopyInDCIM, listener);
    }

    /**
     * Crops the image at cropImagePath. The stand-in has no crop page: the listener gets the image
     * as it is, with cropUrl set to the same path.
     */
    public static void crop(Activity activity, IPickerPresenter presenter, CropConfig cropConfig,
                            String cropImagePath, OnImagePickCompleteListener listener) {
        if (presenter == null || cropConfig == null || listener == null) {
            PickerErrorExecutor.executeError(listener, PickerError.PRESENTER_NOT_FOUND);
            return;
        }
        if (TextUtils.isEmpty(cropImagePath)) {
            PickerErrorExecutor.executeError(listener, PickerError.CROP_URL_NOT_FOUND);
            return;
        }
        ImageItem item = new ImageItem();
        item.path = cropImagePath;
        item.setCropUrl(cropImagePath);
        if (!cropImagePath.startsWith("content://")) {
            item.time = new File(cropImagePath).lastModified();
        }
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        listener.onImagePickComplete(items);
    }

    /** The stand-in keeps no cache between picks: nothing to clear. */
    public static void clearAllCache() {
    }
}
