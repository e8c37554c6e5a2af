// Stand-in for the app's camera library (a device): there is no camera, so the preview does nothing and a picture is a
// small grey JPEG saved in the cache folder, reported through CameraCallback.onPhotoPathReady.
package camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.view.TextureView;

import java.io.File;
import java.io.FileOutputStream;

public class CameraHelper {

    private final Builder builder;

    private CameraHelper(Builder builder) {
        this.builder = builder;
    }

    public void startPreview() {
    }

    public void stopPreview() {
    }

    public void takePicture() {
        try {
            File file = new File(builder.context.getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
            Bitmap bitmap = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.GRAY);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            builder.callback.onPhotoPathReady(file.getAbsolutePath());
        } catch (Exception e) {
            builder.callback.onCameraError(e);
        }
    }

    public void release() {
        builder.callback.onCameraClosed();
    }

    public static class Builder {
        private CameraCallback callback;
        private Context context;

        public Builder setCallback(CameraCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setCameraId(String cameraId) {
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setPreviewView(TextureView previewView) {
            return this;
        }

        public Builder setPreviewRatio(Point ratio) {
            return this;
        }

        public Builder setRotation(int rotation) {
            return this;
        }

        public CameraHelper build() {
            return new CameraHelper(this);
        }
    }
}
