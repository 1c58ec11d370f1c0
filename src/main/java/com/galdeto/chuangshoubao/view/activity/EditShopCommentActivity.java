/*
 * Screen where the user rates a shop, writes a comment and submits both to the server. When save
 * is tapped, it reads the shop and order ids from the launching intent and the current rating and
 * text into fields, and addComment then sends them. A positive numeric reply posts an
 * UpdateConsumeRecord event on the shared bus and closes the screen; any other reply, or a network
 * error, shows a failure toast.
 */
package com.galdeto.chuangshoubao.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;

import com.galdeto.chuangshoubao.NetApi;
import com.galdeto.chuangshoubao.R;
import com.galdeto.chuangshoubao.bean.UpdateConsumeRecord;
import com.galdeto.chuangshoubao.util.AppUtils;
import com.galdeto.chuangshoubao.util.BusProvider;
import com.galdeto.chuangshoubao.util.OkHttpClientManager;
import com.squareup.okhttp.Request;

public class EditShopCommentActivity extends BaseActivity {

    @Bind(R.id.ratingBar)
    RatingBar ratingBar;
    @Bind(R.id.E_commmetInfo)
    EditText E_commmetInfo;
    @Bind(R.id.save)
    TextView save;
    @Bind(R.id.back)
    ImageView back;

    /**
     * These hold placeholders until save is tapped; the click handler overwrites all four just
     * before addComment reads them.
     */
    private String corpUid = "";
    private String orderId = "";
    private String grade = "";
    private String commentInfo = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_shop_comment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        E_commmetInfo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true for an Enter key event consumes it, so Enter does not reach the
                // field; actions that arrive without a key event, where event is null, get false.
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                corpUid = getIntent().getStringExtra("corpUid");
                orderId = getIntent().getStringExtra("orderId");
                // getRating returns a float, so the grade is sent as text such as "3.5" or "4.0".
                grade = String.valueOf(ratingBar.getRating());
                commentInfo = E_commmetInfo.getText().toString();
                addComment();
            }
        });
    }

    private void addComment() {
        NetApi.addConment(context, AppUtils.getUidByShare(context), corpUid, orderId, grade, commentInfo, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                showToast("评论失败！");
            }

            @Override
            public void onResponse(String response) {
                // The reply is parsed as an integer, and only values above zero count as success:
                // "1" posts the refresh event and finishes, while "0" shows the failure toast.
                if (Integer.parseInt(response) > 0) {
                    showToast("评论成功！");
                    BusProvider.getInstance().post(new UpdateConsumeRecord());
                    finish();
                } else {
                    showToast("评论失败！");
                }
            }
        });
    }
}
