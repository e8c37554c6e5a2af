// Stand-in for the ypx image picker (not served): takes one photo with the system camera through a
// headless fragment. The camera writes into a new media-store entry; the picture is then copied to
// the app's own pictures folder, whose path the ImageItem carries. Unless it is to stay in DCIM, the
// media-store entry is removed again.
package com.ypx.imagepicker.helper;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class CameraCompat {
    public static final int REQ_CAMERA = 1431;
    private static final String TAG = "ypx_camera";

    public static void takePhoto(Activity activity, String imageName, boolean isCopyInDCIM,
                                 OnImagePickCompleteListener listener) {
        if (!(activity instanceof FragmentActivity)) {
            PickerErrorExecutor.executeError(listener, PickerError.OTHER);
            return;
        }
        CameraFragment fragment = new CameraFragment();
        fragment.imageName = imageName;
        fragment.copyInDCIM = isCopyInDCIM;
        fragment.listener = listener;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, TAG + System.nanoTime()).commitAllowingStateLoss();
    }

    public static class CameraFragment extends Fragment {
        String imageName;
        boolean copyInDCIM;
        OnImagePickCompleteListener listener;
        private Uri outputUri;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (listener == null) { // recreated without its caller: nothing to report to
                remove();
                return;
            }
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, imageName + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            try {
                outputUri = requireContext().getContentResolver()
                        .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(intent, REQ_CAMERA);
            } catch (RuntimeException e) {
                deleteEntry();
                PickerErrorExecutor.executeError(listener, PickerError.OTHER);
                remove();
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQ_CAMERA) {
                return;
            }
            ImageItem item = resultCode == Activity.RESULT_OK ? copyOut(requireContext()) : null;
            if (!copyInDCIM || item == null) {
                deleteEntry();
            }
            if (item == null) {
                PickerErrorExecutor.executeError(listener,
                        resultCode == Activity.RESULT_OK ? PickerError.OTHER : PickerError.CANCEL);
            } else {
                ArrayList<ImageItem> items = new ArrayList<>();
                items.add(item);
                listener.onImagePickComplete(items);
            }
            remove();
        }

        private ImageItem copyOut(Context context) {
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (dir == null) {
                dir = context.getFilesDir();
            }
            File file = new File(dir, imageName + ".jpg");
            ContentResolver resolver = context.getContentResolver();
            try (InputStream in = resolver.openInputStream(outputUri);
                 OutputStream out = new FileOutputStream(file)) {
                if (in == null) {
                    return null;
                }
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } catch (Exception e) {
                return null;
            }
            if (file.length() == 0) {
                return null;
            }
            ImageItem item = new ImageItem();
            item.path = file.getAbsolutePath();
            item.mimeType = "image/jpeg";
            item.time = file.lastModified();
            if (copyInDCIM) {
                item.setUriPath(outputUri.toString());
            }
            return item;
        }

        private void deleteEntry() {
            if (outputUri != null) {
                try {
                    requireContext().getContentResolver().delete(outputUri, null, null);
                } catch (RuntimeException ignored) {
                    // already gone
                }
                outputUri = null;
            }
        }

        private void remove() {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
