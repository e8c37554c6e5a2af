/*
 * Shows a list of items as swipeable pages that wrap around, with a row of dots marking the
 * current item and a timer that turns one page at a time. The fluent setters only store settings,
 * and start() turns them into a LoopAdapter, a first page in the middle of a long virtual range
 * and a fresh set of dots. Pager positions are folded back to item indexes by toRealPosition
 * before they reach the dots, the click listener or the page-change listener. Auto play is one
 * runnable on a main-thread handler: touches pause and restart it, and detaching cancels it.
 */
package com.lannenia.base.view.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lannenia.base.view.banner.view.BannerViewPager;
import com.lannenia.work.R;

import java.util.ArrayList;
import java.util.List;

import app.banner.ViewFactory;
import banner.BannerData;

/**
 * 轮播图：ViewPager 循环翻页 + 底部圆点指示器，自动轮播
 * 页面由 ViewFactory 创建和填充；每页的 item 存在 R.id.banner_view_tag 里
 */
public class Banner extends FrameLayout {

    /** 不显示指示器 */
    public static final int NOT_INDICATOR = 0;
    /** 圆点指示器（默认） */
    public static final int CIRCLE_INDICATOR = 1;
    /** 循环时每个方向的页数倍数 */
    private static final int LOOP_FACTOR = 500;

    private final BannerViewPager viewPager;
    private final LinearLayout circleIndicator;
    /**
     * Shared by the adapter, the dots and the timer. Its size decides whether the pages loop (more
     * than one item) and how many dots there are.
     */
    private final List<Object> images = new ArrayList<>();
    /**
     * Bound to the main looper, so loopTask runs on the UI thread where the pager may be changed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private ViewFactory<View> imageLoader;
    private OnBannerListener bannerListener;
    private OnAddViewListener addViewListener;
    private ViewPager.OnPageChangeListener pageChangeListener;

    private boolean autoPlay = true;
    private int loopTime = 3000;
    private int bannerStyle = CIRCLE_INDICATOR;
    private int startItem = 0;
    /**
     * 0 means no custom drawable, so updateIndicator falls back to the built-in dot drawables.
     */
    private int indicatorSelectedRes = 0;
    private int indicatorNormalRes = 0;
    /**
     * Pixel sizes. The constructor sets all four to 6 dp, so by default the selected and normal
     * dots differ only in drawable.
     */
    private int normalWidth, normalHeight, selectedWidth, selectedHeight;
    private int indicatorMargin;
    /**
     * Set by the first start(). Until then startAutoPlay does nothing and setCurrentItem only
     * records startItem.
     */
    private boolean started;

