// Stand-in for the app's camera library (a device): what the camera reports to its user.
package camera;

public interface CameraCallback {

    /** A picture was taken and saved at photoPath. */
    void onPhotoPathReady(String photoPath);

    void onCameraClosed();

    void onCameraError(Exception e);
}
