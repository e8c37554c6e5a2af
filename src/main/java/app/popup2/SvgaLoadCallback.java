/*
 * Handles the result of loading an SVGA emoticon. An error closes the popup, while a loaded item
 * places the popup over the anchor and plays it. It also registers a SvgaPlayCallback that keeps
 * this object's popup and bean for the end of playback.
 */
package app.popup2;

import android.view.View;

import cn.lannenia.im.bean.keep.EmoticonBean;

import svga.GiftImageResult;
import svga.SvgaLoader;

public class SvgaLoadCallback implements SvgaLoader.SvgaLoadListener {
    public final EmoticonPopup popup;
    public final View anchorView;
    public final EmoticonBean bean;

    public SvgaLoadCallback(EmoticonPopup popup, View anchorView, EmoticonBean bean) {
        this.popup = popup;
        this.anchorView = anchorView;
        this.bean = bean;
    }

    @Override
    public void onError() {
        popup.dismiss();
    }

    @Override
    public void onComplete(GiftImageResult videoItem) {
        popup.showAtView(anchorView);
        popup.binding.emotionInclude.svgaView.setVisibility(View.VISIBLE);
        popup.binding.emotionInclude.svgaView.setVideoItem(videoItem);
        popup.binding.emotionInclude.svgaView.startAnimation();
        popup.binding.emotionInclude.svgaView.setCallback(new SvgaPlayCallback(this));
    }
}
