/*
 * Registers a second router path for the image viewer; its onCreate only calls ImageViewer's, so
 * it behaves identically.
 */
package cn.lannenia.peanut.view.photoview;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/setting/media_alpha_viewer")
public class AlphaBgImageViewer extends ImageViewer {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
