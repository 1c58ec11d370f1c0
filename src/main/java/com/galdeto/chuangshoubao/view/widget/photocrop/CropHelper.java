/*
 * Runs a picture pick in two steps. A screen starts the gallery or camera intent built here under
 * REQUEST_GALLERY or REQUEST_CAMERA and passes every result to handleResult. That method finds the
 * picked picture, cuts the largest centred square out of it and shrinks it when needed, writes it
 * over params.uri, and reports to the CropHandler; compressing writes a second file. cacheDir is
 * shared with CropParams, whose constructor sets it.
 */
package com.galdeto.chuangshoubao.view.widget.photocrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Builds the gallery and camera intents and turns their result into a square picture of at most
 * OUTPUT_SIZE pixels, written as JPEG into the crop folder.
 */
public class CropHelper {
    /**
     * The two request codes handleResult accepts; results under any other code are ignored.
     */
    public static final int REQUEST_GALLERY = 127;
    public static final int REQUEST_CAMERA = 128;
    /**
     * Largest side of a crop in pixels; smaller squares keep their own size.
     */
    private static final int OUTPUT_SIZE = 300;

    /** The crop folder, set when a CropParams is built. */
    static File cacheDir;

    /**
     * The picture chosen this way comes back as the Uri in the result data.
     */
    public static Intent buildGalleryIntent(CropParams params) {
        return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
    }

    public static Intent buildCameraIntent(CropParams params) {
        // The camera writes straight to params.uri, so for this request handleResult reads that
        // file and ignores the result data.
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, params.uri);
    }

    public static void handleResult(CropHandler handler, int requestCode, int resultCode, Intent data) {
        // Results for other requests return here untouched, so a screen can pass all of its
        // activity results to this method.
        if (requestCode != REQUEST_GALLERY && requestCode != REQUEST_CAMERA) {
            return;
        }
        // Any result other than RESULT_OK, including a user's cancel, ends as onCancel.
        if (resultCode != Activity.RESULT_OK) {
            handler.onCancel();
            return;
        }
        CropParams params = handler.getCropParams();
        // Gallery pictures come from the result data, which may be missing; camera pictures come
        // from the file the camera was told to write.
        Uri picked = requestCode == REQUEST_GALLERY ? (data == null ? null : data.getData()) : params.uri;
        if (picked == null) {
            handler.onFailed("没有选中图片");
            return;
        }
        // With cropping off the picked Uri goes out unchanged and no file is written.
        if (!params.enable) {
            handler.onPhotoCropped(picked);
            return;
        }
        try {
            Bitmap source = decode(params, picked);
            if (source == null) {
                handler.onFailed("图片读取失败");
                return;
            }
            // The square is the largest one centred in the picture: for 640x480, size is 480, the
            // left offset (640 - 480) / 2 = 80 and the top offset 0.
            int size = Math.min(source.getWidth(), source.getHeight());
            Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2,
                    (source.getHeight() - size) / 2, size, size);
            // Only larger squares are scaled: 480 becomes 300x300, while 300 or 200 keeps its
            // size.
            if (size > OUTPUT_SIZE) {
                square = Bitmap.createScaledBitmap(square, OUTPUT_SIZE, OUTPUT_SIZE, true);
            }
            // The picture is already decoded into memory, so for a camera shot writing over the
            // same file it was read from is fine.
            write(square, new File(params.uri.getPath()), 90);
            handler.onPhotoCropped(params.uri);
            if (params.compress) {
                // The compressed copy gets a new time-stamped name in the crop folder at quality
                // 60, so the full-quality crop at params.uri stays.
                File compressed = new File(cacheDir, "compress_" + System.currentTimeMillis() + ".jpg");
                write(square, compressed, 60);
                handler.onCompressed(Uri.fromFile(compressed));
            }
        } catch (IOException e) {
            // Opening, decoding or writing errors arrive here and reach the handler with their
            // message.
            handler.onFailed(e.getMessage());
        }
    }

    /**
     * Deletes the files in the crop folder, which include earlier crops and compressed copies.
     */
    public static void clearCacheDir() {
        // cacheDir is null until a CropParams is made; listFiles gives null when the folder is
        // missing or cannot be listed.
        if (cacheDir == null || cacheDir.listFiles() == null) {
            return;
        }
        for (File file : cacheDir.listFiles()) {
            file.delete();
        }
    }

    private static Bitmap decode(CropParams params, Uri uri) throws IOException {
        // file Uris, such as the camera's output, are decoded by path; other schemes are read
        // through the content resolver.
        if ("file".equals(uri.getScheme())) {
            return BitmapFactory.decodeFile(uri.getPath());
        }
        InputStream in = params.context.getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            // The stream is closed whether decoding succeeds or throws.
            in.close();
        }
    }

    private static void write(Bitmap bitmap, File file, int quality) throws IOException {
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } finally {
            // The file is closed even when compressing throws, so a failed write leaves no open
            // handle.
            out.close();
        }
    }
}
