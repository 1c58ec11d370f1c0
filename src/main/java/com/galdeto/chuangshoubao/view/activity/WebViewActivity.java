/*
 * Shows a web page chosen by the launching intent in a WebView with JavaScript and DOM storage
 * enabled. initView checks a series of string extras in turn; each non-empty one replaces the URL
 * and most also set the header title, while the choujiang extra also reveals zhongJiangRecord,
 * whose click requires a login. The WebView then loads the URL, keeps followed links inside
 * itself, steps back through its history on the back key and feeds load progress to the bar. Page
 * scripts can call clickOnAndroid through the name demo to open the login screen.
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

import com.galdeto.chuangshoubao.R;
import com.galdeto.chuangshoubao.util.AppUtils;

/**
 * banner web 展示类
 */
public class WebViewActivity extends BaseActivity
{

    /**
     * Empty until an extra supplies a URL; if none does it stays empty and no page is loaded.
     */
    private String bannerUrl = "";

    private WebView webView;

    @Bind(R.id.webTitle)
    TextView webTitle;

    @Bind(R.id.myProgressBar)
    ProgressBar bar;

    @Bind(R.id.back)
    ImageView back;

    @Bind(R.id.zhongJiangRecord)
    TextView zhongJiangRecord;

    private ProgressDialog mProgressDialog;


    @Override
    protected int getLayoutResId()
    {
        return R.layout.activity_banner;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView(Bundle savedInstanceState)
    {

        back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        // 获取传递来的uri
        if (!TextUtils.isEmpty(getIntent().getStringExtra("bannerUrl")))
        {
            // The extra checks run in order and each non-empty one overwrites bannerUrl, so the
            // last one present wins: an intent with both bannerUrl and about loads the about URL
            // and gets the title from the about branch.
            bannerUrl = getIntent().getStringExtra("bannerUrl");
        }
        // 获取商品详情
        if (!TextUtils.isEmpty(getIntent().getStringExtra("productdetail")))
        {
            bannerUrl = getIntent().getStringExtra("productdetail");
        }
        // 获取抽奖页面

        if (!TextUtils.isEmpty(getIntent().getStringExtra("choujiang")))
        {
            bannerUrl = getIntent().getStringExtra("choujiang");
            webTitle.setText("大转盘");
            // zhongJiangRecord is made visible and clickable only on this path.
            zhongJiangRecord.setVisibility(View.VISIBLE);
            zhongJiangRecord.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // A missing uid or the value "0" counts as logged out: the user gets a toast
                    // and LoginActivity; any other uid opens MyJiangPinActivity.
                    if (TextUtils.isEmpty(AppUtils.getUidByShare(context)) || AppUtils.getUidByShare(context).equals("0"))
                    {
                        showToast("请登录后操作！");
                        startActivity(new Intent(context, LoginActivity.class));
                    } else
                    {
                        startActivity(new Intent(context, MyJiangPinActivity.class));
                    }
                }
            });

        }
        // 分享好友
        if (!TextUtils.isEmpty(getIntent().getStringExtra("inviteFriend")))
        {
            bannerUrl = getIntent().getStringExtra("inviteFriend");
            webTitle.setText("分享好友");
        }
        // 活动列表
        if (!TextUtils.isEmpty(getIntent().getStringExtra("activity")))
        {
            bannerUrl = getIntent().getStringExtra("activity");
            webTitle.setText("活动");
        }
        // 赚钱攻略
        if (!TextUtils.isEmpty(getIntent().getStringExtra("makeMoney")))
        {
            bannerUrl = getIntent().getStringExtra("makeMoney");
            webTitle.setText("赚钱攻略");
        }
        // 商家详情
        if (!TextUtils.isEmpty(getIntent().getStringExtra("shopDetail")))
        {
            bannerUrl = getIntent().getStringExtra("shopDetail");
            webTitle.setText("商家详情");
        }
        // 用户条款
        if (!TextUtils.isEmpty(getIntent().getStringExtra("about")))
        {
            bannerUrl = getIntent().getStringExtra("about");
            webTitle.setText("用户条款");
        }
        webView = (WebView) findViewById(R.id.webView);
        mProgressDialog = new ProgressDialog(this,0);
        mProgressDialog.setTitle("提示");
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setIndeterminate(true);
        WebSettings webSettings = webView.getSettings();
        //设置webview支持javascript脚本
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.setWebViewClient(new MyWebViewClient());// 解决跳转至其他页面
        // Page scripts reach this activity as window.demo; from API 17 on, only
        // @JavascriptInterface methods such as clickOnAndroid are callable.
        webView.addJavascriptInterface(this, "demo");// js交互
        webView.setHorizontalScrollBarEnabled(false);// 关闭滑动条
        webView.setVerticalScrollBarEnabled(false);
        if (!TextUtils.isEmpty(bannerUrl))
        {
            webView.loadUrl(bannerUrl);
        }

        // Returning true after loading the URL in the same view keeps every link the page follows
        // inside this WebView instead of handing it to another app.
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
            // webview可以后退
            public boolean onKey(View v, int keyCode, KeyEvent e)
            {
                boolean result = false;
                // Only a back key-down is acted on: with page history the WebView steps back one
                // page and consumes the key; with no history, or for any other key or action,
                // false lets the activity handle it as usual.
                if (e.getAction() == KeyEvent.ACTION_DOWN)
                {
                    // 如果是按下返回键
                    if (KeyEvent.KEYCODE_BACK == keyCode)
                    {
                        // 如果WebView可以返回上一个WebView
                        if (webView.canGoBack())
                        {
                            // 返回上一个WebView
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
                // At 100 the bar is set GONE; below 100 it is made visible only if it is INVISIBLE
                // and then shows the value, e.g. 40 sets its progress to 40.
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

    @JavascriptInterface
    public void clickOnAndroid()
    {
        // JavaScript interface calls arrive on a background thread, so the login screen is started
        // from the UI thread.
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                startActivity(new Intent(context, LoginActivity.class));
            }
        });
    }


    /**
     * Loads each link inside the WebView and, once a page finishes, runs a script that sends the
     * page's html element contents, wrapped in head tags, to window.local_obj.showSource.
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


}
