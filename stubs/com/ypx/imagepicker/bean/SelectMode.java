// Stand-in for the ypx image picker (not served): selection modes of the multi picker.
package com.ypx.imagepicker.bean;

public interface SelectMode {
    int MODE_SINGLE = 0;
    int MODE_MULTI = 1;
    int MODE_CROP = 3;
}
