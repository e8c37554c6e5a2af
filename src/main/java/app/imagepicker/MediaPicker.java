/*
 * Runs image and video selection for a FragmentActivity. launchPhotoPicker, launchVideoPicker and
 * takePhoto first request runtime permissions, then either start a picker or show a dialog whose
 * action opens the app settings. Picker screens return through the host activity, which must pass
 * its results to onActivityResult. That method routes request codes 1101 to 1104 to the
 * PicSelectListener. With cropSingle set, the first chosen image goes through cropImage instead,
 * and the cropped path reaches the listener via handlePickedImages.
 */
package app.imagepicker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.lantaren.dialog.SimpleActionListener;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.dialog.SelectPictureDialog;
import cn.lannenia.peanut.dialog.comm.CommonDialog;
import cn.lannenia.peanut.imagepicker.PickerImageLoader;
import cn.lannenia.peanut.module.trend.SelectVideoAndPhotoActivity;

import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.selectconfig.CropConfig;

import java.util.ArrayList;
import java.util.List;

import app.util.KvStore;
import app.util.PermissionUtils;
import permission.PermissionCallback;
import app.toast2.ToastUtil;

public class MediaPicker {

    /**
     * Serves as the context, as the host of dialogs and as the caller of startActivityForResult,
     * so picker results come back to this activity.
     */
    public FragmentActivity activity;
    public PicSelectListener listener;
    public int maxSelectNum;
    public boolean crop;
    public int maxSize;
    public int spanCount;
    /**
     * When true, onActivityResult crops only the first returned image and skips onImagesSelected
     * and onPhotoTaken.
     */
    public boolean cropSingle = false;

    /**
     * Holds the latest crop URL written by handlePickedImages, which the 1103 branch of
     * onActivityResult reads.
     */
    public String filePath;
    public int cropRatioX;
    public int cropRatioY;

    /**
     * Defaults are crop on, up to 9 selections and a square 1:1 crop ratio.
     */
    public MediaPicker(FragmentActivity activity) {
        this.crop = true;
        this.maxSelectNum = 9;
        this.maxSize = Integer.MAX_VALUE;
        this.spanCount = 15;
        this.cropRatioX = 1;
        this.cropRatioY = 1;
        this.activity = activity;
    }

    /**
     * Callback for ImagePicker.crop. Only the first item's crop URL counts. filePath is
     * overwritten even when that URL is empty, but the listener is called only for a non-empty
     * one.
     */
    private void handlePickedImages(ArrayList<ImageItem> imageItems) {
        if (imageItems != null && imageItems.size() > 0) {
            String path = imageItems.get(0).getCropUrl();
            filePath = path;
            if (!TextUtils.isEmpty(path)) {
                if (listener != null) {
                    listener.onImageSelected(filePath);
                }
            }
        }
    }

