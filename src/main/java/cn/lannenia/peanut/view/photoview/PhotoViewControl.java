package cn.lannenia.peanut.view.photoview;

import android.view.View;

/**
 * 照片控制接口
 */
public interface PhotoViewControl {

    /**
     * set OnLongClickListener
     */
    void setOnLongClickListener(View.OnLongClickListener l);

    /**
     * set OnMatrixChangeListener
     */
    void setOnMatrixChangeListener(PhotoViewCallbacks.OnMatrixChangeListener listener);

    /**
     * set setOnPhotoTapListener
     */
    void setOnPhotoTapListener(PhotoViewCallbacks.OnPhotoTapListener listener);

    /**
     * set setOnViewTapListener
     */
    void setOnViewTapListener(PhotoViewCallbacks.OnViewTapListener listener);
}
