/*
 * A full-screen picker that returns either image paths or one video with a captured cover frame to
 * the caller through setResult. Intent extras set the selection count, crop ratio, GIF, crop and
 * camera options, and which panels are offered. onCreate reads them, then opens tab 1 (photos) or
 * tab 2 (video). Every switch goes through selectTab in one fragment transaction: hideFragments
 * hides the pickers already built or removes stale ones found by tag, then showTab builds the
 * requested picker once and afterwards only shows it. A failed pick reports the error and clears
 * the picker cache without closing the screen.
 */
package cn.lannenia.peanut.module.trend;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.binding.SelectVideoPhotoBinding;
import app.util.FileUtils;
import app.util.ScreenUtils;

import cn.ixririo.dbeat.R;

import com.lannenia.base.activity.BaseActivity;
import com.ypx.imagepicker.bean.ImageItem;

import snapshot.SnapShotInfo;
import snapshot.SnapShotManager;

import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.activity.multi.MultiImagePickerFragment;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;
import com.ypx.imagepicker.helper.PickerErrorExecutor;
import cn.lannenia.peanut.imagepicker.PickerImageLoader;

import java.util.ArrayList;

/**
 * 选择图片或视频
 */
public class SelectVideoAndPhotoActivity extends BaseActivity implements View.OnClickListener {

    public SelectVideoPhotoBinding binding;

    /**
     * -1 matches no tab, so the first selectTab call always builds and commits a transaction.
     */
    public int currentTab = -1;
    public int selectNum = 1; // 支持选择图片数量， 默认1张
    public int cropRatioX = 1;
    public int cropRatioY = 1;
    public boolean showGif = false;
    public boolean crop = true;
    public boolean showCamera = true;
    public String from = "";
    public String showType = "ALL"; // 面板类型 ALL所有 PHOTO图片 VIDEO 视频
    /**
     * The tags let a fragment left in the FragmentManager under the same name be found and
     * removed, even while the matching field below is still null.
     */
    public interface FragmentTags {
        String photoTag = MultiImagePickerFragment.class.getSimpleName() + ":PHOTO";
        String videoTag = MultiImagePickerFragment.class.getSimpleName() + ":VIDEO";
    }

    /**
     * Built lazily by showTab on the first visit to each tab and reused after that; null means the
     * tab has not been built in this instance.
     */
    public MultiImagePickerFragment photoFragment;
    public MultiImagePickerFragment videoFragment;

