/*
 * Lists JiangPin records and offers a QR code for those whose isFlag is "0". onBindVHolder shows
 * the name and date and, for flag "0", enables a button whose click calls showQRDialog.
 * showQRDialog stores the dialog's ImageView in iv, builds the payload from the record's id and
 * the uid from AppUtils, has createQRImage draw it, and shows the dialog. Closing the dialog calls
 * reload on the hosting MyJiangPinActivity.
 */
package com.galdeto.chuangshoubao.adpter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.galdeto.chuangshoubao.R;
import com.galdeto.chuangshoubao.bean.JiangPin;
import com.galdeto.chuangshoubao.util.AppUtils;
import com.galdeto.chuangshoubao.view.activity.MyJiangPinActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.ArrayList;
import java.util.Hashtable;

public class MyJiangPinAdapter extends BaseListAdapter<JiangPin, MyJiangPinAdapter.ViewHolder> {


    /**
     * Set by showQRDialog before createQRImage draws into it; it is null until the first dialog
     * opens.
     */
    ImageView iv;
    // 初始化宽度
    private final int QR_WIDTH = 650;
    // 初始化高度
    private final int QR_HEIGHT = 650;

    Dialog giveDialog;

    public MyJiangPinAdapter(Context context, ArrayList<JiangPin> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemLayoutResId() {
        return R.layout.item_my_jiangpin;
    }

    @Override
    protected ViewHolder onCreateVHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindVHolder(ViewHolder holder, final JiangPin data, int position) {
        holder.name.setText("奖品名称 : " + data.getJpName());
        // Flag "0" enables the view and attaches the dialog click; any other value disables it.
        if (data.getIsFlag().equals("0")) {
            holder.isFlag.setText("领取");
            holder.isFlag.setEnabled(true);
            holder.isFlag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showQRDialog(data);
                }
            });
        } else {
            // Disabling is what stops clicks here: a recycled row may still carry the listener
            // from an earlier "0" record, but a disabled view does not perform clicks.
            holder.isFlag.setText("已领取");
            holder.isFlag.setEnabled(false);
        }
        holder.date.setText(data.getCreateDt());
    }

    /**
     * Encodes the same way as GiveRecordAdapter: a UTF-8 QR matrix of 650 by 650 whose set modules
     * are painted opaque black, copied into an ARGB_8888 bitmap and shown in iv. Null or empty
     * input returns early, and a WriterException is only printed.
     */
    public void createQRImage(String url) {
        try {
            //判断URL合法性
            if (url == null || "".equals(url) || url.length() < 1) {
                return;
            }
            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            //生成二维矩阵
            BitMatrix bm = new QRCodeWriter().encode(url,
                    BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hst);
            //二维矩阵图片数据
            int[] pixels = new int[QR_WIDTH * QR_HEIGHT];


            for (int y = 0; y < QR_HEIGHT; y++) {
                for (int x = 0; x < QR_WIDTH; x++) {
                    if (bm.get(x, y)) {
                        pixels[y * QR_WIDTH + x] = 0xff000000;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT,
                    Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
            iv.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }

    }

    private void showQRDialog(JiangPin jiangPin) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_qrcode, null);
        iv = (ImageView) view.findViewById(R.id.QRcode);
        //要转换的字符串
        String str = jiangPin.getJiangPinUidId() + "," + AppUtils.getUidByShare(context);
        createQRImage(str);
        AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.dialog);
        dialog.setView(view);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
               // The cast needs this adapter to be created with a MyJiangPinActivity as its
               // context; any other context throws ClassCastException when the dialog closes.
               MyJiangPinActivity myJiangPinActivity = (MyJiangPinActivity)context;
               myJiangPinActivity.reload();
            }
        });
        dialog.show();
    }

    class ViewHolder extends BaseListAdapter.ViewHolder {
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.isFlag)
        TextView isFlag;
        @Bind(R.id.date)
        TextView date;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
