/*
 * Shows the page passed in the activity extra inside a JavaScript-enabled WebView, with two header
 * buttons that require a login: myOrder opens MyOrderActivity and buying places an order through
 * NetApi.orderCity99. A successful order's response string is carried on to ConfirmPayAcyivity,
 * while the error codes become toasts. The WebView keeps followed links inside itself, steps back
 * through its history on the back key and drives the progress bar, and page scripts can call
 * demo.clickOnAndroid to open the login screen.
 */
package com.galdeto.chuangshoubao.view.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.galdeto.chuangshoubao.NetApi;
import com.galdeto.chuangshoubao.R;
import com.galdeto.chuangshoubao.util.AppUtils;
import com.galdeto.chuangshoubao.util.OkHttpClientManager;
import com.squareup.okhttp.Request;

/**
 * 活动 banner 展示类
 */
public class WebViewActivityActivity extends BaseActivity
{
    @Bind(R.id.myOrder)
    TextView myOrder;
    @Bind(R.id.webTitle)
    TextView webTitle;

    @Bind(R.id.myProgressBar)
    ProgressBar bar;

    @Bind(R.id.back)
    ImageView back;

    @Bind(R.id.buying)
    TextView buying;

    /**
     * 要加载的网页地址，通过启动此类时传递
     */
    private String bannerUrl = "";


    /**
     * 内置web展示类
     */
    private WebView webView;
    private ProgressDialog mProgressDialog;


    @Override
    protected int getLayoutResId()
    {
        return R.layout.activity_activity;
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void initView(Bundle savedInstanceState)
    {

        // myOrder is made visible on every launch, whatever the intent holds.
        myOrder.setVisibility(View.VISIBLE);

        myOrder.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // An empty uid or "0" means not logged in: the user gets a toast and
                // LoginActivity; any other uid opens MyOrderActivity.
                if (TextUtils.isEmpty(AppUtils.getUidByShare(context)) || AppUtils.getUidByShare(context).equals("0"))
                {
                    showToast("请登录后操作！");
                    startActivity(new Intent(context, LoginActivity.class));
                } else
                {
                    startActivity(new Intent(context, MyOrderActivity.class));
                }
            }
        });
        buying.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The same login test as myOrder; a logged-in user places the order through
                // orderCity99.
                if (AppUtils.getUidByShare(context).equals("0") || TextUtils.isEmpty(AppUtils.getUidByShare(context)))
                {
                    showToast("请登录后购买！");
                    startActivity(new Intent(
                            WebViewActivityActivity.this, LoginActivity.class));

                } else
                {
                    orderCity99();
                }

            }
        });
        back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        // 获取传递来的uri
        if (!TextUtils.isEmpty(getIntent().getStringExtra("activity")))
        {
            // Only the activity extra is read; without it bannerUrl stays empty, the title keeps
            // its layout text and no page is loaded.
            bannerUrl = getIntent().getStringExtra("activity");
            webTitle.setText("活动");
        }

        webView = (WebView) findViewById(R.id.webView);
        mProgressDialog = new ProgressDialog(this,0);
        mProgressDialog.setTitle("提示");
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setIndeterminate(true);
        WebSettings webSettings = webView.getSettings();
        //设置webview支持javascript脚本
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new MyWebViewClient());//解决跳转至其他页面
        // Scripts see a DemoJavaScriptInterface instance as window.demo, so only its
        // clickOnAndroid is callable, not the activity's own methods.
        webView.addJavascriptInterface(new DemoJavaScriptInterface(), "demo");//js交互
        webView.setHorizontalScrollBarEnabled(false);//关闭滑动条
        webView.setVerticalScrollBarEnabled(false);
        if (!TextUtils.isEmpty(bannerUrl))
        {
            webView.loadUrl(bannerUrl);
        }

        // Returning true after loading the URL here keeps every followed link in this WebView
        // rather than opening another app.
        webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                view.loadUrl(url);
                return true;
            }
        });

        webView.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            //webview可以后退
            public boolean onKey(View v, int keyCode, KeyEvent e)
            {
                boolean result = false;
                // A back key-down with page history goes back one page and consumes the event;
                // otherwise false lets the activity handle the key as usual.
                if (e.getAction() == KeyEvent.ACTION_DOWN)
                {
                    //如果是按下返回键
                    if (KeyEvent.KEYCODE_BACK == keyCode)
                    {
                        //如果WebView可以返回上一个WebView
                        if (webView.canGoBack())
                        {
                            //返回上一个WebView
                            webView.goBack();
                            return true;
                        }
                    }
                }
                return result;
            }
        });


        webView.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public void onProgressChanged(WebView view, int newProgress)
            {
                // Progress 100 hides the bar with GONE; any lower value, say 65, first re-shows an
                // INVISIBLE bar and then sets its progress to 65.
                if (newProgress == 100)
                {
                    bar.setVisibility(View.GONE);
                } else
                {
                    if (View.INVISIBLE == bar.getVisibility())
                    {
                        bar.setVisibility(View.VISIBLE);
                    }
                    bar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }


    /**
     * Loads each link in place and, after each page finishes, runs a script passing the html
     * element's markup, wrapped in head tags, to window.local_obj.showSource.
     */
    final class MyWebViewClient extends WebViewClient
    {
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            view.loadUrl(url);
            return true;
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            super.onPageStarted(view, url, favicon);
        }

        public void onPageFinished(WebView view, String url)
        {
            view.loadUrl("javascript:window.local_obj.showSource('<head>'+"
                    + "document.getElementsByTagName('html')[0].innerHTML+'</head>');");

            super.onPageFinished(view, url);
        }


    }

    /**
     * 跳转登陆页面
     */
    class DemoJavaScriptInterface
    {
        /**
         * Page scripts call this as demo.clickOnAndroid() to open LoginActivity.
         */
        @JavascriptInterface
        public void clickOnAndroid()
        {
            Intent intent1 = new Intent();
            intent1.setClass(WebViewActivityActivity.this, LoginActivity.class);
            startActivity(intent1);
        }
    }
    /**
     * Asks the server to place the order and routes the reply: an exception, -1 or -2 shows the
     * order-failed toast, -3 says the activity has not started yet, -4 says it has ended, and any
     * other string is passed as extra "99" to ConfirmPayAcyivity.
     */
    private void orderCity99()
    {
        NetApi.orderCity99(context, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                showToast("下单失败，请重新操作！");
            }

            @Override
            public void onResponse(String response) {
                // Codes are compared as exact strings: "-3" shows the not-started toast, while any
                // text outside the four codes, such as "123", opens the confirm page.
                if(response.equals("-1") || response.equals("-2"))
                {
                    showToast("下单失败，请重新操作！");
                }else if(response.equals("-3"))
                {
                    showToast("还未到活动时间，暂不能购买！");
                }else if(response.equals("-4"))
                {
                    showToast("活动结束，请期待下期活动！");
                }else{
                    Intent intent = new Intent();
                    intent.setClass(WebViewActivityActivity.this, ConfirmPayAcyivity.class);
                    intent.putExtra("99",response);
                    startActivity(intent);
                }

            }
        });
    }
}
