package com.galdeto.chuangshoubao.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.galdeto.chuangshoubao.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Hashtable;

import camera.CameraDevice;

/**
 * The QR scan: reads the pictures the camera hands over and decodes the QR code in them. A shop's
 * code is "CoId,CorpUid,CoName" (comma-joined like the order and prize codes the app shows) and
 * opens the shop's pay page; any other picture is told to the user and the scan goes on.
 */
public class MipcaActivityCapture extends BaseActivity implements CameraDevice.PictureCallback {
    @Bind(R.id.back)
    ImageView back;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_capture;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The camera is opened in onResume and closed in onPause, so it is held only while this screen
     * is in front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        CameraDevice.open(this);
    }

    @Override
    protected void onPause() {
        CameraDevice.close();
        super.onPause();
    }

    @Override
    public void onPicture(Bitmap picture) {
        // A null result means no QR code was found in this picture. The scan goes on with the next
        // one.
        String result = decode(picture);
        if (result == null) {
            showToast("未识别到二维码，请重新扫描！");
            return;
        }
        // The limit of 3 keeps commas inside the shop name in parts[2]. For example, "7,42,A,B"
        // gives ["7", "42", "A,B"].
        String[] parts = result.split(",", 3);
        // Fewer than three fields, or an empty name, means it is not a shop code, and the scan
        // goes on.
        if (parts.length < 3 || isEmpty(parts[2])) {
            showToast("不是商家二维码！");
            return;
        }
        Intent intent = new Intent(MipcaActivityCapture.this, ShopPayActivity.class);
        // Only the name (CoName) is passed on; CoId and CorpUid are not sent to ShopPayActivity.
        intent.putExtra("shopName", parts[2]);
        startActivity(intent);
        finish();
    }

    private String decode(Bitmap picture) {
        int width = picture.getWidth();
        int height = picture.getHeight();
        // One int per pixel, so a 640×480 picture needs 307200 entries.
        int[] pixels = new int[width * height];
        picture.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();
        // Makes the decoder read the code's bytes as UTF-8, so Chinese shop names come out intact.
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        try {
            return new QRCodeReader().decode(bitmap, hints).getText();
        } catch (ReaderException e) {
            // ReaderException covers a picture with no readable QR code; the caller turns null
            // into a retry toast.
            return null;
        }
    }
}
