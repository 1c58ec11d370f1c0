/*
 * Lists order details and lets the user redeem or give away each one. onBindVHolder fills a row
 * and, depending on the order's isFlag status, shows a QR button and a give button. Tapping the QR
 * button inflates a dialog, points the shared iv field at its ImageView, and draws into it a QR
 * code of the order id and log id. Tapping give opens a phone-number dialog whose confirm button
 * calls the network API. Both paths end by calling reload on the hosting MyOrderDetailActivity, so
 * the adapter's context must be that activity.
 */
package com.galdeto.chuangshoubao.adpter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.galdeto.chuangshoubao.NetApi;
import com.galdeto.chuangshoubao.R;
import com.galdeto.chuangshoubao.bean.MyOrderDetail;
import com.galdeto.chuangshoubao.util.AppUtils;
import com.galdeto.chuangshoubao.util.OkHttpClientManager;
import com.galdeto.chuangshoubao.view.activity.MyOrderDetailActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * 大礼包订单详情==>adpter
 */

public class MyOrderDetailAdapter extends BaseListAdapter<MyOrderDetail, MyOrderDetailAdapter.ViewHoleder> {
    /**
     * Holds the most recently shown give dialog, so the success path in giveFriend can dismiss it
     * after the asynchronous reply arrives.
     */
    Dialog giveDialog;
    /**
     * Target of createQRImage. showQRDialog sets it to the ImageView of the dialog it is about to
     * show.
     */
    ImageView iv;

