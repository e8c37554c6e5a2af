/*
 * Builds MagicIndicator navigators for a ViewPager and binds the two together. b draws a row of
 * count markers through LineNavigator, using colour resource IDs that fall back to two defaults
 * when passed as 0; the count-based setup is b with both defaults. The two list-based setup
 * overloads build a CommonNavigator whose adapter makes one CommonIndicatorTitleView per string
 * plus a LinePagerIndicator, and c and d are fixed-argument shortcuts to the twelve-argument
 * overload. Each builder ends by installing the navigator and binding the indicator to the pager,
 * and tapping a marker or title moves the pager to that page.
 */
package cn.lannenia.common.view.indicator;

import androidx.core.content.ContextCompat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.util.DensityUtils;

import cn.lannenia.common.R;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class IndicatorHelper {

    /**
     * Passes 0 for both colours, so b uses the color_feb800 and color_eaeaea resources.
     */
    public static void setup(Context context, MagicIndicator magicIndicator, ViewPager viewPager, int count) {
        b(context, magicIndicator, viewPager, count, 0, 0);
    }

    public static void b(Context context, MagicIndicator magicIndicator, ViewPager viewPager, int count, int selectedColor, int normalColor) {
        // Any null argument, or a count of 0 or less, returns before anything is built, so the
        // indicator keeps whatever navigator it already had.
        if (viewPager == null || context == null || magicIndicator == null || count <= 0) {
            return;
        }
        LineNavigator lineNavigator = new LineNavigator(context);
        lineNavigator.setCircleCount(count);
        lineNavigator.setStrokeWidth(0);
        // A non-zero colour is read as a colour resource ID rather than an ARGB value, because it
        // goes through ContextCompat.getColor; e.g. b(ctx, mi, vp, 3, 0, 0) gives three markers in
        // the two default colours.
        lineNavigator.setSelectedColor(ContextCompat.getColor(context, selectedColor == 0 ? R.color.color_feb800 : selectedColor));
        lineNavigator.setNormalColor(ContextCompat.getColor(context, normalColor == 0 ? R.color.color_eaeaea : normalColor));
        // Tapping marker i calls setCurrentItem(i) on the same pager that is bound below.
        lineNavigator.setCircleClickListener(position -> viewPager.setCurrentItem(position));
        magicIndicator.setNavigator(lineNavigator);
        // bind forwards the pager's scroll and selection events to the indicator, which passes
        // them on to the navigator set just above.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    public static void c(Context context, MagicIndicator magicIndicator, ViewPager viewPager, List<String> strings, int selectedColor, int titlePaddingRight) {
        // Gives a non-adjusting title bar with color_white_30 selected and color_d3d3d3 normal
        // text resources and no line offset; right is true, so a positive titlePaddingRight goes
        // through setTitlePaddingRight.
        setup(context, magicIndicator, viewPager, strings, false, selectedColor, R.color.color_white_30, R.color.color_d3d3d3, 0, Typeface.DEFAULT_BOLD, titlePaddingRight, true);
    }

    public static void d(Context context, MagicIndicator magicIndicator, ViewPager viewPager, List<String> strings, boolean adjust, int selectedColor, int offsetTop) {
        // Same text colours as c, but the caller picks adjust mode and the line offset; right is
        // false and the padding passed is 0, so no title padding is set.
        setup(context, magicIndicator, viewPager, strings, adjust, selectedColor, R.color.color_white_30, R.color.color_d3d3d3, offsetTop, Typeface.DEFAULT_BOLD, 0, false);
    }

    /**
     * selectedColor, selectedTextColor and normalTextColor are handed to ContextCompat or the
     * title view as given. A lineWidth of 0 or less gives 9dp.
     */
    public static void setup(Context context, MagicIndicator magicIndicator, ViewPager viewPager, List<String> strings, boolean adjust, int selectedColor, int lineWidth, int selectedTextColor, int normalTextColor, int offsetTop, Typeface typeface, int titlePaddingRight, Boolean right, float selectedTextSize, float normalTextSize) {
        // Unlike the twelve-argument overload, titles here take caller-given text sizes and an
        // asset font, and the line width can be chosen.
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            // Called from each title's click listener to move the pager to the tapped page.
            public static void selectItem(ViewPager viewPager, int position, View view) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public int getCount() {
                // The list is captured rather than copied here, so it must be non-null, and its
                // current size is returned each time the navigator asks.
                return strings.size();
            }

            @Override
            @SuppressLint("ResourceType")
            public IPagerTitleView getTitleView(Context context, int page) {
                CommonIndicatorTitleView simplePagerTitleView = new CommonIndicatorTitleView(context, selectedTextColor, normalTextColor, selectedTextSize, normalTextSize);
                simplePagerTitleView.setText(strings.get(page));
                // Padding is applied only when positive; right is unboxed at this point, so it
                // must be non-null whenever titlePaddingRight is above 0.
                if (titlePaddingRight > 0) {
                    if (right) {
                        simplePagerTitleView.setTitlePaddingRight(titlePaddingRight);
                    } else {
                        simplePagerTitleView.setTitlePadding(titlePaddingRight);
                    }
                }
                // A new Typeface is created from the assets font file for every title view this
                // adapter makes.
                simplePagerTitleView.setTypeface(Typeface.createFromAsset(context.getResources().getAssets(), "fonts/alimamashu.ttf"));
                simplePagerTitleView.setOnClickListener(view -> selectItem(viewPager, page, view));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(2);
                // lineWidth is in dp and converted to pixels; e.g. 12 gives dp2px(12), so a caller
                // must not pass pixels here.
                linePagerIndicator.setLineWidth(DensityUtils.dp2px(context, lineWidth > 0 ? lineWidth : 9.0F));
                linePagerIndicator.setLineHeight(context.getResources().getDimensionPixelSize(R.dimen.dp3));
                // selectedColor must be a colour resource ID; that one colour is used for the line
                // on every page.
                linePagerIndicator.setColors(ContextCompat.getColor(context, selectedColor));
                linePagerIndicator.setRoundRadius(context.getResources().getDimensionPixelSize(R.dimen.dp1_5));
                // offsetTop is passed on unchanged, with no dp conversion.
                linePagerIndicator.setYOffset(offsetTop);
                return linePagerIndicator;
            }
        });
        commonNavigator.setAdjustMode(adjust);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Same structure as the fifteen-argument overload, but text sizes are passed as 0, no asset
     * font is set, the line is fixed at 9dp, and typeface goes to setOnDeselected.
     */
    public static void setup(Context context, MagicIndicator magicIndicator, ViewPager viewPager, List<String> strings, boolean adjust, int selectedColor, int selectedTextColor, int normalTextColor, int offsetTop, Typeface typeface, int titlePaddingRight, Boolean right) {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            public static void selectItem(ViewPager viewPager, int position, View view) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public int getCount() {
                return strings.size();
            }

            @Override
            @SuppressLint("ResourceType")
            public IPagerTitleView getTitleView(Context context, int page) {
                CommonIndicatorTitleView simplePagerTitleView = new CommonIndicatorTitleView(context, selectedTextColor, normalTextColor, 0, 0);
                simplePagerTitleView.setText(strings.get(page));
                // The caller's typeface is handed to setOnDeselected instead of setTypeface.
                simplePagerTitleView.setOnDeselected(typeface);
                if (titlePaddingRight > 0) {
                    if (right) {
                        simplePagerTitleView.setTitlePaddingRight(titlePaddingRight);
                    } else {
                        simplePagerTitleView.setTitlePadding(titlePaddingRight);
                    }
                }
                simplePagerTitleView.setOnClickListener(view -> selectItem(viewPager, page, view));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(2);
                // The width is fixed here; the fifteen-argument overload is the one that takes a
                // lineWidth.
                linePagerIndicator.setLineWidth(DensityUtils.dp2px(context, 9.0F));
                linePagerIndicator.setLineHeight(context.getResources().getDimensionPixelSize(R.dimen.dp3));
                linePagerIndicator.setColors(ContextCompat.getColor(context, selectedColor));
                linePagerIndicator.setRoundRadius(context.getResources().getDimensionPixelSize(R.dimen.dp1_5));
                linePagerIndicator.setYOffset(offsetTop);
                return linePagerIndicator;
            }
        });
        commonNavigator.setAdjustMode(adjust);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

}
