// Stand-in for the ypx image picker (not served): why a pick ended without a result.
package com.ypx.imagepicker.bean;

public enum PickerError {
    CANCEL(-26883),
    MEDIA_NOT_FOUND(-26884),
    PRESENTER_NOT_FOUND(-26885),
    SELECT_CONFIG_NOT_FOUND(-26887),
    CROP_URL_NOT_FOUND(-26888),
    OTHER(-26890);

    private final int code;

    PickerError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
