/*
 * Wraps a MediaPicker and passes its results to a PickResultListener, uploading files through
 * UcloudUploader. The picker is configured once in the constructor. The host must forward
 * onActivityResult here so the picker receives its result. Each callback first reports the local
 * path or paths. After an upload it calls onUploadResult with the remote url and content MD5, or
 * with empty strings on failure.
 */
package cn.lannenia.peanut.module.user;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.ucloud.UcloudUploader;
import cn.lannenia.peanut.ucloud.UploadCallback;
import cn.lannenia.peanut.ucloud.UploadResult;

import app.imagepicker.MediaPicker;
import app.toast2.ToastUtil;

import java.util.List;

public class PhotoPicker {
    public PickResultListener mListener;
    public MediaPicker mImagePicker;
    /**
     * Read only by onImageSelected; a taken photo and the first of several paths are uploaded
     * regardless.
     */
    public boolean isAutoUpload = true;
    public FragmentActivity mActivity;

    public PhotoPicker(FragmentActivity activity) {
        this(activity, 1, false, 0, 0, true);
    }

    public PhotoPicker(FragmentActivity activity, int w, int h) {
        this(activity, 1, false, w, h, true);
    }

    /**
     * columnCount becomes the maximum selection count. enableMultiCrop goes to setCropSingle and
     * selectedOder to setCrop, so the two shorter constructors call setCrop(true) and
     * setCropSingle(false) with a maximum of one; the one-argument form also passes a 0 by 0 crop
     * ratio.
     */
    public PhotoPicker(FragmentActivity activity, int columnCount, boolean enableMultiCrop, int cropTargetWidth,
                       int cropTargetHeight, boolean selectedOder) {
        mActivity = activity;
        initPicker(columnCount, enableMultiCrop, cropTargetWidth, cropTargetHeight, selectedOder);
    }

    public final void initPicker(int columnCount, boolean enableMultiCrop, int cropTargetWidth,
                                 int cropTargetHeight, boolean selectedOder) {
        mImagePicker = new MediaPicker(mActivity);
        mImagePicker.setMaxSelectNum(columnCount);
        mImagePicker.setCropRatio(cropTargetWidth, cropTargetHeight);
        mImagePicker.setCropSingle(enableMultiCrop);
        mImagePicker.setCrop(selectedOder);
        mImagePicker.setCropRatio(cropTargetWidth, cropTargetHeight);
        mImagePicker.setOnPicSelectListener(new MediaPicker.PicSelectListener() {

            @Override
            public void onPhotoTaken(String filePath) {
                super.onPhotoTaken(filePath);
                // The listener is null-checked on every callback because setListener can replace
                // or clear it at any time.
                if (mListener != null) {
                    mListener.onSingleSelected(filePath);
                }
                // Uploads regardless of isAutoUpload.
                UcloudUploader.uploadFileByPath(mActivity, filePath, new UploadCallback() {
                    @Override
                    public void onSuccess(UploadResult result) {
                        if (mListener != null) {
                            // A null result gives an empty url and md5, the same values onError
                            // sends, so the listener cannot tell the two apart.
                            mListener.onUploadResult(result == null ? "" : result.url,
                                    result != null ? result.contentMd5 : "");
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // The toast is shown before the listener hears of the failure.
                        ToastUtil.showTextIn(mActivity, mActivity.getString(R.string.photo_upload_failure_hint));
                        if (mListener != null) {
                            mListener.onUploadResult("", "");
                        }
                    }

                });
            }

            @Override
            public void onImageSelected(String path) {
                if (mListener != null) {
                    mListener.onFileSelected(path);
                }
                // With auto upload off, the local path stands in for the url and the md5 is empty.
                if (isAutoUpload) {
                    UcloudUploader.uploadFileByPath(mActivity, path, new UploadCallback() {
                        @Override
                        public void onSuccess(UploadResult uploadResult) {
                            if (mListener != null) {
                                mListener.onUploadResult(uploadResult == null ? "" : uploadResult.url,
                                        uploadResult != null ? uploadResult.contentMd5 : "");
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            ToastUtil.showTextIn(mActivity, mActivity.getString(R.string.photo_upload_failure_hint));
                            if (mListener != null) {
                                mListener.onUploadResult("", "");
                            }
                        }

                    });
                } else {
                    if (mListener != null) {
                        mListener.onUploadResult(path, "");
                    }
                }

            }

            @Override
            public void onImagesSelected(List<String> imagePaths) {
                super.onImagesSelected(imagePaths);
                if (mListener != null) {
                    mListener.onMultiSelected(imagePaths);
                }
                // The listener already has every path, but only the first is uploaded; an empty
                // list stops after the listener call.
                if (imagePaths.size() == 0) return;
                UcloudUploader.uploadFileByPath(mActivity, imagePaths.get(0), new UploadCallback() {
                    @Override
                    public void onSuccess(UploadResult result) {
                        if (mListener != null) {
                            mListener.onUploadResult(result == null ? "" : result.url,
                                    result != null ? result.contentMd5 : "");
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        ToastUtil.showTextIn(mActivity, mActivity.getString(R.string.photo_upload_failure_hint));
                        if (mListener != null) {
                            mListener.onUploadResult("", "");
                        }
                    }

                });
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mImagePicker.onActivityResult(requestCode, resultCode, data);
    }

    public void setAutoUpload(boolean autoUpload) {
        this.isAutoUpload = autoUpload;
    }

    public void clearPicker() {
        // Same as updatePicker with crop and camera both off.
        mImagePicker.pickImage(false, false);
    }

    public void updatePicker(boolean enableCrop, boolean enableCamera) {
        mImagePicker.pickImage(enableCrop, enableCamera);
    }

    public void setListener(PickResultListener listener) {
        this.mListener = listener;
    }

    public interface PickResultListener {
        void onSingleSelected(String path);

        void onMultiSelected(List<String> paths);

        /**
         * Called once per upload attempt, or once with the local path when auto upload is off.
         */
        void onUploadResult(String uploadUrl, String md5);

        void onFileSelected(String originPath);
    }
}