    /**
     * Turns one page with animation and re-posts itself with the current loopTime, so a changed
     * interval applies from the next tick. Once autoPlay is off or there are fewer than two items,
     * it stops re-posting and startAutoPlay must post it again.
     */
    private final Runnable loopTask = new Runnable() {
        @Override
        public void run() {
            if (images.size() > 1 && autoPlay) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                handler.postDelayed(this, loopTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Example: at density 3 the dots are 18 px square with 9 px on each side, so neighbouring
        // dots are 18 px apart, and the row sits 30 px above the bottom.
        float density = getResources().getDisplayMetrics().density;
        normalWidth = normalHeight = selectedWidth = selectedHeight = Math.round(6 * density);
        indicatorMargin = Math.round(3 * density);

        // Added first, so the indicator added after it is drawn on top of the pages.
        viewPager = new BannerViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        circleIndicator = new LinearLayout(context);
        circleIndicator.setId(R.id.circleIndicator);
        circleIndicator.setOrientation(LinearLayout.HORIZONTAL);
        circleIndicator.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams indicatorParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        indicatorParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        indicatorParams.bottomMargin = Math.round(10 * density);
        addView(circleIndicator, indicatorParams);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null && !images.isEmpty()) {
                    pageChangeListener.onPageScrolled(toRealPosition(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                int real = toRealPosition(position);
                // The dots move on every selection, even when no page-change listener is set.
                updateIndicator(real);
                if (pageChangeListener != null && !images.isEmpty()) {
                    pageChangeListener.onPageSelected(real);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Scroll states carry no position, so they are forwarded without the empty check.
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    // ---------------------------------------------------------------- 配置

    /**
     * The items to show; a BannerData item gives its getUrlPath() to the ViewFactory, any other
     * item is handed over as it is. null means no pages.
     */
    public Banner setImages(List<?> list) {
        // The entries are copied into the banner's own list, so later changes to the caller's list
        // do not reach it. The pager only sees the new items after start() sets a new adapter.
        images.clear();
        if (list != null) {
            images.addAll(list);
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    public Banner setImageLoader(ViewFactory<? extends View> loader) {
        // The unchecked cast only widens the view type, because Banner uses the views it gets only
        // as plain View.
        this.imageLoader = (ViewFactory<View>) loader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.bannerListener = listener;
        return this;
    }

    public Banner setOnAddViewListener(OnAddViewListener listener) {
        this.addViewListener = listener;
        return this;
    }

    /**
     * The listener hears real item positions (0 … size-1), not the looping pager's positions.
     */
    public Banner setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
        return this;
    }

    public Banner isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    /** 轮播间隔（毫秒） */
    public Banner setLoopTime(int loopTime) {
        // Read each time a tick is posted, so a new value applies from the next scheduled page
        // turn.
        this.loopTime = loopTime;
        return this;
    }

    /** NOT_INDICATOR hides the dots; any other style shows them. */
    public Banner setBannerStyle(int bannerStyle) {
        // Only buildIndicator reads this, so a change shows at the next start().
        this.bannerStyle = bannerStyle;
        return this;
    }

    /**
     * Before start() this picks the first page; afterwards it moves to that item.
     */
    public Banner setCurrentItem(int item) {
        startItem = item;
        if (started && !images.isEmpty()) {
            int current = viewPager.getCurrentItem();
            // Moves to the copy of item inside the current cycle, so the pager does not jump back
            // to the middle of the range. Example with 3 items at position 1504 (item 1) and item
            // 2: 1504 − 1 + 2 = 1505. Here item is used as given, without clamping.
            viewPager.setCurrentItem(current - toRealPosition(current) + item, false);
        }
        return this;
    }

    public Banner setIndicatorDrawables(int selectedRes, int normalRes) {
        this.indicatorSelectedRes = selectedRes;
        this.indicatorNormalRes = normalRes;
        return this;
    }

    /** Sizes in px: the normal dot, then the selected dot. */
    public Banner setIndicatorSizes(int normalWidth, int normalHeight, int selectedWidth, int selectedHeight) {
        this.normalWidth = normalWidth;
        this.normalHeight = normalHeight;
        this.selectedWidth = selectedWidth;
        this.selectedHeight = selectedHeight;
        return this;
    }

    /** Puts the dots at the bottom left, left px from the edge. */
    public Banner setIndicatorLeft(int left) {
        LayoutParams params = (LayoutParams) circleIndicator.getLayoutParams();
        params.gravity = Gravity.BOTTOM | Gravity.START;
        params.leftMargin = left;
        // Sets both the absolute and the relative margin, so the offset holds in either layout
        // direction. This applies at once, unlike the other indicator settings.
        params.setMarginStart(left);
        circleIndicator.setLayoutParams(params);
        return this;
    }

    // ---------------------------------------------------------------- 运行

    /**
     * Builds the pages and the dots from the current settings and starts auto play (when on and
     * there is more than one item).
     */
    public Banner start() {
        // Cancels any pending tick first, so calling start() again leaves only one loopTask
        // queued.
        stopAutoPlay();
        started = true;
        // A fresh adapter is the only way new items or a new count reach the pager, so start()
        // must run again after setImages.
        viewPager.setAdapter(new LoopAdapter());
        int size = images.size();
        // Clamps startItem into the list. With 3 items and startItem 5, first is 2. With no items,
        // min gives -1 and max turns it into 0.
        int first = Math.max(0, Math.min(startItem, size - 1));
        // With more than one item the pager starts at size × 500 + first, the middle of the
        // 1000-cycle range, which leaves room to swipe both ways. For 3 items and first 2 that is
        // 1502. One item or none use the plain position.
        viewPager.setCurrentItem(size > 1 ? size * LOOP_FACTOR + first : first, false);
        viewPager.setScrollable(size > 1);
        // The dots must exist before updateIndicator marks the first one.
        buildIndicator();
        updateIndicator(first);
        startAutoPlay();
        return this;
    }

    public void startAutoPlay() {
        // Removing first keeps at most one loopTask queued, however often this is called.
        handler.removeCallbacks(loopTask);
        // Also called on attach and on touch-up, so it checks started to stay idle until start()
        // has run.
        if (started && autoPlay && images.size() > 1) {
            handler.postDelayed(loopTask, loopTime);
        }
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(loopTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 手指按住时暂停轮播，松开后重新计时
        int action = ev.getActionMasked();
        // Handled before the event is passed on, so the timer is already stopped while the pager
        // handles the drag.
        if (action == MotionEvent.ACTION_DOWN) {
            stopAutoPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the timer when the view is back in a window. The checks in startAutoPlay keep it
        // idle before start().
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Otherwise the handler would keep turning pages of a view that is off screen and would
        // keep the banner referenced through loopTask.
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private int toRealPosition(int position) {
        int size = images.size();
        // Folds a pager position to an item index, for example 3 items and position 1502 give 2.
        // An empty list returns 0, because an integer modulo by zero would throw.
        return size == 0 ? 0 : position % size;
    }

    private void buildIndicator() {
        circleIndicator.removeAllViews();
        int size = images.size();
        // No dots for style NOT_INDICATOR or for fewer than two items. The row is then empty, so
        // later updateIndicator calls do nothing.
        if (bannerStyle == NOT_INDICATOR || size <= 1) {
            circleIndicator.setVisibility(View.GONE);
            return;
        }
        circleIndicator.setVisibility(View.VISIBLE);
        for (int i = 0; i < size; i++) {
            ImageView dot = new ImageView(getContext());
            dot.setScaleType(ImageView.ScaleType.FIT_XY);
            // Every dot starts at the normal size, and updateIndicator then resizes the selected
            // one.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(normalWidth, normalHeight);
            params.leftMargin = indicatorMargin;
            params.rightMargin = indicatorMargin;
            circleIndicator.addView(dot, params);
        }
    }

    /**
     * selected is an item index. An index with no dot leaves every dot normal.
     */
    private void updateIndicator(int selected) {
        for (int i = 0; i < circleIndicator.getChildCount(); i++) {
            ImageView dot = (ImageView) circleIndicator.getChildAt(i);
            boolean isSelected = i == selected;
            int res = isSelected ? indicatorSelectedRes : indicatorNormalRes;
            // A resource id of 0 means unset, so that side falls back to the built-in drawable.
            // The selected and normal sides choose independently.
            if (res != 0) {
                dot.setImageResource(res);
            } else {
                dot.setImageResource(isSelected ? R.drawable.banner_indicator_selected : R.drawable.banner_indicator_normal);
            }
            // Reuses the dot's existing LinearLayout params, so the margins set by buildIndicator
            // stay.
            ViewGroup.LayoutParams params = dot.getLayoutParams();
            params.width = isSelected ? selectedWidth : normalWidth;
            params.height = isSelected ? selectedHeight : normalHeight;
            dot.setLayoutParams(params);
        }
    }

    /**
     * Builds a new view on each call, so two pager positions of the same item get separate views.
     */
    private View createPage(int realPosition) {
        Context context = getContext();
        Object item = images.get(realPosition);
        Object path = item instanceof BannerData ? ((BannerData) item).getUrlPath() : item;
        // Only BannerData items can be marked as video. Any other item passes false.
        boolean isVideo = item instanceof BannerData && ((BannerData) item).isVideo();
        View view;
        if (imageLoader != null) {
            view = imageLoader.createImageView(context, item);
            // The tag keeps the item on the view, so code that gets the view through
            // OnAddViewListener can find its data.
            view.setTag(R.id.banner_view_tag, item);
            imageLoader.displayImage(context, path, isVideo, view);
        } else {
            // 没有 ViewFactory 时只认本地资源 id
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Without a loader, an item that is not an Integer leaves the image empty.
            if (path instanceof Integer) {
                imageView.setImageResource((Integer) path);
            }
            view = imageView;
            view.setTag(R.id.banner_view_tag, item);
        }
        // The lambda captures the item index, not the pager position, so the click listener gets 0
        // … size-1.
        view.setOnClickListener(v -> {
            if (bannerListener != null) {
                bannerListener.OnBannerClick(realPosition);
            }
        });
        if (addViewListener != null) {
            // Called after the content is set and the click listener is attached, and before the
            // pager adds the view.
            addViewListener.onAddView(view);
        }
        return view;
    }

    private class LoopAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            int size = images.size();
            // 3 items give 3000 pages. One item gives one page and none gives zero, so neither
            // loops.
            return size > 1 ? size * LOOP_FACTOR * 2 : size;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = createPage(toRealPosition(position));
            // A view may have only one parent, so a view still attached elsewhere is detached
            // first; addView would throw otherwise.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The view is dropped, and instantiateItem builds a new one when the position comes
            // back.
            container.removeView((View) object);
        }
    }

    /** 点击某一页；position 为数据中的下标 */
    public interface OnBannerListener {
        void OnBannerClick(int position);
    }

    /** 每一页的 View 创建并填充后回调 */
    public interface OnAddViewListener {
        void onAddView(View view);
    }
}
