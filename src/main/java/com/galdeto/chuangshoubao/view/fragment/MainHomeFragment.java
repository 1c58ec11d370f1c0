/*
 * Drives the home tab: a pull-to-refresh scroll view holding an ad banner and a paged shop list,
 * plus shortcut buttons that open other screens. initView wires the clicks, then starts two async
 * posts: banner ads keyed by the city id, and page 1 of the shop list using the shared location
 * and user id from APP. Pulling down resets page to 1 and replaces dataList. Pulling up increments
 * page and appends, stepping page back when nothing came. Each response is parked in a shared
 * field (list, adList, picUrl) that onAfter applies to the adapter or banner, and event-bus
 * subscribers reload both for a new city or scroll back to the top.
 */
package com.galdeto.chuangshoubao.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bigkoo.convenientbanner.CBPageAdapter;
import com.bigkoo.convenientbanner.CBViewHolderCreator;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.galdeto.chuangshoubao.R;
import com.galdeto.chuangshoubao.adpter.ShopListAdapter;
import com.galdeto.chuangshoubao.bean.AdInfo;
import com.galdeto.chuangshoubao.bean.AdInfoList;
import com.galdeto.chuangshoubao.bean.Corp_nfc_list;
import com.galdeto.chuangshoubao.bean.LocationChanged;
import com.galdeto.chuangshoubao.bean.LocationChanged1;
import com.galdeto.chuangshoubao.bean.Shop;
import com.galdeto.chuangshoubao.util.APP;
import com.galdeto.chuangshoubao.util.AppUtils;
import com.galdeto.chuangshoubao.util.DebugLog;
import com.galdeto.chuangshoubao.util.JsonUtil;
import com.galdeto.chuangshoubao.util.NetUtils;
import com.galdeto.chuangshoubao.util.OkHttpClientManager;
import com.galdeto.chuangshoubao.view.activity.LoginActivity;
import com.galdeto.chuangshoubao.view.activity.MainActivity;
import com.galdeto.chuangshoubao.view.activity.MipcaActivityCapture;
import com.galdeto.chuangshoubao.view.activity.MyAllMessageActivity;
import com.galdeto.chuangshoubao.view.activity.NewCityList;
import com.galdeto.chuangshoubao.view.activity.SearchShopActivity;
import com.galdeto.chuangshoubao.view.activity.ShopDetailActivity;
import com.galdeto.chuangshoubao.view.activity.WebViewActivity;
import com.galdeto.chuangshoubao.view.activity.WebViewActivityActivity;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.squareup.okhttp.Request;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

