/*
 * Builds the same tabbed emoji panel layout as ChatEmotionPanel, but with a single tab icon, so
 * the tab strip and the pager each report a count of 1 and only position 0, the
 * EmoticonPickerView, is instantiated. initView inflates the layout, binds the indicator to the
 * pager, connects the delete button to emotionViewListener and installs EmotionPagerAdapter. The
 * listener is handed to each page when it is built and also receives delete clicks.
 */
package cn.lannenia.im.ui.chatemoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.lannenia.im.R;
import cn.lannenia.im.ui.chatemoji.emoji.EmoticonPickerView;
import cn.lannenia.im.ui.chatemoji.image.ChatLocalImageView;

import emoticon.EmoticonListener;
import emoticon.EmoticonPicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import app.util.DensityUtils;

public class ChatNotEmotionPanel extends FrameLayout {

    /**
     * One icon means one tab and one page; getCount in both adapters returns this list's size.
     */
    public final ArrayList<Integer> icons = new ArrayList<Integer>() {{
        add(R.mipmap.im_icon_emoji);
    }};

    /**
     * Grid for pager position i + 1 at entry i; with a count of 1 the pager asks only for position
     * 0.
     */
    public final ArrayList<List<Integer>> emotionPages = new ArrayList<List<Integer>>() {{
        // Arrays.asList gives fixed-size lists, so these grids cannot grow or shrink in place.
        final List<Integer> emotion = Arrays.asList(R.mipmap.face_image1, R.mipmap.face_image2, R.mipmap.face_image3, R.mipmap.face_image4,
                R.mipmap.face_image5, R.mipmap.face_image6, R.mipmap.face_image7, R.mipmap.face_image8, R.mipmap.face_image9,
                R.mipmap.face_image10, R.mipmap.face_image11, R.mipmap.face_image12, R.mipmap.face_image13, R.mipmap.face_image14,
                R.mipmap.face_image15, R.mipmap.face_image16, R.mipmap.face_image17, R.mipmap.face_image18, R.mipmap.face_image19,
                R.mipmap.face_image20, R.mipmap.face_image21, R.mipmap.face_image22, R.mipmap.face_image23, R.mipmap.face_image24);
        add(emotion);

        final List<Integer> cat = Arrays.asList(R.mipmap.cat0, R.mipmap.cat1, R.mipmap.cat2, R.mipmap.cat3,
                R.mipmap.cat4, R.mipmap.cat5, R.mipmap.cat6, R.mipmap.cat7, R.mipmap.cat8,
                R.mipmap.cat9, R.mipmap.cat10, R.mipmap.cat11, R.mipmap.cat12, R.mipmap.cat13,
                R.mipmap.cat14, R.mipmap.cat15);
        add(cat);

        final List<Integer> dog = Arrays.asList(R.mipmap.dog0, R.mipmap.dog1, R.mipmap.dog2, R.mipmap.dog3,
                R.mipmap.dog4, R.mipmap.dog5, R.mipmap.dog6, R.mipmap.dog7, R.mipmap.dog8,
                R.mipmap.dog9, R.mipmap.dog10, R.mipmap.dog11, R.mipmap.dog12, R.mipmap.dog13,
                R.mipmap.dog14, R.mipmap.dog15);
        add(dog);

        final List<Integer> klm = Arrays.asList(R.mipmap.klm0, R.mipmap.klm1, R.mipmap.klm2, R.mipmap.klm3,
                R.mipmap.klm4, R.mipmap.klm5, R.mipmap.klm6, R.mipmap.klm7, R.mipmap.klm8,
                R.mipmap.klm9, R.mipmap.klm10, R.mipmap.klm11, R.mipmap.klm12, R.mipmap.klm13,
                R.mipmap.klm14, R.mipmap.klm15);
        add(klm);

    }};

    /**
     * Assigned in initView; visible on page 0 and GONE on any other selected page.
     */
    public View deleteView;
    /**
     * Read on each delete click, but passed to a page only once, from instantiateItem, when that
     * page is built.
     */
    public EmoticonListener emotionViewListener;


    public ChatNotEmotionPanel(@NonNull Context context) {
        this(context, null);
    }

