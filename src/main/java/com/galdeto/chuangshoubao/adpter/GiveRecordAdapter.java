/*
 * Lists give records and shows a QR code for those whose isFlag is "2". onBindVHolder fills ten
 * labelled text views and sets the isFlag view's text and click handling. A click calls
 * showQRDialog, which inflates the dialog layout, stores its ImageView in iv, has createQRImage
 * encode "orderId,taoCanOrderLogId" into it and shows the dialog. Dismissing the dialog sends an
 * "updateGiveRecord" broadcast.
 */
package com.galdeto.chuangshoubao.adpter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.galdeto.chuangshoubao.R;
import com.galdeto.chuangshoubao.bean.GiveRecord;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.ArrayList;
import java.util.Hashtable;

public class GiveRecordAdapter extends BaseListAdapter<GiveRecord, GiveRecordAdapter.ViewHoleder> {

    /**
     * Shared between showQRDialog and createQRImage: showQRDialog must set it before createQRImage
     * draws into it, and it is null until the first dialog opens.
     */
    ImageView iv;
    // 初始化宽度
    private final int QR_WIDTH = 650;
    // 初始化高度
    private final int QR_HEIGHT = 650;

    public GiveRecordAdapter(Context context, ArrayList<GiveRecord> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemLayoutResId() {
        return R.layout.item_giverecorddetail;
    }

    @Override
    protected ViewHoleder onCreateVHolder(View view) {
        return new ViewHoleder(view);
    }

    @Override
    protected void onBindVHolder(ViewHoleder holder, final GiveRecord data, int position) {
        holder.userName.setText("赠送人 : " + data.getUserName());
        holder.giveDate.setText("赠送时间 : " + data.getCreateDt());
        holder.shopName.setText("商家名称 : " + data.getShopName());
        holder.descrip.setText("订单详情 : " + data.getDetail());
        holder.price.setText("原价 : " + data.getPrice());
        holder.tel.setText("商家电话 : " + data.getTel());
        holder.startTime.setText("活动时间 : " + data.getStartTime());
        // The end time is shown without a label, unlike the other fields.
        holder.endTime.setText(data.getEndTime());
        holder.address.setText("商家地址 : " + data.getAddres());
        // Only flag "2" gets the click listener; any other flag clears the label and the listener
        // a recycled row may keep from an earlier record.
        if (data.getIsFlag().equals("2")) {
            holder.isFlag.setText("消费二维码");
            holder.isFlag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showQRDialog(data);
                }
            });
        } else {
            holder.isFlag.setText("");
            holder.isFlag.setOnClickListener(null);
        }
        // Flag "3" has already gone through the else branch above, so it ends with no listener and
        // the text "已消费".
        if (data.getIsFlag().equals("3")) {
            holder.isFlag.setText("已消费");
        }
    }


    /**
     * Encodes url as a UTF-8 QR matrix sized QR_WIDTH by QR_HEIGHT and draws it into iv; a null or
     * empty url returns without touching iv.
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


            // Pixels start as 0, fully transparent, and only set modules become opaque black. The
            // module at x 3, y 2 lands at index 2 * 650 + 3 = 1303.
            for (int y = 0; y < QR_HEIGHT; y++) {
                for (int x = 0; x < QR_WIDTH; x++) {
                    if (bm.get(x, y)) {
                        pixels[y * QR_WIDTH + x] = 0xff000000;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT,
                    Bitmap.Config.ARGB_8888);
            // The stride is QR_WIDTH because the array is packed row by row with no padding.
            bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
            iv.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }

    }

    private void showQRDialog(GiveRecord record) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_qrcode, null);
        iv = (ImageView) view.findViewById(R.id.QRcode);
        //要转换的字符串
        String str = record.getOrderId() + "," + record.getTaoCanOrderLogId();
        createQRImage(str);
        AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.dialog);
        dialog.setView(view);
        // Closing the dialog by any means sends the broadcast once.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                Intent intent = new Intent();
                IntentFilter filter = new IntentFilter();
                filter.addAction("updateGiveRecord");
                intent.setAction("updateGiveRecord");
                // Uses the context inherited from BaseListAdapter, the same one that inflated the
                // dialog.
                GiveRecordAdapter.this.context.sendBroadcast(intent);
            }
        });
        dialog.show();
    }

    class ViewHoleder extends BaseListAdapter.ViewHolder {
        @Bind(R.id.userName)
        TextView userName;
        @Bind(R.id.giveDate)
        TextView giveDate;
        @Bind(R.id.shopName)
        TextView shopName;
        @Bind(R.id.descrip)
        TextView descrip;
        @Bind(R.id.price)
        TextView price;
        @Bind(R.id.address)
        TextView address;
        @Bind(R.id.tel)
        TextView tel;
        @Bind(R.id.startTime)
        TextView startTime;
        @Bind(R.id.endTime)
        TextView endTime;
        @Bind(R.id.isFlag)
        TextView isFlag;

        public ViewHoleder(View itemView) {
            super(itemView);
        }
    }


}
