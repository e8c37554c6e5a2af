/*
 * Customises the single-image crop screen. c binds the close and OK views from layout_custom_crop
 * and picks the crop-area margins, and e copies those margins onto the crop view's layout params.
 * f passes black and the host activity to uw.f_2.b.
 */
package cn.lannenia.peanut.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ixririo.dbeat.R;

import com.ypx.imagepicker.views.base.SingleCropControllerView;
import com.ypx.imagepicker.widget.cropimage.CropImageView;

import uw.f_2;

public class CustomCropControllerView extends SingleCropControllerView {
    public int marginLeft, marginRight, marginBottom, marginTop;
    public TextView closeView, okView;

    public CustomCropControllerView(Context context) {
        super(context);
    }

    @Override
    public View getCompleteView() {
        // okView is only assigned in c, so this is null until c has run.
        return okView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_custom_crop;
    }

    @Override
    public void c(View barView) {
        //裁剪区域四周的边距
        marginRight = marginLeft = a(15);
        marginBottom = a(100);
        marginTop = 0;

        closeView = barView.findViewById(R.id.tvClose);
        okView = barView.findViewById(R.id.tvOk);

        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close defers entirely to the base class's d().
                d();
            }
        });
    }

    @Override
    public void e(CropImageView cropImageView, ViewGroup.MarginLayoutParams marginLayoutParams) {
        // These fields are only filled in c; if e ran first, all four margins would be 0.
        marginLayoutParams.leftMargin = marginLeft;
        marginLayoutParams.rightMargin = marginRight;
        marginLayoutParams.bottomMargin = marginBottom;
        marginLayoutParams.topMargin = marginTop;
    }

    @Override
    public void f() {
        // getContext() must be an Activity here, or the cast throws.
        f_2.b((Activity) getContext(), Color.BLACK);
    }
}
