// Stands in for the phone's camera device, which this host (Robolectric, no hardware) does not have.
// A real scan screen gets preview frames from the camera; here the screen opens the stand-in with a
// callback and is handed a picture (a Bitmap) when one is given with setPicture, e.g. by a test.
// By default there is no picture, so the screen just waits, as a camera pointed at nothing would.
package camera;

import android.graphics.Bitmap;

public class CameraDevice {

    public interface PictureCallback {
        void onPicture(Bitmap picture);
    }

    private static Bitmap picture;
    private static PictureCallback callback;

    /** Starts the preview: a picture already in front of the camera is handed over at once. */
    public static synchronized void open(PictureCallback pictureCallback) {
        callback = pictureCallback;
        handOver();
    }

    public static synchronized void close() {
        callback = null;
    }

    /** Puts a picture in front of the camera; an open screen sees it once. */
    public static synchronized void setPicture(Bitmap bitmap) {
        picture = bitmap;
        handOver();
    }

    private static void handOver() {
        if (callback != null && picture != null) {
            Bitmap seen = picture;
            picture = null;
            callback.onPicture(seen);
        }
    }
}
