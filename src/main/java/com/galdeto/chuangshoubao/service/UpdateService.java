/*
 * Downloads an update apk on a worker thread and hands it to the system installer. onStartCommand
 * picks the external files folder, falling back to internal storage, and starts a thread that
 * calls download and then fires an install intent, or posts a failure toast to the main thread on
 * an IOException. After the install request or the toast, the thread stops the service for that
 * start id.
 */
package com.galdeto.chuangshoubao.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new version's apk from the extra "downLoadUrl" into the app's files folder and
 * asks the system to install it; a failed download is told to the user.
 */
public class UpdateService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final String downLoadUrl = intent.getStringExtra("downLoadUrl");
        // getExternalFilesDir returns null when shared storage is not available, hence the
        // fallback.
        File dir = getExternalFilesDir(null);
        if (dir == null) {
            dir = getFilesDir();
        }
        // A fixed name, so each download replaces the previous apk.
        final File apk = new File(dir, "chuangshoubao.apk");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download(downLoadUrl, apk);
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
                    // Needed because the activity is started from a service, which has no activity
                    // task of its own.
                    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(install);
                } catch (IOException e) {
                    e.printStackTrace();
                    // A Toast needs a Looper thread, so the message is posted to the main thread
                    // rather than shown from the worker.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), "下载失败，请稍后重试！", Toast.LENGTH_LONG).show();
                        }
                    });
                }
                // stopSelf with this start id stops the service only if no later start has
                // arrived, so an overlapping second download is not cut off.
                stopSelf(startId);
            }
        }).start();
        return START_NOT_STICKY;
    }

    private void download(String downLoadUrl, File apk) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(downLoadUrl).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(apk);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