public class MainHomeFragment extends BaseFragment implements View.OnClickListener {
    private ShopListAdapter adapter;
    private ListView listView;
    /**
     * Cleared or appended in place, never reassigned, and each change is followed by
     * notifyDataSetChanged on the adapter built over it.
     */
    private ArrayList<Shop> dataList = new ArrayList<>();
    private static final int SCANNIN_GREQUEST_CODE = 1;
    @Bind(R.id.scanCode) LinearLayout scanCode;         //扫码功能
    @Bind(R.id.myPocket) LinearLayout myPocket;         //钱包
    @Bind(R.id.geilishangjia)LinearLayout geilishangjia;//给力商家
    @Bind(R.id.convenientBanner)ConvenientBanner convenientBanner;
    @Bind(R.id.message)ImageView message;  /*信息*/
    @Bind(R.id.pickcity)LinearLayout pickCity;
    @Bind(R.id.city)TextView city;
    @Bind(R.id.edit_search)TextView edit_search;
    @Bind(R.id.noticeEmpty)TextView noticeEmpty;
    @Bind(R.id.home_choujiang) LinearLayout home_choujiang;//抽奖
    @Bind(R.id.inviteFriend) LinearLayout inviteFriend;//邀请好友
    @Bind(R.id.activity) LinearLayout activity;//活动
    @Bind(R.id.makeMoneyMethod)LinearLayout makeMoneyMethod;//赚钱攻略
    private PullToRefreshScrollView mPullRefreshScrollView;
    /**
     * Result slot for the shop request in flight. It is set to null before each post and filled in
     * onResponse. onAfter reads null as "nothing to show", and both shop requests share this one
     * slot.
     */
    private ArrayList list;
    /**
     * Banner image URLs rebuilt from adList on each parsed ad response. If parsing fails they keep
     * their old entries, and onAfter shows those again.
     */
    private ArrayList<String> picUrl = new ArrayList<>();
    /**
     * Index i here matches picUrl index i, because picUrl is built from it in order. The banner
     * click handler depends on that pairing.
     */
    public ArrayList<AdInfo> adList = new ArrayList<>();
    private String adType = "1";
    /**
     * These four are copies of APP values taken when the fragment is created. Requests read APP's
     * current values instead, so these copies only feed log lines.
     */
    private String areaCode = APP.areaCode;
    private String lan = APP.lan;
    private String lon = APP.lon;
    private String cityId = APP.cityId;
    //上下拉刷新页
    private int page = 1;
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_main_home;
    }

    @Override
    protected void initView() {
        // This only warns. Setup goes on and both requests are still sent while offline.
        if(!NetUtils.isConnected(getActivity())){
            showToast("无网络链接！"); }
        message.setFocusable(true);
        message.setFocusableInTouchMode(true);
        message.requestFocus();
        setListener();
        DebugLog.e(APP.areaCode+APP.lan+APP.lon);
        // The callbacks of these requests use mPullRefreshScrollView, adapter and listView, which
        // are assigned further down in this method, so results must arrive after initView returns.
        getAdInfoList(APP.cityId, adType);
        getPullDownShopList(page,APP.lan, APP.lon, APP.cityId, AppUtils.getUidByShare(getActivity()));
        //上下拉刷新
        mPullRefreshScrollView = (PullToRefreshScrollView) rootView.findViewById(R.id.pull_refresh_scrollview);
        // getLoadingLayoutProxy(false, true) addresses only the footer, so these labels apply to
        // pull-up. The header keeps the library's defaults.
        mPullRefreshScrollView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多");
        mPullRefreshScrollView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在载入");
        mPullRefreshScrollView.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载");
        // OnRefreshListener2 gives a separate callback for each pull direction.
        mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Resetting page here means a later pull-up asks for page 2.
                page = 1;
                DebugLog.e(areaCode+lan+lon);
                getPullDownShopList(page, APP.lan, APP.lon, APP.cityId, AppUtils.getUidByShare(getActivity()));
                // The banner is reloaded on pull-down only, not on pull-up.
                getAdInfoList(APP.cityId, adType);
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                //上拉加载更多
                page++;
                DebugLog.e("page:" + page + ",lan:"+lan+",lon:"+lon+",cityId:"+cityId+",uId:"+AppUtils.getUidByShare(getActivity()));
                // page was already advanced. If no list comes back, onAfter steps it back so the
                // next pull asks for the same page again. For example, a failed page 3 returns
                // page to 2, and the next pull requests 3.
                getPullUpShopList(page, APP.lan, APP.lon, APP.cityId, AppUtils.getUidByShare(getActivity()));
            }
        });
        // The adapter is built after the first requests are sent, over the same dataList those
        // callbacks fill.
        adapter =new ShopListAdapter(getActivity(),dataList);
        listView = (ListView) rootView.findViewById(R.id.shop_list);
        listView.setAdapter(adapter);
        // Run once here and again after every data change in the callbacks, so the list's height
        // follows its row count.
        AppUtils.setListViewHeightBasedOnChildren(listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks are ignored while dataList is empty. Otherwise position indexes dataList
                // directly, so adapter rows must match it one to one.
                if(dataList.size()!=0) {
                    Intent intent = new Intent();
                    // The cast requires the host activity to be MainActivity.
                    intent.setClass((MainActivity) getActivity(), ShopDetailActivity.class);
                    intent.putExtra("coId", dataList.get(position).getCoid());
                    intent.putExtra("cropUid", dataList.get(position).getCropUId());
                    startActivity(intent);
                }
            }
        });
        // The ListView shows noticeEmpty whenever the adapter reports no rows.
        listView.setEmptyView(noticeEmpty);
    }
    /**
     * Routes ten bound views to this fragment's onClick, which tells them apart by id. This must
     * run after binding, while the fields are non-null.
     */
    private void setListener(){
        scanCode.setOnClickListener(this);//扫码功能
        geilishangjia.setOnClickListener(this);//给力商家
        myPocket.setOnClickListener(this);//我的钱包
        edit_search.setOnClickListener(this);//搜索
        pickCity.setOnClickListener(this);  //选择城市
        message.setOnClickListener(this);
        home_choujiang.setOnClickListener(this);//抽奖
        inviteFriend.setOnClickListener(this);
        activity.setOnClickListener(this);
        makeMoneyMethod.setOnClickListener(this);   //赚钱攻略
    }
    //上拉加载更多
    private void getPullUpShopList(int page , String lan, String lon,String cityId,String uId){
        // Cleared first so that a failed or unparseable response leaves null, which onAfter treats
        // as no new page.
        list = null;
        // The endpoint comes from a string resource. The form fields carry page, coordinates, city
        // id and user id.
        OkHttpClientManager.postAsyn(getResources().getString(R.string.url_getShopList), new OkHttpClientManager.Param[]{
                new OkHttpClientManager.Param("page", String.valueOf(page)),
                new OkHttpClientManager.Param("lan", lan),
                new OkHttpClientManager.Param("lon", lon),
                new OkHttpClientManager.Param("CityId", cityId),
                new OkHttpClientManager.Param("Uid", uId)
        }, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
            }
            @Override
            public void onResponse(String response) {
                // A null parse result leaves list null, which sends onAfter down its retry path.
                Corp_nfc_list corp_nfc_list = JsonUtil.<Corp_nfc_list>fromJson(response, new TypeToken<Corp_nfc_list>() {
                });
                if(corp_nfc_list!=null){
                    list = corp_nfc_list.getList();
                }
                DebugLog.e(response);
            }
            @Override
            public void onAfter() {
                // The outcome depends only on list. Null undoes the page increment, and anything
                // else appends the rows after the existing ones. Both branches stop the refresh
                // spinner.
                if(list==null){
                    // The qualifier is needed because the method parameter page shadows the field,
                    // and only the field must be decremented.
                    MainHomeFragment.this.page--;
                    mPullRefreshScrollView.onRefreshComplete();
                }else{
                dataList.addAll(list);
                adapter.notifyDataSetChanged();
                AppUtils.setListViewHeightBasedOnChildren(listView);
                mPullRefreshScrollView.onRefreshComplete();
                }
            }
        });
    }
    //下拉刷新
    private void getPullDownShopList(int page , String lan, String lon, String cityId, String uId){
        // Reset so that an empty or failed reload leaves the rows already on screen untouched.
        list = null;
        OkHttpClientManager.postAsyn(getResources().getString(R.string.url_getShopList), new OkHttpClientManager.Param[]{
                new OkHttpClientManager.Param("page ", String.valueOf(page )),
                new OkHttpClientManager.Param("lan", lan),
                new OkHttpClientManager.Param("lon", lon),
                new OkHttpClientManager.Param("CityId", cityId),
                new OkHttpClientManager.Param("Uid", uId)
        }, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
            }
            @Override
            public void onResponse(String response) {
                // Of the two shop requests, only this one skips empty bodies before parsing.
                if(!TextUtils.isEmpty(response)){
                    Corp_nfc_list corp_nfc_list = JsonUtil.<Corp_nfc_list>fromJson(response, new TypeToken<Corp_nfc_list>() {
                    });
                    if(corp_nfc_list!=null){
                        list = corp_nfc_list.getList();
                    }
                }
            }
            @Override
            public void onAfter() {
                // On no result the old rows stay and only the spinner stops. page is not touched,
                // since it is already 1.
                if(list==null){
                    mPullRefreshScrollView.onRefreshComplete();//先停止刷新
                }else{
                // clear then addAll replaces the contents in place. For example, 20 rows on screen
                // and 10 returned leaves 10.
                dataList.clear();
                dataList.addAll(list);
                adapter.notifyDataSetChanged();
                AppUtils.setListViewHeightBasedOnChildren(listView);
                mPullRefreshScrollView.onRefreshComplete();
                }
            }
        });
    }
    /**
     * The city id is posted under the AreaCode field.
     */
    private void getAdInfoList(String cityId,String adType){
        OkHttpClientManager.postAsyn(getResources().getString(R.string.url_getAdinfoList), new OkHttpClientManager.Param[]{
                new OkHttpClientManager.Param("AreaCode", cityId),
                new OkHttpClientManager.Param("AdType", adType)
        }, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response) {
                AdInfoList adInfoList = JsonUtil.<AdInfoList>fromJson(response, new TypeToken<AdInfoList>() {
                });
                if (adInfoList!= null) {
                    // adList is replaced as a whole and picUrl is rebuilt from it in the same
                    // order.
                    adList = adInfoList.getadList();
                    picUrl.clear();
                    // A response without a list leaves picUrl empty, so the banner is set with no
                    // pages.
                    if(adList!=null){
                        for (int i = 0; i < adList.size(); i++) {
                            picUrl.add(adList.get(i).getAdpicUrl());
                        }
                    }
                }
            }
            @Override
            public void onAfter() {
                // picUrl is assigned only at its declaration, so this check always passes and the
                // pages are reset after every ad request, even with stale or empty URLs.
                if (picUrl != null) {
                    // setPages rebuilds the banner from picUrl, creating one
                    // NetworkImageHolderView per page through the creator. The calls that follow
                    // configure it fluently.
                    convenientBanner.setPages(
                            new CBViewHolderCreator<NetworkImageHolderView>() {
                                @Override
                                public NetworkImageHolderView createHolder() {
                                    return new NetworkImageHolderView();
                                }
                            }, picUrl)
                            //设置指示器
                            .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                            .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                            .setPageTransformer(ConvenientBanner.Transformer.DefaultTransformer);
                    //设置翻页的效果，不需要翻页效果可用不设
                }
            }
        });
    }
        /**
         * An inner, non-static class, so it can read the fragment's adList and start activities
         * through it.
         */
        public class NetworkImageHolderView implements CBPageAdapter.Holder<String> {
        /**
         * Created in createView and reused by UpdateUI for the same page.
         */
        private SimpleDraweeView imageView;
        @Override
        public View createView(Context context) {
            // The hierarchy fades loaded images in over 300 ms. Its transparent placeholder is
            // replaced on the next line by nonet_banner, which shows until the image loads.
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(context.getResources())
                    .setFadeDuration(300)
                    .setPlaceholderImage(new ColorDrawable(Color.TRANSPARENT))
                    .build();
            imageView = new SimpleDraweeView(context,hierarchy);
            imageView.getHierarchy().setPlaceholderImage(R.drawable.nonet_banner);
            return imageView;
        }
        @Override
        public void UpdateUI(Context context, final int position, String data) {
           // data is one entry of picUrl.
           imageView.setImageURI(Uri.parse(data));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                Intent intent = new Intent();
                // position indexes adList at click time. This is only correct while adList has the
                // order picUrl was built from.
                intent.putExtra("bannerUrl",adList.get(position).getAdSrc());
                intent.setClass(getActivity(),WebViewActivity.class);
                startActivity(intent);
                }
            });
        }
    }
    /**
     * One Intent is created up front and used only by branches that launch an activity. The two
     * tab branches ignore it.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()){
            case R.id.edit_search:
                intent.setClass(getActivity(), SearchShopActivity.class);
                startActivity(intent);
                break;
            // Each web entry passes its page under its own extra key (activity, makeMoney,
            // choujiang, inviteFriend), so the receiving activity must read the matching key.
            case R.id.activity:
                intent.setClass(getActivity(), WebViewActivityActivity.class);
                intent.putExtra("activity","http://203.0.113.10:8082/huodong.htm");
                startActivity(intent);
                break;
            case R.id.pickcity:
                intent.setClass(getActivity(), NewCityList.class);
                startActivity(intent);
                break;
            case R.id.message:
                intent.setClass(getActivity(), MyAllMessageActivity.class);
                startActivity(intent);
                break;
            case R.id.geilishangjia:
                // This button and myPocket switch MainActivity tabs instead of opening a new
                // screen.
                MainActivity mainActivity1 = (MainActivity) getActivity();
                mainActivity1.Tab1();//商家信息界面
                break;
            // A stored uid of "0" counts as logged out. The user then gets a centred toast and is
            // sent to LoginActivity instead of the scanner.
            case R.id.scanCode:
                //扫码功能
                if(!AppUtils.getUidByShare(getActivity()).equals("0")) {
                    intent.setClass(getActivity(), MipcaActivityCapture.class);
                    startActivity(intent);
                }else{
                    Toast toast= Toast.makeText(getActivity(), "请登录后操作！", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.myPocket:
                MainActivity mainActivity = (MainActivity) getActivity();
                mainActivity.Tab();//钱包
                break;
            case R.id.makeMoneyMethod:
                intent.setClass(getActivity(),WebViewActivity.class);
                intent.putExtra("makeMoney","http://203.0.113.10:8082/gonglue.htm");
                startActivity(intent);
                break;
            case R.id.home_choujiang:
                intent.setClass(getActivity(),WebViewActivity.class);
                // key is the MD5 of uid, phone and a fixed string, joined in that order. Changing
                // the order or the string changes every key produced.
                intent.putExtra("choujiang","http://203.0.113.10:8082/ChouJiang.aspx?Uid="+AppUtils.getUidByShare(getActivity())
                        +"&phone="+AppUtils.getPhoneByShare(getActivity())
                        +"&key="+AppUtils.md5(AppUtils.getUidByShare(getActivity())+AppUtils.getPhoneByShare(getActivity())+"SIGN_SALT_PLACEHOLDER"));
                startActivity(intent);
                break;
            case R.id.inviteFriend:
                intent.setClass(getActivity(),WebViewActivity.class);
                // The link carries only the uid and no signature.
                intent.putExtra("inviteFriend","http://203.0.113.10:8082/yaoqing.htm?Uid="+AppUtils.getUidByShare(getActivity()));
                startActivity(intent);
                break;
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // Stops the banner's automatic page turning while the fragment is paused.
        convenientBanner.stopTurning();
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Subscribe
    public void onChanged(LocationChanged1 locationChanged1) {
        DebugLog.e("地址改变，更新home");
        //轮播图变化条件
        DebugLog.e("BUS" + APP.cityId + "," +adType);
        DebugLog.e("BUS" + page + "," + APP.lan + "," + APP.lon + "," + APP.cityId + "," + AppUtils.getUidByShare(getActivity()));
        //会根据城市切换，地址列表也切换
        page = 1;
        getAdInfoList(APP.cityId, adType);
        getPullDownShopList(page, APP.lan, APP.lon, APP.cityId, AppUtils.getUidByShare(getActivity()));
    }
    @Subscribe
    public void onLocationChanged(LocationChanged locationChanged) {
        if(locationChanged.getCity().equals("handan")){
            city.setText("邯郸");
            APP.cityId = "1304";
            // The coordinates and area code are blanked, so the reload posts empty lan and lon and
            // the shop list is fetched by city id alone.
            APP.lan = "";
            APP.lon ="";
            APP.areaCode = "";
            page = 1;
            getAdInfoList(APP.cityId, adType);
            getPullDownShopList(page, APP.lan, APP.lon, APP.cityId, AppUtils.getUidByShare(getActivity()));
        }
        if(locationChanged.getCity().equals("shijiazhuang")){
            city.setText("石家庄");
            APP.cityId = "1301";
            APP.lan = "";
            APP.lon ="";
            APP.areaCode = "";
            page = 1;
            getAdInfoList(APP.cityId, adType);
            DebugLog.e(APP.cityId + "," +adType);
            getPullDownShopList(page, APP.lan, APP.lon, APP.cityId, AppUtils.getUidByShare(getActivity()));
           DebugLog.e(page + "," + APP.lan + "," + APP.lon + "," + APP.cityId+","+AppUtils.getUidByShare(getActivity()));
        }
        if(locationChanged.getCity().equals("hengshui")){
            city.setText("衡水");
            APP.cityId = "1311";
            APP.lan = "";
            APP.lon ="";
            APP.areaCode = "";
            page = 1;
            getAdInfoList(APP.cityId, adType);
            getPullDownShopList(page, APP.lan, APP.lon, APP.cityId, AppUtils.getUidByShare(getActivity()));
        }
    }

    /*
    *  置顶
    * */
    @Subscribe
    public void zhiding(String event){
        // Otto delivers every String posted on the bus here, whatever its text, and each one
        // scrolls the inner ScrollView to the top.
        ScrollView scrollView= mPullRefreshScrollView.getRefreshableView();
        scrollView.scrollTo(0, 0);
    }
}
