package cn.lannenia.peanut.imagepicker;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.presenter.IPickerPresenter;

import app.toast2.ToastUtil;

/**
 * The app's side of the image picker: loads grid thumbnails (video items show a frame) with Glide
 * and shows the picker's tips as toasts.
 */
public class PickerImageLoader implements IPickerPresenter {

    @Override
    public void displayImage(View view, ImageItem item, int size, boolean isThumbnail) {
        if (!(view instanceof ImageView)) {
            return;
        }
        Object model = item.getUri() != null ? item.getUri() : item.getPath();
        if (isThumbnail && size > 0) {
            Glide.with(view).load(model).override(size).centerCrop().into((ImageView) view);
        } else {
            Glide.with(view).load(model).into((ImageView) view);
        }
    }

    @Override
    public void tip(Context context, String msg) {
        if (context != null) {
            ToastUtil.showTextIn(context, msg);
        }
    }
}