    /**
     * With no intent, every field keeps its declared value. Otherwise each missing extra falls
     * back to the same value, except from, which becomes null, and show_type, which keeps "ALL".
     */
    public final void readIntentExtras() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        selectNum = intent.getIntExtra("select_num", 1);
        cropRatioX = intent.getIntExtra("crop_ratio_x", 1);
        cropRatioY = intent.getIntExtra("crop_ratio_y", 1);
        from = intent.getStringExtra("from");
        String type = intent.getStringExtra("show_type");
        showType = type != null ? type : showType;
        showGif = intent.getBooleanExtra("show_gif", false);
        crop = getIntent().getBooleanExtra("crop", true);
        showCamera = getIntent().getBooleanExtra("show_camera", true);
    }

    /**
     * Also hides both viewPhoto and viewSelectPhoto; showTab then shows only the one for the
     * chosen tab.
     */
    public final void hideFragments(FragmentTransaction transaction) {
        attachFragment(photoFragment, transaction, FragmentTags.photoTag);
        attachFragment(videoFragment, transaction, FragmentTags.videoTag);

        binding.viewPhoto.setVisibility(View.GONE);
        binding.viewSelectPhoto.setVisibility(View.GONE);
    }

    /**
     * A live fragment is only hidden, so its selection survives a tab switch. When the field is
     * null, any fragment under the tag is removed instead, so no stray copy stays in the
     * container.
     */
    public final void attachFragment(Fragment fragment, FragmentTransaction transaction, String fragmentTags) {
        if (fragment != null) {
            transaction.hide(fragment);
        } else {
            fragment = getSupportFragmentManager().findFragmentByTag(fragmentTags);
            if (fragment != null) {
                transaction.remove(fragment);
            }
        }
    }

    /**
     * Index 1 builds or shows the photo picker and index 2 the video picker. Any other index adds
     * nothing, leaving both pickers hidden by hideFragments.
     */
    public final void showTab(FragmentTransaction transaction, int index) {
        switch (index) {
            case 1:// 相册
                binding.tvTitle.setText(getString(R.string.txt_photo_album));
                if (photoFragment == null) {
                    // The options come from the extras, so readIntentExtras must run before the
                    // first selectTab; crop chooses select mode 3, otherwise 0.
                    photoFragment = ImagePicker.withMulti(new PickerImageLoader())
                            .setMaxCount(selectNum)
                            .setColumnCount(4)
                            .setSelectMode(crop ? 3 : 0)
                            .setPreview(true)
                            .showCamera(showCamera) // 是否显示摄像头
                            .setOriginal(false)
                            .setPreviewVideo(false)
                            .setCropRatio(cropRatioX, cropRatioY)
                            .cropSaveInDCIM(false)
                            .cropAsCircle()
                            .mimeTypes(showGif ? MimeType.ofImage(true) : MimeType.ofImage(false))
                            .pickWithFragment(new OnImagePickCompleteListener2() {

                                @Override
                                public void onImagePickComplete(ArrayList<ImageItem> items) {
                                    // Example: with crop on, an item with a crop URL returns that
                                    // URL, and one with an empty crop URL falls back to its path.
                                    // All paths go under image_list in pick order.
                                    Intent intent = new Intent();
                                    ArrayList<String> mainPicPaths = new ArrayList<>();
                                    for (ImageItem item : items) {
                                        String imagePath = (crop&& !TextUtils.isEmpty(item.getCropUrl())) ? item.getCropUrl() : item.getPath();
                                        mainPicPaths.add(imagePath);
                                    }
                                    intent.putStringArrayListExtra("image_list", mainPicPaths);

                                    activity.setResult(RESULT_OK, intent);
                                    activity.finish();
                                }

                                @Override
                                public void onPickFailed(PickerError pickerError) {
                                    // The screen is not finished here, so the user can pick again.
                                    PickerErrorExecutor.executeError(SelectVideoAndPhotoActivity.this, pickerError.getCode());
                                    ImagePicker.clearAllCache();
                                }
                            });
                    // A same-tagged fragment is removed in this transaction before the new one is
                    // added, so the container never holds two photo pickers.
                    FragmentManager fm = getSupportFragmentManager();
                    Fragment fragmentDelete = fm.findFragmentByTag(FragmentTags.photoTag);
                    if (fragmentDelete != null) {
                        transaction.remove(fragmentDelete);
                    }
                    transaction.add(R.id.fl_container, photoFragment, FragmentTags.photoTag);
                } else {
                    transaction.show(photoFragment);
                }
                binding.viewPhoto.setVisibility(View.VISIBLE);
                break;
            case 2://视频
                binding.tvTitle.setText(getString(R.string.txt_video));
                if (videoFragment == null) {
                    // Ignores the photo extras: one item, no camera, no crop, and only videos from
                    // 3 000 to 15 000 ms, that is 3 to 15 seconds.
                    videoFragment = ImagePicker.withMulti(new PickerImageLoader())
                            .setMaxCount(1)
                            .setColumnCount(4)
                            .setSelectMode(0)
                            .showCamera(false)
                            .setPreviewVideo(false)
                            .setMaxVideoDuration(15 * 1000L)
                            .setMinVideoDuration(3 * 1000L)
                            .cropSaveInDCIM(false)
                            .mimeTypes(MimeType.ofVideo())
                            .pickWithFragment(new OnImagePickCompleteListener2() {

                                // Receives the snapshot manager's status. Status 3 returns the
                                // video item and the snapshot file as video_cover, then finishes
                                // the snapshot with false. Status 4 only finishes it with true.
                                // Other statuses, and a status 3 with no snapshot stored for the
                                // time key, do nothing.
                                private void handleSnapshot(SnapShotManager snapShotManager, long timeMillis, ArrayList<ImageItem> items, long snapTimeId, int status) {
                                    if (status == 3) {
                                        SnapShotInfo info = snapShotManager.getSnapshot(timeMillis);
                                        if (info == null) {
                                            return;
                                        }
                                        Intent intent = new Intent();
                                        // The cast selects the Parcelable overload of putExtra.
                                        intent.putExtra("image_item", (Parcelable) items.get(0));
                                        intent.putExtra("video_cover", info.getFilePath());
                                        activity.setResult(RESULT_OK, intent);
                                        activity.finish();
                                        snapShotManager.finish(timeMillis, false);
                                    } else if (status == 4) {
                                        snapShotManager.finish(timeMillis, true);
                                    }
                                }

                                @Override
                                public void onImagePickComplete(ArrayList<ImageItem> items) {
                                    // A null or empty pick does nothing and the screen stays open.
                                    if (items != null && items.size() > 0) {
                                        // choose video
                                        Bitmap videoCover = FileUtils.getVideoFrame(items.get(0).getPath());
                                        // If no frame can be read from the video, nothing is
                                        // returned and the screen stays open.
                                        if (videoCover == null) {
                                            return;
                                        }
                                        SnapShotManager manager = SnapShotManager.getInstance();
                                        // This one timestamp is the key that ties
                                        // startScreenshotDefault, onBitmapReady, getSnapshot and
                                        // finish to the same snapshot; the final local gives the
                                        // lambda that exact value.
                                        final long curTimeMillis = System.currentTimeMillis();

                                        manager.startScreenshotDefault(curTimeMillis, false, false, (cover, state) -> handleSnapshot(manager, curTimeMillis, items, cover, state));
                                        // The status listener is registered on the line above,
                                        // before the frame is handed over here.
                                        manager.onBitmapReady(activity, curTimeMillis, videoCover);
                                    }
                                }

                                @Override
                                public void onPickFailed(PickerError pickerError) {
                                    PickerErrorExecutor.executeError(SelectVideoAndPhotoActivity.this, pickerError.getCode());
                                    ImagePicker.clearAllCache();
                                }
                            });

                    FragmentManager fm = getSupportFragmentManager();
                    // Same stale-fragment removal as the photo tab, keyed by videoTag.
                    Fragment fragmentDelete = fm.findFragmentByTag(FragmentTags.videoTag);
                    if (fragmentDelete != null) {
                        transaction.remove(fragmentDelete);
                    }
                    transaction.add(R.id.fl_container, videoFragment, FragmentTags.videoTag);
                } else {
                    transaction.show(videoFragment);
                }
                binding.viewSelectPhoto.setVisibility(View.VISIBLE);
                break;
            default:
        }
    }

    /**
     * Selecting the tab that is already open does nothing, so a repeated click neither rebuilds
     * nor re-adds a picker. currentTab is updated before showTab, and hiding and showing go into
     * one commit.
     */
    public void selectTab(int index) {
        if (currentTab == index) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragments(transaction);

        currentTab = index;
        showTab(transaction, index);
        transaction.commit();
    }

    @Override
    public boolean isStatusBarPlaceholderEnabled(){
        return false;
    }

    @Override
    public void onClick(View v) {
        // The tab labels switch pickers, and iv_close finishes without setting any result.
        int id = v.getId();
        if (id == R.id.tv_photo) {
            selectTab(1);
        } else if (id == R.id.tv_select_video) {
            selectTab(2);
        } else if (id == R.id.iv_close) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SelectVideoPhotoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        readIntentExtras();
        // Pushes the content down by the status bar height, since no placeholder is enabled for
        // this screen.
        binding.getRoot().setPadding(0, ScreenUtils.getStatusBarHeight(activity), 0, 0);
        // Example: "VIDEO" hides csBottom and opens tab 2, and "PHOTO" hides it and opens tab 1.
        // Any other value, including "ALL", shows both tab labels and opens tab 1;
        // viewSelectPhoto, made visible here, is hidden again by that selectTab(1).
        int selectPosition = 1;
        switch (showType) {
            case "PHOTO":
                binding.csBottom.setVisibility(View.GONE);
                break;
            case "VIDEO":
                binding.csBottom.setVisibility(View.GONE);
                selectPosition = 2;
                break;
            default:
                binding.tvPhoto.setVisibility(View.VISIBLE);
                binding.viewPhoto.setVisibility(View.VISIBLE);
                binding.tvSelectVideo.setVisibility(View.VISIBLE);
                binding.viewSelectPhoto.setVisibility(View.VISIBLE);
                break;
        }
        binding.ivClose.setOnClickListener(this);
        binding.tvPhoto.setOnClickListener(this);
        binding.tvSelectVideo.setOnClickListener(this);
        // Runs last, so the extras and click listeners are set before the first picker is built.
        selectTab(selectPosition);
    }
}
