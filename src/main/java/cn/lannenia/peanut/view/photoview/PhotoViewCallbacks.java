package cn.lannenia.peanut.view.photoview;

import android.graphics.RectF;
import android.view.View;

/**
 * PhotoView 的回调接口
 */
public final class PhotoViewCallbacks {

    private PhotoViewCallbacks() {
    }

    /**
     * 显示区域（缩放、平移）变化
     */
    public interface OnMatrixChangeListener {
        /**
         * @param rect 图片当前在控件中的显示区域
         */
        void onMatrixChanged(RectF rect);
    }

    /**
     * 点到图片上
     */
    public interface OnPhotoTapListener {
        /**
         * @param x 点击位置在图片宽度上的比例（0 到 1）
         * @param y 点击位置在图片高度上的比例（0 到 1）
         */
        void onPhotoTap(View view, float x, float y);
    }

    /**
     * 点到控件上（包括图片以外的空白处）
     */
    public interface OnViewTapListener {
        /**
         * @param x 点击位置在控件内的横坐标（像素）
         * @param y 点击位置在控件内的纵坐标（像素）
         */
        void onViewTap(View view, float x, float y);
    }
}
