package com.galdeto.chuangshoubao.view.widget.photocrop;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Settings of one pick: the file the camera writes and the crop is saved to (in the crop folder
 * under the app's external cache, which the camera app can write, or its private cache where there
 * is none), whether to crop and whether to compress as well.
 */
public class CropParams {
    public Uri uri;
    public boolean enable = true;
    public boolean compress = false;
    Context context;

    public CropParams(Context context) {
        this.context = context;
        File cache = context.getExternalCacheDir();
        // Each new CropParams resets the folder shared through CropHelper.cacheDir.
        CropHelper.cacheDir = new File(cache != null ? cache : context.getCacheDir(), "crop");
        CropHelper.cacheDir.mkdirs();
        refreshUri();
    }

    /**
     * Call before each pick so the next picture gets a new file. Two calls in the same millisecond
     * give the same name.
     */
    public void refreshUri() {
        uri = Uri.fromFile(new File(CropHelper.cacheDir, "crop_" + System.currentTimeMillis() + ".jpg"));
    }
}
