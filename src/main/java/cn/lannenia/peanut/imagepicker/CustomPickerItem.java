/*
 * Renders one cell of the image picker grid. c looks up the child views of layout_custom_item. h
 * stores the picker config and asks the loader to draw the image at the view's current width. f
 * sets the duration row, index badge, checkbox and selected mask on each bind. e overlays a
 * half-transparent white mask unless select is 2. g supplies a separate camera-cell layout.
 */
package cn.lannenia.peanut.imagepicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixririo.dbeat.R;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.views.base.PickerItemView;

import nw.a_2;

import uw.b_2;

public class CustomPickerItem extends PickerItemView {
    public ImageView imageView;
    public LinearLayout durationLayout;
    public TextView durationView;
    public View maskView;
    public View rectView;
    public View selectView;
    public TextView indexView;
    public a_2 pickerConfig;

    public CustomPickerItem(Context context) {
        super(context);
    }

    @Override
    public void c(View rootView) {
        imageView = rootView.findViewById(R.id.iv_image);
        durationLayout = rootView.findViewById(R.id.llDuration);
        rectView = rootView.findViewById(R.id.mRectView);
        durationView = rootView.findViewById(R.id.mTvDuration);
        maskView = rootView.findViewById(R.id.v_mask);
        selectView = rootView.findViewById(R.id.v_select);
        indexView = rootView.findViewById(R.id.mTvIndex);
    }

    @Override
    public void h(ImageItem data, tw.a_2 loader, a_2 pickerConfig) {
        // f reads this field, so h must run before f for the same cell.
        this.pickerConfig = pickerConfig;
        loader.g(imageView, data, imageView.getWidth(), true);
    }

    @Override
    public void e(ImageItem data, int select) {
        // A select value of 2 leaves the cell untouched. Any other value masks it and hides the
        // index badge and checkbox.
        if (select == 2) {
            return;
        }
        maskView.setVisibility(VISIBLE);
        maskView.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        indexView.setVisibility(GONE);
        selectView.setVisibility(GONE);
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void f(ImageItem data, boolean showCheckBox, int position) {
        if (data.g0()) {
            durationLayout.setVisibility(VISIBLE);
            durationView.setText(data.i());
        } else {
            durationLayout.setVisibility(GONE);
        }

        // The badge and checkbox show only when more than one item may be picked and t() is false.
        // The item must also not be a g0() item while w() is true. For example, max 9 with an
        // ordinary item shows them, and max 1 hides them.
        boolean nvmal = pickerConfig.getMaxCount() > 1 && !pickerConfig.t();
        if (!(data.g0() && pickerConfig.w()) && nvmal) {
            indexView.setVisibility(VISIBLE);
            selectView.setVisibility(VISIBLE);
            // A non-negative position is shown one-based, so 0 becomes "1". A negative one shows
            // the unselected icon with empty text.
            if (position >= 0) {
                indexView.setText(String.format("%d", position + 1));
                indexView.setBackground(b_2.b(getThemeColor(), a(12), a(1), Color.WHITE));
            } else {
                indexView.setBackground(getResources().getDrawable(R.mipmap.picker_icon_unselect));
                indexView.setText("");
            }
        } else {
            indexView.setVisibility(GONE);
            selectView.setVisibility(GONE);
        }

        if (data.z()) {
            maskView.setVisibility(VISIBLE);
            int color = getThemeColor();
            // Builds the mask drawable from the theme colour at alpha 100 out of 255, plus the
            // full theme colour.
            Drawable d = b_2.b(Color.argb(100, Color.red(color), Color.green(color), Color.blue(color)), 0, a(2), color);
            maskView.setBackground(d);
        } else {
            maskView.setVisibility(GONE);
        }
    }

    @Override
    public View g(a_2 pickerConfig, tw.a_2 imageLoader) {
        // This is inflated with a null parent, so the layout's root layout params are not applied.
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_item_picker_item_camrea, null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_custom_item;
    }


    @Override
    public View getCheckBoxView() {
        return selectView;
    }
}