    public MyOrderDetailAdapter(Context context, ArrayList<MyOrderDetail> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemLayoutResId() {
        return R.layout.item_99order_detail;
    }

    @Override
    protected ViewHoleder onCreateVHolder(View view) {
        return new ViewHoleder(view);
    }

    @Override
    protected void onBindVHolder(ViewHoleder holder, final MyOrderDetail data, int position) {
        holder.shopName.setText("商家名称 : " + data.getShopName());//商家名称
        holder.descrip.setText("订单详情 : " + data.getDetail());//商家优惠信息
        holder.price.setText("原价 : " + data.getPrice() + "元");//商品原价
        holder.tel.setText("商家电话 : " + data.getTel());//商家电话
        holder.startTime.setText("活动时间 : " + data.getStartTime());//优惠开始时间
        // The end time is shown as it is, with no label prefix, unlike the other fields.
        holder.endTime.setText(data.getEndTime());//优惠结束时间
        holder.address.setText("商家地址 : " + data.getAddres());//商家地址
        //0: 未消费, 1: 已消费, 2及以上: 已赠送
        if (data.getIsFlag().equals("0")) {
            holder.isFlag.setText("消费二维码");
            holder.give.setVisibility(View.VISIBLE);
        } else if (data.getIsFlag().equals("1")) {
            holder.isFlag.setText("已消费");
            holder.give.setVisibility(View.GONE);
        } else if (Integer.parseInt(data.getIsFlag()) >= 2) {
            holder.isFlag.setText("已赠送");
            holder.give.setVisibility(View.GONE);
        }
        // Listeners are reattached on every bind so a recycled row acts on the data it now shows,
        // captured as final. The status is checked again at click time, so only an unconsumed
        // order opens the QR code.
        holder.isFlag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.getIsFlag().equals("0"))
                    showQRDialog(data);

            }
        });
        holder.give.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both ids are read at click time and passed to the phone dialog, which sends them
                // to the server along with the number.
                String orderId = data.getOrderId();
                String taoCanOrderLogId = data.getTaoCanOrderLogId();
                showGiveDialog(orderId, taoCanOrderLogId);
            }
        });



    }

    /**
     * Pixel size of the square QR bitmap. The pixel array below holds 650 × 650 = 422,500 entries.
     */
    private final int QR_WIDTH = 650;
    private final int QR_HEIGHT = 650;

    //生成二维码
    public void createQRImage(String url) {
        try {
            //判断URL合法性
            if (url == null || "".equals(url) || url.length() < 1) {
                return;
            }
            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            //生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放
            //以免模糊,导致识别失败
            BitMatrix matrix = new QRCodeWriter().encode(url,
                    BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hst);

            //二维矩阵转为一维像素数组,一直横着排
            int[] pixels = new int[QR_WIDTH * QR_HEIGHT];

            // The fill is row-major: the module at (x, y) goes to index y * 650 + x, so (3, 2)
            // lands at 1303. Set modules become opaque black. The rest stay 0, which is fully
            // transparent in ARGB_8888.
            for (int y = 0; y < QR_WIDTH; y++) {
                for (int x = 0; x < QR_HEIGHT; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * QR_WIDTH + x] = 0xff000000;
                    }

                }
            }

            Bitmap bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT,
                    Bitmap.Config.ARGB_8888);
            // The stride equals the width because each row takes exactly 650 consecutive entries.
            bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
            iv.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    private void showQRDialog(final MyOrderDetail data) {
        // iv must be assigned before createQRImage runs, because that method draws into it.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_qrcode, null);
        iv = (ImageView) view.findViewById(R.id.QRcode);
        // The encoded text is the order id and the log id joined by a comma, so ids 12 and 34 give
        // "12,34".
        createQRImage(data.getOrderId() + "," + data.getTaoCanOrderLogId());
        AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.dialog);
        dialog.setView(view);
        // Closing the dialog reloads the activity's data so any status change shows up. The cast
        // fails if the context is any other activity.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                MyOrderDetailActivity myOrderDetailActivity = ((MyOrderDetailActivity)context);
                myOrderDetailActivity.reload();
            }
        });
        dialog.show();
    }

    private void showGiveDialog(final String orderId, final String taoCanOrderLogId) {
        // Each call builds a new Dialog and replaces the giveDialog field, so the cancel and
        // success paths close the latest one.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_give,null);
        giveDialog = new Dialog(context,R.style.dialog_give);
        giveDialog.setContentView(view);
        giveDialog.show();
        // Touching outside does not close the dialog; the no button or a successful give does.
        giveDialog.setCanceledOnTouchOutside(false);
        TextView ok = (TextView) view.findViewById(R.id.ok);
        TextView no = (TextView) view.findViewById(R.id.no);
        final EditText phone = (EditText) view.findViewById(R.id.phone);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneNum = phone.getText().toString();
                // The empty check runs before the format check so each case gets its own toast.
                // Only a number that passes AppUtils.isMobileNO is sent, and the dialog stays open
                // on either error.
                if (TextUtils.isEmpty(phoneNum)) {
                    Toast.makeText(context, "请输入手机号！", Toast.LENGTH_SHORT).show();
                } else {
                    if (!AppUtils.isMobileNO(phoneNum)) {
                        Toast.makeText(context, "手机号格式不正确！", Toast.LENGTH_SHORT).show();
                    } else {
                        giveFriend(orderId, taoCanOrderLogId, phoneNum);
                    }
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                giveDialog.dismiss();
            }
        });
    }

    /**
     * Posts the give request and maps the string reply. "-1", "-2" and "-3" each show a failure
     * toast and keep the dialog open. Any other reply counts as success: it closes the dialog and
     * reloads the activity. A network error shows the failure toast.
     */
    private void giveFriend(String orderId, String taoCanOrderLogId, String phone) {
        NetApi.giveFriend(context, orderId, taoCanOrderLogId, phone, new OkHttpClientManager.ResultCallback<String>() {
            @Override public void onError(Request request, Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "赠送失败！", Toast.LENGTH_SHORT).show();
            }
            @Override public void onResponse(String response) {
                if (response.equals("-1")) {
                    Toast.makeText(context, "参数为空！", Toast.LENGTH_SHORT).show();
                } else if (response.equals("-2")) {
                    Toast.makeText(context, "该用户不存在！", Toast.LENGTH_SHORT).show();
                } else if (response.equals("-3")) {
                    Toast.makeText(context, "赠送失败！", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "赠送成功！", Toast.LENGTH_SHORT).show();
                    giveDialog.dismiss();
                    MyOrderDetailActivity myOrderDetailActivity = ((MyOrderDetailActivity)context);
                    myOrderDetailActivity.reload();
                }
            }
        });
    }

    /**
     * Field names and ids must match the ones the binder for this holder assigns by name.
     */
    class ViewHoleder extends BaseListAdapter.ViewHolder {
        @Bind(R.id.orderId)
        TextView orderId;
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
        @Bind(R.id.give)
        TextView give;
        @Bind(R.id.isFlag)
        TextView isFlag;

        public ViewHoleder(View view) {
            super(view);
        }
    }

}
