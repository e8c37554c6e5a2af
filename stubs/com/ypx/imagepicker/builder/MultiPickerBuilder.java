// Stand-in for the ypx image picker (not served): builds the grid picker fragment.
package com.ypx.imagepicker.builder;

import android.os.Bundle;

import com.ypx.imagepicker.activity.multi.MultiImagePickerFragment;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.selectconfig.MultiSelectConfig;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.presenter.IPickerPresenter;

import java.util.HashSet;
import java.util.Set;

/**
 * Fills one MultiSelectConfig through chained setters and hands it, with the presenter, to a new
 * grid fragment; setPreview, setOriginal and setPreviewVideo only store flags that fragment never
 * reads, and the crop settings reach a fragment that returns images uncropped, unlike the
 * library's preview and crop pages.
 */
public class MultiPickerBuilder {
    private final MultiSelectConfig selectConfig = new MultiSelectConfig();
    private final IPickerPresenter presenter;

    public MultiPickerBuilder(IPickerPresenter presenter) {
        this.presenter = presenter;
    }

    public MultiPickerBuilder setMaxCount(int selectLimit) {
        selectConfig.maxCount = selectLimit;
        return this;
    }

    public MultiPickerBuilder setColumnCount(int columnCount) {
        selectConfig.columnCount = columnCount;
        return this;
    }

    /** See {@link com.ypx.imagepicker.bean.SelectMode}. */
    public MultiPickerBuilder setSelectMode(int selectMode) {
        selectConfig.selectMode = selectMode;
        return this;
    }

    public MultiPickerBuilder setPreview(boolean isPreview) {
        selectConfig.preview = isPreview;
        return this;
    }

    public MultiPickerBuilder showCamera(boolean showCamera) {
        selectConfig.showCamera = showCamera;
        return this;
    }

    public MultiPickerBuilder setOriginal(boolean isOriginal) {
        selectConfig.showOriginalCheckBox = isOriginal;
        return this;
    }

    public MultiPickerBuilder setPreviewVideo(boolean isPreview) {
        selectConfig.canPreviewVideo = isPreview;
        return this;
    }

    public MultiPickerBuilder setCropRatio(int x, int y) {
        selectConfig.setCropRatio(x, y);
        return this;
    }

    public MultiPickerBuilder cropSaveInDCIM(boolean isSaveInDCIM) {
        selectConfig.saveInDCIM(isSaveInDCIM);
        return this;
    }

    public MultiPickerBuilder cropAsCircle() {
        selectConfig.setCircle(true);
        return this;
    }

    public MultiPickerBuilder setMaxVideoDuration(long duration) {
        selectConfig.maxVideoDuration = duration;
        return this;
    }

    public MultiPickerBuilder setMinVideoDuration(long duration) {
        selectConfig.minVideoDuration = duration;
        return this;
    }

    /** An empty or null set keeps the types set before. */
    public MultiPickerBuilder mimeTypes(Set<MimeType> mimeTypes) {
        if (mimeTypes != null && !mimeTypes.isEmpty()) {
            selectConfig.mimeTypes = new HashSet<>(mimeTypes);
        }
        return this;
    }

    public MultiImagePickerFragment pickWithFragment(OnImagePickCompleteListener completeListener) {
        MultiImagePickerFragment fragment = new MultiImagePickerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(MultiImagePickerFragment.INTENT_KEY_SELECT_CONFIG, selectConfig);
        bundle.putSerializable(MultiImagePickerFragment.INTENT_KEY_PRESENTER, presenter);
        fragment.setArguments(bundle);
        fragment.setOnImagePickCompleteListener(completeListener);
        return fragment;
    }
}
