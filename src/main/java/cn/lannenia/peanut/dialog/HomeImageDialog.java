/*
 * Shows a promotional image popup from an ImagePopupBean. Each showPopup call raises and persists
 * the bean's daily show count, shows the dialog, loads the first image asynchronously and wires
 * the close and image taps. Tapping the image sends the bean's link to the deep-link router and
 * closes the dialog.
 */
package cn.lannenia.peanut.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import app.notice.filter.AppPrefs;
import app.deeplink.DeepLinkRouter;
import app.image.ImageLoaderHolder;
import app.ui.binding.HomeImageDialogBinding;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.bean.ImagePopupBean;

import listener.DrawableTarget;

import ui2.RoomUtilsKt;

public class HomeImageDialog extends AbsBaseDialog {
    private HomeImageDialogBinding binding;

    public HomeImageDialog(@NonNull Context context) {
        super(context, R.style.dialog_bottom_anim);
        // -1 and -2 are the values of the MATCH_PARENT and WRAP_CONTENT constants.
        setSize(-1, -2);
    }

    private void onCloseClicked(View v) {
        this.dismiss();
    }

    private void onDetailClicked(ImagePopupBean imagePopupBean, View v) {
        DeepLinkRouter.handleUrl(imagePopupBean.link, null);
        this.dismiss();
    }

    public void showPopup(ImagePopupBean imagePopupBean, int count) {
        if (imagePopupBean == null) return;
        // The count is raised and saved before showing, so it is recorded even if the image never
        // loads.
        imagePopupBean.todayShowCount = imagePopupBean.todayShowCount + 1;
        AppPrefs.saveHomeImagePopup(imagePopupBean, count);
        // show() runs onCreate on its first call, which creates binding; the binding accesses
        // below rely on this order.
        super.show();
        ImageLoaderHolder.getInstance().loadWithCallback(
                context,
                imagePopupBean.images.get(0),
                RoomUtilsKt.blankOptions(),
                new DrawableTarget() {
                    @Override
                    public void onDrawableReady(Drawable drawable) {
                        binding.ivImage.setImageDrawable(drawable);
                        // A cant_close value of 1 hides the close button. The button's visibility
                        // is set only after the image is ready.
                        if (imagePopupBean.cant_close == 1) {
                            binding.ivClose.setVisibility(View.GONE);
                        } else {
                            binding.ivClose.setVisibility(View.VISIBLE);
                        }
                    }
                }
        );
        binding.ivClose.setOnClickListener(v -> onCloseClicked(v));
        binding.ivImage.setOnClickListener(v -> onDetailClicked(imagePopupBean, v));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = HomeImageDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
    }
}
