// Stand-in for the ypx image picker (not served): single-image crop settings. The stand-in's crop
// hands the image back as it is, so these are only kept.
package com.ypx.imagepicker.bean.selectconfig;

import java.io.Serializable;

public class CropConfig implements Serializable {
    private int cropRatioX = 1;
    private int cropRatioY = 1;
    private boolean isCircle = false;
    private boolean saveInDCIM = false;

    public void setCropRatio(int x, int y) {
        this.cropRatioX = x;
        this.cropRatioY = y;
    }

    public int getCropRatioX() {
        return isCircle ? 1 : cropRatioX;
    }

    public int getCropRatioY() {
        return isCircle ? 1 : cropRatioY;
    }

    public void setCircle(boolean circle) {
        isCircle = circle;
    }

    public boolean isCircle() {
        return isCircle;
    }

    public void saveInDCIM(boolean saveInDCIM) {
        this.saveInDCIM = saveInDCIM;
    }

    public boolean isSaveInDCIM() {
        return saveInDCIM;
    }
}
