package cn.lannenia.common.image;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that network images are loaded into (through ImageLoaderHolder / Glide). It keeps
 * the ImageView API; RoundedImageView extends it to clip the picture.
 */
public class NetImageView extends AppCompatImageView {

    public NetImageView(@NonNull Context context) {
        super(context);
    }

    public NetImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NetImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
