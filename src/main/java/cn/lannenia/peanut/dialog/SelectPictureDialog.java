/*
 * Bottom sheet offering take-photo, pick-from-album and cancel. Either choice closes the dialog
 * and then calls the matching method of the optional listener; cancel only closes it.
 */
package cn.lannenia.peanut.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import cn.ixririo.dbeat.R;

public class SelectPictureDialog extends AbsBaseDialog {
    /**
     * May be null; every call site checks it before use.
     */
    private PictureSelectListener callback;

    public interface PictureSelectListener {
        void onTakePhoto();

        void onAlbumSelected();
    }

    public SelectPictureDialog(Context context, PictureSelectListener callback) {
        super(context, R.style.dialog_bottom_anim);
        this.setDialogGravity(Gravity.BOTTOM);
        this.setSize(-1, -2);
        this.callback = callback;
    }

    private void onCancelClicked(View v) {
        dismiss();
    }

    /**
     * Dismisses first, so the dialog is already closing when the callback runs.
     */
    private void onTakePhotoClicked(View v) {
        dismiss();
        if (callback != null) {
            callback.onTakePhoto();
        }
    }

    private void onSelectAlbumClicked(View v) {
        dismiss();
        if (callback != null) {
            callback.onAlbumSelected();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_picture);
        // The layout must contain all three ids; otherwise findViewById returns null and setting
        // the listener throws.
        findViewById(R.id.tv_cancel)
                .setOnClickListener(v -> onCancelClicked(v));
        findViewById(R.id.tv_take_photo)
                .setOnClickListener(v -> onTakePhotoClicked(v));
        findViewById(R.id.tv_select_album)
                .setOnClickListener(v -> onSelectAlbumClicked(v));
    }
}