    /**
     * Any result code other than RESULT_OK is ignored, as are request codes other than 1101 to
     * 1104.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1101) {
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    return;
                }
                // An empty or missing image_list shows a toast with the to_setting string and
                // notifies no listener.
                ArrayList<String> path = data.getStringArrayListExtra("image_list");
                if (path != null && path.size() > 0) {
                    // With cropSingle, extra paths are dropped: of three selected images, only
                    // path.get(0) is cropped.
                    if (cropSingle) {
                        cropImage(path.get(0));
                    } else if (listener != null) {
                        listener.onImagesSelected(path);
                    }
                } else {
                    ToastUtil.showTextIn(activity, activity.getString(R.string.to_setting));
                }
            }
        } else if (requestCode == 1102) {
            if (resultCode == Activity.RESULT_OK) {
                // This local shadows the field. The path is read from KvStore under take_photo,
                // not from the result Intent.
                String filePath = KvStore.getString("take_photo");
                if (!TextUtils.isEmpty(filePath)) {
                    if (cropSingle) {
                        cropImage(filePath);
                    } else if (listener != null) {
                        listener.onPhotoTaken(filePath);
                    }
                } else {
                    ToastUtil.showTextIn(activity, activity.getString(R.string.to_setting));
                }
            }
        } else if (requestCode == 1103 && resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(filePath) && listener != null) {
            // Request 1103 reads no Intent data and passes on the field filePath as
            // handlePickedImages left it.
            listener.onImageSelected(filePath);
        } else if (requestCode == 1104 && resultCode == Activity.RESULT_OK && data != null && listener != null) {
            // getParcelableExtra and getStringExtra return null for a missing extra, so the
            // listener can receive a null video or cover.
            listener.onVideoSelected(data.getParcelableExtra("image_item"), data.getStringExtra("video_cover"));
        }
    }

    /**
     * maxSelectNumber overrides the field for this launch. The crop ratio and crop flag are read
     * when permission is granted, so changes made before then apply.
     */
    public void launchPhotoPicker(int maxSelectNumber, boolean allowGif) {

        PermissionUtils.requestPermissions(activity, new PermissionCallback() {
            @Override
            public void onResult(boolean granted) {
                super.onResult(granted);
                if (granted) {
                    Intent intent = new Intent(getActivity(MediaPicker.this), SelectVideoAndPhotoActivity.class);
                    intent.putExtra("select_num", maxSelectNumber);
                    intent.putExtra("crop_ratio_x", getCropRatioX(MediaPicker.this));
                    intent.putExtra("crop_ratio_y", getCropRatioY(MediaPicker.this));
                    intent.putExtra("show_gif", allowGif);
                    // The camera tile is hidden here, and camera capture is offered through
                    // takePhoto instead.
                    intent.putExtra("show_camera", false);
                    intent.putExtra("show_type", "PHOTO");
                    intent.putExtra("from", "CREATEROOM");
                    intent.putExtra("crop", isCrop(MediaPicker.this));
                    getActivity(MediaPicker.this).startActivityForResult(intent, 1101);
                } else {
                    // Denial shows a dialog whose right-hand action opens the app's settings page,
                    // and the picker is not retried afterwards.
                    CommonDialog popupView = new CommonDialog(getActivity(MediaPicker.this));
                    popupView.withTitleText(getActivity(MediaPicker.this).getString(R.string.txt_storage_permission_no_open));
                    popupView.withRightText(getActivity(MediaPicker.this).getString(R.string.to_setting));
                    popupView.withListener(new SimpleActionListener() {
                        @Override
                        public void onAction() {
                            PermissionUtils.openAppSettings(getActivity(MediaPicker.this));
                        }
                    });
                    popupView.show();
                }
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Uses single selection with no crop extras, and the result returns as request 1104.
     */
    public void launchVideoPicker() {
        PermissionUtils.requestPermissions(activity, new PermissionCallback() {
            @Override
            public void onResult(boolean granted) {
                super.onResult(granted);
                if (granted) {
                    Intent intent = new Intent(getActivity(MediaPicker.this), SelectVideoAndPhotoActivity.class);
                    intent.putExtra("select_num", 1);
                    intent.putExtra("show_camera", false);
                    intent.putExtra("show_type", "VIDEO");
                    intent.putExtra("from", "CREATEROOM");
                    getActivity(MediaPicker.this).startActivityForResult(intent, 1104);
                } else {
                    CommonDialog popupView = new CommonDialog(getActivity(MediaPicker.this));
                    popupView.withTitleText(getActivity(MediaPicker.this).getString(R.string.txt_camera_authority));
                    popupView.withRightText(getActivity(MediaPicker.this).getString(R.string.to_setting));
                    popupView.withListener(new SimpleActionListener() {
                        @Override
                        public void onAction() {
                            PermissionUtils.openAppSettings(getActivity(MediaPicker.this));
                        }
                    });
                    popupView.show();
                }
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Both parts must be positive or the call is ignored, so setCropRatio(16, 0) leaves the
     * previous ratio, which is 1:1 by default.
     */
    public void setCropRatio(int ratioX, int ratioY) {
        if (ratioX > 0 && ratioY > 0) {
            cropRatioX = ratioX;
            cropRatioY = ratioY;
        }
    }


    /**
     * Used by pickImage, whereas launchPhotoPicker takes its own count.
     */
    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public void setCropSingle(boolean cropSingle) {
        this.cropSingle = cropSingle;
    }

    /**
     * isSelectAlbum opens the album picker at once. Otherwise a dialog offers album or camera, and
     * the album choice reads maxSelectNum when tapped, not when the dialog was built.
     */
    public void pickImage(boolean isSelectAlbum, boolean isGif) {
        if (isSelectAlbum) {
            launchPhotoPicker(maxSelectNum, isGif);
        } else {
            SelectPictureDialog picPopupView = new SelectPictureDialog(activity, new SelectPictureDialog.PictureSelectListener() {
                @Override
                public void onAlbumSelected() {
                    launchPhotoPicker(getMaxSelectNum(MediaPicker.this), isGif);
                }

                @Override
                public void onTakePhoto() {
                    takePhoto();
                }
            });
            picPopupView.show();
        }
    }

    /**
     * Crops a single file with the current ratio, as a rectangle and outside DCIM. The outcome
     * goes to handlePickedImages and from there to onImageSelected.
     */
    public final void cropImage(String imgPhotoPath) {
        CropConfig imageCropConfig = new CropConfig();
        imageCropConfig.setCropRatio(cropRatioX, cropRatioY);
        imageCropConfig.setCircle(false);
        imageCropConfig.saveInDCIM(false);
        ImagePicker.crop(activity, new PickerImageLoader(), imageCropConfig, imgPhotoPath, this::handlePickedImages);
    }

    /**
     * Needs only CAMERA. A captured photo is always cropped, whatever cropSingle says, so it
     * reaches the listener through onImageSelected and never through onPhotoTaken.
     */
    public void takePhoto() {
        PermissionUtils.requestPermissions(activity, new PermissionCallback() {
            @Override
            public void onResult(boolean granted) {
                super.onResult(granted);
                if (granted) {
                    ImagePicker.takePhoto(getActivity(MediaPicker.this), null, false, imageItems -> {
                        // Only the first captured item is used, and an empty path shows a retry
                        // toast instead of cropping.
                        ImageItem imageItem = imageItems.get(0);
                        if (!TextUtils.isEmpty(imageItem.getPath())) {
                            cropPicture(MediaPicker.this, imageItem.getPath());
                        } else {
                            ToastUtil.showTextIn(getActivity(MediaPicker.this), getActivity(MediaPicker.this).getString(R.string.txt_retry));
                        }
                    });
                } else {
                    CommonDialog popupView = new CommonDialog(getActivity(MediaPicker.this));
                    popupView.withTitleText(getActivity(MediaPicker.this).getString(R.string.txt_camera_authority));
                    popupView.withRightText(getActivity(MediaPicker.this).getString(R.string.to_setting));
                    popupView.withListener(new SimpleActionListener() {
                        @Override
                        public void onAction() {
                            PermissionUtils.openAppSettings(getActivity(MediaPicker.this));
                        }
                    });
                    popupView.show();
                }
            }
        }, Manifest.permission.CAMERA);
    }

    public void setOnPicSelectListener(PicSelectListener listener) {
        this.listener = listener;
    }

    /**
     * These static accessors let the anonymous callbacks reach instance state through
     * MediaPicker.this.
     */
    public static int getCropRatioX(MediaPicker mediaPicker) {
        return mediaPicker.cropRatioX;
    }

    public static int getCropRatioY(MediaPicker mediaPicker) {
        return mediaPicker.cropRatioY;
    }

    public static boolean isCrop(MediaPicker mediaPicker) {
        return mediaPicker.crop;
    }

    public static FragmentActivity getActivity(MediaPicker mediaPicker) {
        return mediaPicker.activity;
    }

    public static int getMaxSelectNum(MediaPicker mediaPicker) {
        return mediaPicker.maxSelectNum;
    }

    /**
     * Delegates to cropImage so the camera callback can start cropping.
     */
    public static void cropPicture(MediaPicker mediaPicker, String imgPhotoPath) {
        mediaPicker.cropImage(imgPhotoPath);
    }

    /**
     * onPhotoTaken, onImagesSelected and onVideoSelected do nothing by default, so subclasses
     * override only the hooks their flow reaches.
     */
    public static class PicSelectListener {

        public void onPhotoTaken(String filePath) {
        }

        // Must be overridden; the default implementation throws.
        public void onImageSelected(String filePath) {
            throw null;
        }

        public void onImagesSelected(List<String> filePath) {
        }

        public void onVideoSelected(ImageItem video, String coverPath) {
        }
    }
}
