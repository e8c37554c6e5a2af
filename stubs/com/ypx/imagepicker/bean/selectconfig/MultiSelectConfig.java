// Stand-in for the ypx image picker (not served): settings of the multi picker (grid) fragment.
package com.ypx.imagepicker.bean.selectconfig;

import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.SelectMode;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class MultiSelectConfig extends CropConfig implements Serializable {
    public int maxCount = 9;
    public int columnCount = 4;
    public int selectMode = SelectMode.MODE_MULTI;
    public boolean showCamera = false;
    // the stand-in has no preview page and no original-image switch: kept only
    public boolean preview = true;
    public boolean canPreviewVideo = true;
    public boolean showOriginalCheckBox = false;
    // video length limits, ms; 0 = no limit
    public long maxVideoDuration = 0;
    public long minVideoDuration = 0;
    public Set<MimeType> mimeTypes = new HashSet<>(MimeType.ofImage(true));

    public boolean isCropMode() {
        return selectMode == SelectMode.MODE_CROP;
    }
}