    public ChatNotEmotionPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Each constructor ends here, so the view tree is built once, during construction; the shorter
     * constructors supply null attributes and style 0.
     */
    public ChatNotEmotionPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView();
    }

    private void onDeleteClicked(View view) {
        // A delete click before any listener is set is dropped.
        if (emotionViewListener != null) {
            emotionViewListener.onEmojiDelete();
        }
    }

    public final void initView() {
        // Inflates into this FrameLayout itself, so the findViewById calls that follow can find
        // the children.
        View.inflate(getContext(), R.layout.layout_include_emotion, this);

        final ViewPager pager = findViewById(R.id.view_pager);
        final MagicIndicator indicator = findViewById(R.id.indicator);
        // The indicator follows pager scroll and selection, which in turn calls onSelected and
        // onDeselected on the tab views.
        ViewPagerHelper.bind(indicator, pager);

        deleteView = findViewById(R.id.icon_delete);
        deleteView.setOnClickListener(this::onDeleteClicked);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (deleteView != null) {
                    // Shows the delete button only for position 0, the emoji picker, and hides any
                    // other position with GONE.
                    deleteView.setVisibility(position == 0 ? VISIBLE : GONE);
                }
            }

            // Scroll offset and scroll state are not used; these bodies only fulfil the interface.
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        final CommonNavigator navigator = new CommonNavigator(getContext());
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Matches EmotionPagerAdapter.getCount, so there is one tab per page, here exactly
                // one.
                return icons.size();
            }

            @Nullable
            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no indicator line; selection shows only through the tab's
                // selected state.
                return null;
            }

            @Nullable
            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                EmotionTitleView titleView = new EmotionTitleView(context, icons.get(index));
                // A tab tap moves the pager to the matching index, and the binding reports the
                // change back to the strip.
                titleView.setOnClickListener(v -> pager.setCurrentItem(index));
                return titleView;
            }
        });
        // Tabs keep their own widths rather than being stretched to share the strip evenly.
        navigator.setAdjustMode(false);
        indicator.setNavigator(navigator);
        pager.setAdapter(new EmotionPagerAdapter());
    }

    /**
     * Pages already built kept the value passed in instantiateItem; the delete button uses the new
     * one on its next click.
     */
    public void setEmotionViewListener(EmoticonListener emotionViewListener) {
        this.emotionViewListener = emotionViewListener;
    }

    /**
     * Icon tab whose selected state the navigator toggles as pages change.
     */
    public static class EmotionTitleView extends CommonPagerTitleView {
        public EmotionTitleView(Context context) {
            super(context);

            View contentView = View.inflate(context, R.layout.layout_emotion_title, this);
            // 2.5dp of horizontal padding per side, turned into pixels for the screen density by
            // DensityUtils.
            int padding = DensityUtils.dpToPx(context, 2.5f);
            contentView.setPadding(padding, 0, padding, 0);
        }

        public EmotionTitleView(Context context, @DrawableRes int resId) {
            // The title layout must contain an ImageView with id icon for the cast and
            // setImageResource below.
            this(context);
            ((ImageView) findViewById(R.id.icon)).setImageResource(resId);
        }

        @Override
        public void onDeselected(int index, int totalCount) {
            super.onDeselected(index, totalCount);
            // Copies the navigator's selection into View.setSelected so state-dependent resources
            // in the tab can react.
            this.setSelected(false);
        }

        @Override
        public void onSelected(int index, int totalCount) {
            super.onSelected(index, totalCount);
            this.setSelected(true);
        }
    }

    /**
     * Non-static so it can read the panel's icons, emotionPages, emotionViewListener and
     * getContext.
     */
    public class EmotionPagerAdapter extends PagerAdapter {


        @Override
        public int getCount() {
            return icons.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The key returned by instantiateItem is the page view itself, so identity is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final EmoticonPicker listener;
            final ViewGroup rootView;

            // Position 0 builds the emoji picker; any position p > 0 would take its grid from
            // emotionPages entry p - 1.
            if (position == 0) {
                EmoticonPickerView emoticonPickerView = new EmoticonPickerView(getContext());
                rootView = emoticonPickerView;
                listener = emoticonPickerView;
            } else {
                ChatLocalImageView pagerView = new ChatLocalImageView(getContext());
                pagerView.setData(emotionPages.get(position - 1));
                listener = pagerView;
                rootView = pagerView;
            }
            // Both page types implement EmoticonPicker, so a single call passes the listener,
            // which may still be null.
            listener.setListener(emotionViewListener);
            // MATCH_PARENT in both directions makes the page fill the pager.
            container.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            return rootView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the view that instantiateItem returned for this page; returning to it builds
            // a new one.
            container.removeView((View) object);
        }


    }
}
