/*
 * Full-screen swipeable viewer for a list of images passed in the launching Intent. onCreate reads
 * the "media_list" parcelable list and the start page, copies each imageUrl into a MediaEntry,
 * wires the views in initViews, then posts message 2 to the main-thread handler, which attaches
 * MediaPagerAdapter and jumps to the start page. Swiping updates the shared position field and
 * posts message 3 to redraw the page counter. Tapping a photo, pressing back, the close button or
 * a drag dismiss all finish the activity, while the save button stores the current image.
 */
package cn.lannenia.peanut.view.photoview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.view.DragScaleLayout;
import cn.lannenia.peanut.view.HackyViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lannenia.base.activity.BaseActivity;
import com.lannenia.work.bean.MediaItemBean;

import app.image.ImageLoader;
import app.image.ImageLoaderHolder;
import app.util.ScreenUtils;
import image.ImageLoaderHelper;
import ui2.FileSaveKt;

import java.io.File;
import java.util.ArrayList;

/**
 * 照片浏览页
 */
@Route(path = "/setting/media_viewer")
public class ImageViewer extends BaseActivity implements View.OnClickListener, DragScaleLayout.DragCallback {
    public HackyViewPager viewPager;
    public int position = 0;
    public TextView pageCounter;
    public MediaPagerAdapter adapter;

    public ArrayList<MediaEntry> items = new ArrayList<>();
    public ArrayList<MediaItemBean> mediaList = new ArrayList<>();
    /**
     * Bound to the main looper, so the view updates below run on the UI thread; messages arriving
     * once the activity is finishing are ignored by the isFinishing check.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (isFinishing()) {
                return;
            }
            super.handleMessage(msg);
            switch (msg.what) {
                // An empty list closes the viewer instead of showing an empty pager.
                case 2: //首次显示图片
                    if (items == null || items.size() == 0) {
                        finish();
                        return;
                    }
                    if (adapter == null) {
                        adapter = new MediaPagerAdapter();
                        viewPager.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    // The pager already starts at page 0, so it only jumps for a later start page,
                    // and false skips the scroll animation.
                    if (position > 0) {
                        viewPager.setCurrentItem(position, false);
                    }
                    break;
                case 3: //页码刷新
                    // position is zero-based, so the first of five images is formatted with the
                    // arguments 1 and 5.
                    String content = getString(R.string.position_holder, position + 1, items.size());
                    pageCounter.setText(content);
                    break;
                // Unlike message 2, this always scrolls (animated) to position and then queues a
                // counter refresh.
                case 4: //刷新图片并跳到当前页
                    if (items == null || items.size() == 0) {
                        finish();
                        return;
                    }
                    if (adapter == null) {
                        adapter = new MediaPagerAdapter();
                        viewPager.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    viewPager.setCurrentItem(position);
                    sendEmptyMessage(3);
                    break;
            }
        }
    };

    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            // Stores the selected page in the field that the handler's counter message reads.
            position = arg0;
            handler.sendEmptyMessage(3);
        }
    }

    /**
     * One page: the image URL or local path, plus index, its slot in mediaList.
     */
    public static class MediaEntry {
        public String url = "";
        public int index = 0;
    }

    public static class ItemView extends FrameLayout {

        public PhotoView photoView;
        public OnClickListener clickListener;

        public ItemView(Context context) {
            super(context);
            // photoView is built in the constructor because setOnClickListener below dereferences
            // it.
            initPhotoView(context);
        }

        public final void initPhotoView(Context context) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            photoView = new PhotoView(context);
            photoView.setOnPhotoTapListener(tapListener);
            addView(photoView, params);
        }

        public void setImageUrl(String imageUrl) {
            // Loads through the shared ImageLoaderHolder instance into photoView with the CENTER
            // scale type.
            ImageLoaderHolder.getInstance().loadWithOptions(getContext(), photoView, imageUrl, new ImageLoader.LoadOptions(0, 0, ImageView.ScaleType.CENTER));
        }

