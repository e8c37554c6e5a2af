package com.lannenia.work.view.gradient;

import static org.junit.Assert.assertArrayEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import cn.ixririo.dbeat.R;

/** The gradient text of the layout view_group_gradient (nothing in the tree shows it, so the test hosts it). */
@RunWith(RobolectricTestRunner.class)
public class GradientDazzlingTextViewTest {

    @Test
    public void colorsWithAnEmptyEntryStillMakeAGradient() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        View group = LayoutInflater.from(page).inflate(R.layout.view_group_gradient, null);
        GradientDazzlingTextView text = group.findViewById(R.id.gradientDazzlingTxt);
        text.setText("Nick");
        group.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        group.layout(0, 0, group.getMeasuredWidth(), group.getMeasuredHeight());

        // an entry left empty: the gradient runs from the one colour to itself
        text.setColor(new ArrayList<>(Arrays.asList("#FF3399", "")));
        assertArrayEquals(new int[]{0xFFFF3399, 0xFFFF3399}, text.getColors());
        text.draw(new Canvas(Bitmap.createBitmap(text.getWidth(), text.getHeight(), Bitmap.Config.ARGB_8888)));
    }
}
