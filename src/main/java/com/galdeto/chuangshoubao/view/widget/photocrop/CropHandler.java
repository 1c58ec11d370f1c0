package com.galdeto.chuangshoubao.view.widget.photocrop;

import android.content.Intent;
import android.net.Uri;

/**
 * The screen that picks a picture: CropHelper hands it the cropped (and compressed) picture or
 * tells it the pick was cancelled or failed.
 */
public interface CropHandler {

    void onPhotoCropped(Uri uri);

    /**
     * Called after onPhotoCropped, and only when CropParams.compress is set, with a lower-quality
     * copy.
     */
    void onCompressed(Uri uri);

    void onCancel();

    void onFailed(String message);

    void handleIntent(Intent intent, int requestCode);

    /**
     * CropHelper reads the output Uri and the crop and compress flags from these params.
     */
    CropParams getCropParams();
}