        /**
         * Forwards a tap on the photo to the listener saved by setOnClickListener, passing the
         * ItemView itself as the clicked view.
         */
        public PhotoViewCallbacks.OnPhotoTapListener tapListener = new PhotoViewCallbacks.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                if (clickListener != null) {
                    clickListener.onClick(ItemView.this);
                }
            }
        };

        /**
         * Keeps the listener for photo taps and also sets it on the photo and the frame, so all
         * three routes reach the same handler.
         */
        @Override
        public void setOnClickListener(OnClickListener l) {
            clickListener = l;
            photoView.setOnClickListener(l);
            super.setOnClickListener(l);
        }
    }

    public class MediaPagerAdapter extends PagerAdapter {

        /**
         * A tap on any page closes the viewer.
         */
        private void onItemClicked(View view) {
            finish();
        }

        private void loadImage(ItemView item, int position) {
            item.setImageUrl(items.get(position).url);
        }

        /**
         * POSITION_NONE makes notifyDataSetChanged rebuild every page, so changes to items show
         * after messages 2 and 4.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key object.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public View instantiateItem(ViewGroup container, final int position) {
            ItemView view = new ItemView(container.getContext());
            // The image load is posted to run after the page is added to the container; position
            // is captured from this call.
            view.post(() -> loadImage(view, position));
            view.setOnClickListener(v -> onItemClicked(v));
            // The tag records which page index this view shows.
            view.setTag(position);
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return view;
        }
    }

    private void onCloseClicked(View view) {
        finish();
    }

    public final void initViews() {
        pageCounter = findViewById(R.id.tv_count);
        viewPager = findViewById(R.id.hackyViewPager);
        //状态栏高度
        View statusBarSpace = findViewById(R.id.space_status_bar);
        ViewGroup.LayoutParams statusBarParams = statusBarSpace.getLayoutParams();
        // Sizes the status bar spacer by editing its existing layout params in place.
        statusBarParams.height = ScreenUtils.getStatusBarHeight(this);
        //关闭
        View closeView = findViewById(R.id.iv_close);
        // Close, save and delete views are each null-checked, so a layout from an overriding
        // getLayoutId may omit them.
        if (closeView != null) {
            closeView.setOnClickListener(this::onCloseClicked);
        }
        viewPager.addOnPageChangeListener(new PageChangeListener());
        TextView saveImgTv = findViewById(R.id.tv_down_img);
        if (saveImgTv != null) {
            // The save button shows only when the "media_list_down" extra is true, the delete
            // button only when "edit" is true.
            saveImgTv.setVisibility(getIntent().getBooleanExtra("media_list_down", false) ? View.VISIBLE : View.GONE);
            saveImgTv.setOnClickListener(this);
        }
        View deleteImgTv = findViewById(R.id.iv_delete);
        if (deleteImgTv != null) {
            deleteImgTv.setVisibility(getIntent().getBooleanExtra("edit", false) ? View.VISIBLE : View.GONE);
            deleteImgTv.setOnClickListener(this);
        }
        // A single image hides the counter; otherwise it shows the start page, later refreshed by
        // message 3.
        if (items.size() > 1) {
            String content = getString(R.string.position_holder, position + 1, items.size());
            pageCounter.setText(content);
        } else {
            pageCounter.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_down_img) {
            downloadCurrentImage();
        }
    }

    public final void downloadCurrentImage() {
        // Reads the page from the pager rather than the position field.
        int pos = viewPager.getCurrentItem();
        String url = items.get(pos).url;
        //链接先下载再保存，本地图片直接保存
        if (Patterns.WEB_URL.matcher(url).matches()) {
            ImageLoaderHelper.download(this, url, new ImageLoaderHelper.ImageLoadCallback<File>() {
                @Override
                public void onLoaded(File result, View targetView) {
                    openFile(result);
                }
            });
        } else {
            File imgFile = new File(url);
            if (imgFile.exists()) {
                openFile(imgFile);
            }
        }
    }

    public int getLayoutId() {
        return R.layout.image_viewer_new;
    }

    public final void openFile(File file) {
        // Hands the absolute path to the save helper, which deals with the storage permission.
        FileSaveKt.saveFileWithPermission(this, file.getAbsolutePath(), true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        // A missing or empty list closes the viewer before any layout is inflated.
        mediaList = intent.getParcelableArrayListExtra("media_list");
        if (mediaList == null || mediaList.size() < 1) {
            finish();
            return;
        }
        setContentView(getLayoutId());
        // With no start page extra the viewer opens on the first image.
        position = intent.getIntExtra("media_list_position", 0);
        for (int i = 0; i < mediaList.size(); i++) {
            MediaEntry entry = new MediaEntry();
            entry.url = mediaList.get(i).imageUrl;
            entry.index = i;
            items.add(entry);
        }
        // initViews must run after items is filled, since it reads items.size() for the counter.
        initViews();
        // The adapter is attached through the handler, so paging begins after onCreate returns.
        handler.sendEmptyMessage(2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending handler messages so none touch views after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes on the key-down event and consumes it.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean isStatusBarPlaceholderEnabled() {
        return false;
    }

    @Override
    public void onScaleChanged(float scale) {
        // Scale sets the black background's alpha: 1.0 gives 255 (opaque), 0.5 gives (int)127.5 =
        // 127.
        findViewById(R.id.root_view).setBackgroundColor(Color.argb((int) (255 * scale), 0, 0, 0));
    }

    @Override
    public void onDismiss() {
        finish();
        // Closes with no enter animation and the alpha_gone exit animation.
        overridePendingTransition(0, R.anim.alpha_gone);
    }
}
