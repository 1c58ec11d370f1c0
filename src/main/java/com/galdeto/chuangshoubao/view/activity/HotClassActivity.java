/*
 * Shows a paged, pull-to-refresh list of shops that the user can narrow with three drop-down tabs:
 * category, area and sort order. Each tab opens a PopupWindow whose two ListViews drive the
 * choice; a choice writes filter fields on the activity (goodTypeId, goodTypeSenId, shangQCode,
 * juLi, paixu) or the shared APP.areaCode, and then calls getPullDownShopList. That method posts
 * the page number with every filter, and its onAfter either replaces the shown list or appends to
 * it, depending on isUpOrDown, which callers set beforehand. The APP static fields are read at
 * each call, so area choices and city changes pushed through the Otto bus affect the requests that
 * follow.
 */
package com.galdeto.chuangshoubao.view.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.galdeto.chuangshoubao.R;
import com.galdeto.chuangshoubao.adpter.ClassifyMainAdapter;
import com.galdeto.chuangshoubao.adpter.ClassifyMainAreaAdapter;
import com.galdeto.chuangshoubao.adpter.ClassifyMainPaiXuAdapter;
import com.galdeto.chuangshoubao.adpter.ClassifyMoreAdapter;
import com.galdeto.chuangshoubao.adpter.ClassifyMoreAreaAdapter;
import com.galdeto.chuangshoubao.adpter.ShopListAdapter;
import com.galdeto.chuangshoubao.bean.Area;
import com.galdeto.chuangshoubao.bean.AreaList;
import com.galdeto.chuangshoubao.bean.Corp_nfc_list;
import com.galdeto.chuangshoubao.bean.GoodsType;
import com.galdeto.chuangshoubao.bean.GoodsTypelist;
import com.galdeto.chuangshoubao.bean.LocationChanged;
import com.galdeto.chuangshoubao.bean.ShangQuan;
import com.galdeto.chuangshoubao.bean.Shop;
import com.galdeto.chuangshoubao.util.APP;
import com.galdeto.chuangshoubao.util.DebugLog;
import com.galdeto.chuangshoubao.util.JsonUtil;
import com.galdeto.chuangshoubao.util.NetUtils;
import com.galdeto.chuangshoubao.util.OkHttpClientManager;
import com.galdeto.chuangshoubao.util.ProgressDlgUtil;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.okhttp.Request;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

/**
 * 热门分类列表
 */
public class HotClassActivity extends BaseActivity {


    /**
     * Tab containers with their label and arrow views, filled by the view binder; each tab's click
     * handler recolours all three tabs.
     */
    @Bind(R.id.allsort)
    LinearLayout allSort;    //全部分类
    @Bind(R.id.allcity)
    LinearLayout allCity;    //全城
    @Bind(R.id.sort)
    LinearLayout sort;    //智能排序
    @Bind(R.id.allSortText)
    TextView allSortText;
    @Bind(R.id.allcityText)
    TextView allcityText;
    @Bind(R.id.sortText)
    TextView sortText;
    @Bind(R.id.allSortImag)
    ImageView allSortImag;
    @Bind(R.id.allcityImg)
    ImageView allcityImg;
    @Bind(R.id.sort_Img)
    ImageView sort_Img;
    @Bind(R.id.back)
    ImageView back;
    /**
     * Found by id in initView; its inner ListView, kept in listView, holds the shop rows.
     */
    PullToRefreshListView mPullRefreshListView;

    private String lan = APP.lan;  //商家经纬度
    private String lon = APP.lon;
    /**
     * Parent category id sent as GoodsTypeId; an empty string means no category filter, which is
     * what choosing the first category row sets.
     */
    private String goodTypeId = "";  //评论父标签Id
    /**
     * Child category id sent as GoodsTypeSenId; cleared when the first child row or the first
     * parent row is chosen.
     */
    private String goodTypeSenId = "";  //评论子标签Id
    /**
     * Business-area id sent as SqId; it is set only from a sub-row other than the first under a
     * district other than the first area row, and cleared by the other area choices.
     */
    private String shangQCode = "";  //区域商圈编码
    private String areaId = APP.areaCode;  //区域
    private String cityId = APP.cityId;  //区域父级城市id
    /**
     * Sent as JuLi; holds the sqId of a sub-row under the first area row, and is empty when that
     * sub-row's sqId is "0" or when a sub-row of another district is chosen.
     */
    private String juLi = "";  //距离
    /**
     * Merchant-name filter sent as CoName; it starts from the intent extra and is emptied whenever
     * one of the three filter tabs is tapped.
     */
    private String coName = "";  // 商户名称
    /**
     * Sort key sent as PaiXu, one of the ids "0" to "4" built in setPaixuAdapter.
     */
    private String paixu = "0";  // 排序


    /**
     * Backing list of the shop adapter: a replace clears and refills it, a pull-up appends to it,
     * and item clicks index into it.
     */
    private ArrayList<Shop> shopList;  //列表装载集合
    /**
     * Rows from the most recent response; onAfter reads it to choose between showing rows and
     * rolling the page back.
     */
    private ArrayList<Shop> shopListAdd;
    private ShopListAdapter adapter;
    /**
     * 1-based page sent to the server; a pull-up increments it before the request, and onAfter
     * decrements it again if nothing loaded.
     */
    private int page;  //页数

    /**
     * Content views of the three popups, inflated once in initView and handed to showPopwindow on
     * each tab tap.
     */
    private View convertView1;
    private View convertView2;
    private View convertView3;
    private ListView listView;

    //弹出框加载适配器所用变量
    private PopupWindow pop;

    /**
     * First- and second-level lists of the category popup; the pairs below serve the area and sort
     * popups.
     */
    private ListView mainlist1;   //弹出第一层listview
    private ListView morelist1;   //弹出第二层listview

    private ListView mainlist2;
    private ListView morelist2;

    private ListView mainlist3;
    private ListView morelist3;

    private ClassifyMainAdapter mainAdapter;  //第一层适配器
    private ClassifyMoreAdapter moreAdapter;  //第二层适配器

    private ClassifyMainAreaAdapter mainAreaAdapter;
    private ClassifyMoreAreaAdapter moreAreaAdapter;

    /**
     * False for a first load, a pull-down or a new filter choice, which replace the list; true
     * only for a pull-up, which appends. The first load relies on the false default.
     */
    private Boolean isUpOrDown = false;


    /**
     * Filled from the category response and read by row position in the popup click handlers.
     */
    ArrayList<GoodsType> goodsType;  //返回标签数据集合
    ArrayList<Area> areaList;  //返回区域数据集合
    ArrayList<ShangQuan> zhinengpaixun;
    /**
     * Last chosen first-level row of the category popup, highlighted again when that popup's
     * adapter is rebuilt; row 0 is the one that clears the category filter.
     */
    private int parentPosition = 0;
    /**
     * The same for the area popup, where row 0 also decides whether the sub-rows are treated as
     * distance choices.
     */
    private int parentPosition2 = 0;
    /**
     * Chosen row of the sort popup, highlighted again each time setPaixuAdapter rebuilds it.
     */
    private int parentPosition3 = 0;
    private String goodTypeName;


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_main_shop1;
    }

    /**
     * Sets up the list, the popups and the listeners, and sends the first shop request; the
     * listeners share and change the filter fields, so each later request sends the combined
     * current state.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

        // A missing network only produces a toast; the request below still goes out.
        if (!NetUtils.isConnected(context)) {
            showToast("无网络链接！");
        }

        // getStringExtra returns null when the extra is absent, so coName may be null until a
        // filter tab clears it.
        coName = getIntent().getStringExtra("coName");
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);

        shopList = new ArrayList<>();

        // The first load is page 1 with the default sort "0".
        page = 1;
        paixu = "0";

        // The first request passes empty SqId and AreaId, while later ones pass shangQCode and
        // APP.areaCode; isUpOrDown is still false, so its result replaces the list.
        printParamList();

        //请求首页列表数据
        getPullDownShopList(page, APP.lan, APP.lon, goodTypeId, goodTypeSenId, "", "", APP.cityId, juLi, coName, paixu);

        // Inflated without a parent because each one becomes the whole content of a PopupWindow.
        convertView1 = LayoutInflater.from(context).inflate(R.layout.fragment_shop_popwindow1, null);
        convertView2 = LayoutInflater.from(context).inflate(R.layout.fragment_shop_popwindow2, null);
        convertView3 = LayoutInflater.from(context).inflate(R.layout.fragment_shop_popwindow3, null);

        mainlist1 = (ListView) convertView1.findViewById(R.id.classify_mainlist);
        morelist1 = (ListView) convertView1.findViewById(R.id.classify_morelist);

        mainlist2 = (ListView) convertView2.findViewById(R.id.classify_mainlist);
        morelist2 = (ListView) convertView2.findViewById(R.id.classify_morelist);

        mainlist3 = (ListView) convertView3.findViewById(R.id.classify_mainlist);
        morelist3 = (ListView) convertView3.findViewById(R.id.classify_morelist);

        // The adapter and the item-click listener go on this inner ListView, not on the
        // pull-to-refresh wrapper.
        listView = mPullRefreshListView.getRefreshableView();

        //设置上拉加载为默认样式
        mPullRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多");
        mPullRefreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在载入");
        mPullRefreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载");


        //设置listView的item点击事件监听
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards against taps before any shop has loaded. Rows are read at position - 1,
                // so list position 1 maps to shopList index 0; that shop's coId and cropUid are
                // passed to ShopDetailActivity.
                if (shopList.size() != 0) {
                    Intent intent = new Intent();
                    intent.setClass(context, ShopDetailActivity.class);
                    intent.putExtra("coId", shopList.get(position - 1).getCoid());
                    intent.putExtra("cropUid", shopList.get(position - 1).getCropUId());
                    startActivity(intent);
                }
            }
        });


        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down restarts at page 1 with isUpOrDown false, so onAfter replaces the
                // list instead of appending to it.
                page = 1;
                isUpOrDown = false;
                printParamList();
                //下拉刷新
                getPullDownShopList(page, APP.lan, APP.lon, goodTypeId, goodTypeSenId, shangQCode, APP.areaCode, APP.cityId, juLi, coName, paixu);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: after pages 1 and 2 are shown, page becomes 3; if page 3 returns
                // nothing, onAfter sets it back to 2.
                isUpOrDown = true;
                //上拉加载更多
                page++;
                printParamList();
                getPullDownShopList(page, APP.lan, APP.lon, goodTypeId, goodTypeSenId, shangQCode, APP.areaCode, APP.cityId, juLi, coName, paixu);
            }
        });


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        //全部分类 点击事件
        allSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a filter tab drops the merchant-name filter that came with the intent.
                coName = "";
                // The tapped tab turns orange with the pressed arrow, and the other two go back to
                // black.
                allSortText.setTextColor(getResources().getColor(R.color.my_orange));
                allSortImag.setBackgroundDrawable(getResources().getDrawable(R.drawable.triangle_icon_press));
                allcityText.setTextColor(getResources().getColor(R.color.my_black));
                allcityImg.setBackgroundDrawable(getResources().getDrawable(R.drawable.triangle_icon));
                sortText.setTextColor(getResources().getColor(R.color.my_black));
                sort_Img.setBackgroundDrawable(getResources().getDrawable(R.drawable.triangle_icon));

                //请求标签数据
                OkHttpClientManager.postAsyn(getResources().getString(R.string.url_getGoodTypeList),
                        new OkHttpClientManager.Param[]{
                                new OkHttpClientManager.Param("ParentId ", ""),
                                new OkHttpClientManager.Param("IsCorp", "")},
                        new OkHttpClientManager.ResultCallback<String>() {
                            @Override
                            public void onError(Request request, Exception e) {
                            }

                            @Override
                            public void onResponse(String response) {
                                // A response that does not parse leaves goodsType as it was,
                                // either from the previous opening or still null.
                                GoodsTypelist list = JsonUtil.fromJson(response, new TypeToken<GoodsTypelist>() {
                                });
                                if (list != null) {
                                    goodsType = new ArrayList<GoodsType>();
                                    goodsType = list.getGoodsTypeList();
                                }
                            }

                            @Override
                            public void onBefore(Request request) {

                                // The dialog opened here is closed at the end of onAfter.
                                ProgressDlgUtil.showProgressDlg("加载中...", context);
                            }

                            @Override
                            public void onAfter() {
                                // The adapter, the highlight and the click listeners are rebuilt
                                // from goodsType at each opening, replacing those of the previous
                                // one.
                                mainAdapter = new ClassifyMainAdapter(context, goodsType);
                                //          普通适配器
                                mainlist1.setAdapter(mainAdapter);
                                // Restores the highlight of the row chosen in an earlier opening.
                                mainAdapter.setSelectItem(parentPosition);

                                mainlist1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int Position, long id) {
                                        // Example: tapping row 2 sets goodTypeId to that row's id
                                        // and shows its children in morelist1, and the popup stays
                                        // open until a child is tapped. Tapping row 0 instead
                                        // closes the popup and loads with no category filter.
                                        parentPosition = Position;
                                        mainAdapter.setSelectItem(Position);
                                        mainAdapter.notifyDataSetChanged();
                                        // Set for every row; the row-0 branch below overwrites it
                                        // with an empty string.
                                        goodTypeId = goodsType.get(Position).getGoodTypeId();  //评论父标签Id
                                        page = 1;
                                        moreAdapter = new ClassifyMoreAdapter(context, goodsType.get(Position).getGoodsSecondList().getGoodsTypeList());
                                        // Row 0 has no second level: the child list is emptied and
                                        // the tab label takes row 0's name.
                                        if (parentPosition == 0) {
                                            morelist1.setAdapter(null);
                                            pop.dismiss();
                                            allSortText.setText(goodsType.get(Position).getGoodTypeName());

                                            //第一层 不跟第二层联动 ，点击后则加载数据。
                                            printParamList();
                                            isUpOrDown = false;
                                            goodTypeSenId = "";
                                            goodTypeId = "";
                                            getPullDownShopList(page, APP.lan, APP.lon, goodTypeId, goodTypeSenId, shangQCode, APP.areaCode, APP.cityId, juLi, coName, paixu);
                                        } else {

                                            // moreAdapter wraps the tapped row's children, and the
                                            // new listener replaces the one left from a previously
                                            // tapped parent row.
                                            morelist1.setAdapter(moreAdapter);
                                            moreAdapter.notifyDataSetChanged();

                                            morelist1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                @Override
                                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                    moreAdapter.setSelectItem(position);
                                                    moreAdapter.notifyDataSetChanged();
                                                    //消失弹出选框
                                                    pop.dismiss();
                                                    // The parent is read through parentPosition, the
                                                    // parent row tapped last. Child row 0 stands for the
                                                    // whole parent: the child id is cleared and the
                                                    // label shows the parent's name, so only GoodsTypeId
                                                    // filters the list.
                                                    goodTypeSenId = goodsType.get(parentPosition).getGoodsSecondList().getGoodsTypeList().get(position).getGoodTypeId();  //评论子标签Id
                                                    if (position == 0) {
                                                        goodTypeSenId = "";
                                                        allSortText.setText(goodsType.get(parentPosition).getGoodTypeName());
                                                    } else {
                                                        allSortText.setText(goodsType.get(parentPosition).getGoodsSecondList().getGoodsTypeList().get(position).getGoodTypeName());
                                                    }
                                                    printParamList();
                                                    isUpOrDown = false;
                                                    getPullDownShopList(page, APP.lan, APP.lon, goodTypeId, goodTypeSenId, shangQCode, APP.areaCode, APP.cityId, juLi, coName, paixu);
                                                }
                                            });
                                        }
                                    }
                                });
                                // Single choice mode lets the list itself track one checked row.
                                mainlist1.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                                ProgressDlgUtil.stopProgressDlg();
                            }
                        });


                // The popup opens right away; its lists are filled when the response arrives.
                showPopwindow(allSort, convertView1);
            }
        });

        //全城 点击事件
        allCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coName = "";
                allSortText.setTextColor(getResources().getColor(R.color.my_black));
                allSortImag.setBackgroundDrawable(getResources().getDrawable(R.drawable.triangle_icon));
                allcityText.setTextColor(getResources().getColor(R.color.my_orange));
                allcityImg.setBackgroundDrawable(getResources().getDrawable(R.drawable.triangle_icon_press));
                sortText.setTextColor(getResources().getColor(R.color.my_black));
                sort_Img.setBackgroundDrawable(getResources().getDrawable(R.drawable.triangle_icon));

                //请求区域数据
                OkHttpClientManager.postAsyn(getResources().getString(R.string.url_getAreaList),
                        new OkHttpClientManager.Param[]{
                                new OkHttpClientManager.Param("AreaCode", APP.cityId)},
                        new OkHttpClientManager.ResultCallback<String>() {
                            @Override
                            public void onError(Request request, Exception e) {
                            }

                            @Override
                            public void onResponse(String response) {
                                // The request that produced this response posted APP.cityId as
                                // AreaCode, so the rows are the districts of the current city.
                                AreaList list = JsonUtil.fromJson(response, new TypeToken<AreaList>() {
                                });
                                if (list != null) {
                                    areaList = new ArrayList<Area>();
                                    areaList = list.getAreaList();
                                }
                            }

                            @Override
                            public void onBefore(Request request) {

                                ProgressDlgUtil.showProgressDlg("加载中...", context);
                            }

                            @Override
                            public void onAfter() {
                                // Rebuilt at each opening like the category popup, with the
                                // highlight restored from parentPosition2.
                                mainAreaAdapter = new ClassifyMainAreaAdapter(context, areaList);
                                //          普通适配器
                                mainlist2.setAdapter(mainAreaAdapter);
                                mainAreaAdapter.setSelectItem(parentPosition2);
                                // Without area data, only the empty first-level adapter is set and
                                // no click listeners are attached.
                                if (areaList != null) {
                                    // When the last chosen area row is row 0, its sub-rows are
                                    // shown at once so they can be picked without first tapping
                                    // row 0; for any other row, the second list waits for a
                                    // first-level tap.
                                    if (parentPosition2 == 0) {
                                        moreAreaAdapter = new ClassifyMoreAreaAdapter(context, areaList.get(0).getShangQuanList().getShangQuanList());
                                        morelist2.setAdapter(moreAreaAdapter);
                                        moreAreaAdapter.notifyDataSetChanged();
                                        morelist2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                moreAreaAdapter.setSelectItem(position);
                                                moreAreaAdapter.notifyDataSetChanged();
                                                //消失弹出选框
                                                pop.dismiss();
                                                page = 1;
                                                // Under row 0, a sub-row's sqId is a distance value:
                                                // "0" clears the distance filter and any other sqId
                                                // is sent as JuLi. Both cases clear APP.areaCode and
                                                // shangQCode, so no district filter is left.
                                                if (areaList.get(parentPosition2).getShangQuanList().getShangQuanList().get(position).getSqId().equals("0")) {
                                                    juLi = "";
                                                    APP.areaCode = "";
                                                    shangQCode = "";
                                                    allcityText.setText(areaList.get(parentPosition2).getShangQuanList().getShangQuanList().get(position).getsName());
                                                } else {
                                                    juLi = areaList.get(parentPosition2).getShangQuanList().getShangQuanList().get(position).getSqId();
                                                    APP.areaCode = "";
                                                    shangQCode = "";
                                                    allcityText.setText(areaList.get(parentPosition2).getShangQuanList().getShangQuanList().get(position).getsName());
                                                }
                                                printParamList();
                                                isUpOrDown = false;
                                                getPullDownShopList(page, APP.lan, APP.lon, goodTypeId, goodTypeSenId, shangQCode, APP.areaCode, APP.cityId, juLi, coName, paixu);
                                            }
                                        });

                                    }

                                    mainlist2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int Position, long id) {
                                            // Tapping a district remembers it, shows its sub-rows
                                            // and sets APP.areaCode to its getId(); this shared
                                            // value goes out with the later requests until another
                                            // choice changes it.
                                            parentPosition2 = Position;
                                            mainAreaAdapter.setSelectItem(Position);
                                            mainAreaAdapter.notifyDataSetChanged();
                                            APP.areaCode = areaList.get(Position).getId();
                                            moreAreaAdapter = new ClassifyMoreAreaAdapter(context, areaList.get(Position).getShangQuanList().getShangQuanList());
                                            morelist2.setAdapter(moreAreaAdapter);
                                            moreAreaAdapter.notifyDataSetChanged();
                                            // The new listener captures Position, so its sub-row
                                            // taps refer to the district that was tapped when it
                                            // was attached.
                                            morelist2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                @Override
                                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                    moreAreaAdapter.setSelectItem(position);
                                                    moreAreaAdapter.notifyDataSetChanged();

                                                    // Under area row 0, a sqId of "0" clears all
                                                    // location filters and any other sqId becomes JuLi;
                                                    // under any other district the third branch applies,
                                                    // and APP.areaCode stays as the first-level tap set
                                                    // it.
                                                    if (Position == 0 && areaList.get(Position).getShangQuanList().getShangQuanList().get(position).getSqId().equals("0")) {
                                                        juLi = "";
                                                        APP.areaCode = "";
                                                        shangQCode = "";
                                                    } else if (Position == 0) {
                                                        juLi = areaList.get(Position).getShangQuanList().getShangQuanList().get(position).getSqId();
                                                        APP.areaCode = "";
                                                        shangQCode = "";
                                                    } else {
                                                        // For a real district the sqId is sent as SqId. The
                                                        // distance value set under row 0 is cleared.
                                                        juLi = "";
                                                        shangQCode = areaList.get(Position).getShangQuanList().getShangQuanList().get(position).getSqId();
                                                    }
                                                    // Sub-row 0 of a real district selects the whole
                                                    // district: APP.areaCode switches to the row's
                                                    // getAreaCode(), SqId is cleared, and the label
                                                    // shows the district's name. Example: district row 3
                                                    // with sub-row 0 sends an empty SqId and that
                                                    // district's area code.
                                                    if (Position != 0 && position == 0) {
                                                        APP.areaCode = areaList.get(Position).getAreaCode();
                                                        shangQCode = "";
                                                        allcityText.setText(areaList.get(Position).getName());
                                                    } else {
                                                        allcityText.setText(areaList.get(Position).getShangQuanList().getShangQuanList().get(position).getsName());
                                                    }

                                                    //消失弹出选框
                                                    pop.dismiss();
                                                    page = 1;
                                                    printParamList();
                                                    isUpOrDown = false;
                                                    getPullDownShopList(page, APP.lan, APP.lon, goodTypeId, goodTypeSenId, shangQCode, APP.areaCode, APP.cityId, juLi, coName, paixu);
                                                }
                                            });
                                        }
                                    });
                                }
                                mainlist2.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                                ProgressDlgUtil.stopProgressDlg();
                            }
                        });
                showPopwindow(allCity, convertView2);
            }
        });

        //智能排序 点击事件
        sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coName = "";
                allSortText.setTextColor(getResources().getColor(R.color.my_black));
                allSortImag.setBackgroundDrawable(getResources().getDrawable(R.drawable.triangle_icon));
                allcityText.setTextColor(getResources().getColor(R.color.my_black));
                allcityImg.setBackgroundDrawable(getResources().getDrawable(R.drawable.triangle_icon));
                sortText.setTextColor(getResources().getColor(R.color.my_orange));
                sort_Img.setBackgroundDrawable(getResources().getDrawable(R.drawable.triangle_icon_press));

                // The sort options are fixed, so no request is made; the list is rebuilt each time
                // before the popup opens.
                setPaixuAdapter();
                showPopwindow(sort, convertView3);
            }
        });


    }

    /**
     * Fills the sort popup's second list with five fixed options, each a ShangQuan holding an id
     * and a label; the chosen option's id becomes paixu and is sent as PaiXu.
     */
    private void setPaixuAdapter() {
        ShangQuan paixu0 = new ShangQuan("0", "智能排序");
        ShangQuan paixu1 = new ShangQuan("1", "好评优先");
        ShangQuan paixu2 = new ShangQuan("2", "离我最近");
        ShangQuan paixu3 = new ShangQuan("3", "人均最低");
        ShangQuan paixu4 = new ShangQuan("4", "给利指数");
        zhinengpaixun = new ArrayList<>();
        zhinengpaixun.add(paixu0);
        zhinengpaixun.add(paixu1);
        zhinengpaixun.add(paixu2);
        zhinengpaixun.add(paixu3);
        zhinengpaixun.add(paixu4);

        ClassifyMainPaiXuAdapter adapter = new ClassifyMainPaiXuAdapter(context, zhinengpaixun);
        morelist3.setAdapter(adapter);
        // Highlights the option chosen last; parentPosition3 starts at 0, the default sort.
        adapter.setSelectItem(parentPosition3);
        adapter.notifyDataSetChanged();
        morelist3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: tapping index 2 sets paixu to "2", puts its label on the tab, and
                // reloads page 1, replacing the list, while the other filters stay as they are.
                parentPosition3 = position;

                sortText.setText(zhinengpaixun.get(position).getsName());
                page = 1;
                paixu = zhinengpaixun.get(position).getSqId();
                pop.dismiss();
                printParamList();
                isUpOrDown = false;
                getPullDownShopList(page, APP.lan, APP.lon, goodTypeId, goodTypeSenId, shangQCode, APP.areaCode, APP.cityId, juLi, coName, paixu);
            }
        });
    }

    /**
     * Opens a new PopupWindow over the given content view below anchor and stores it in pop, the
     * field that the selection handlers dismiss. Each call builds a fresh window, while the
     * content view is reused across calls.
     */
    private void showPopwindow(final LinearLayout anchor, View convertView) {
        // Full width and height, and focusable through the last argument.
        pop = new PopupWindow(convertView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        pop.setTouchable(true);
        pop.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0xA0000000);
        pop.setBackgroundDrawable(dw);

        // Shown below the anchor, offset 18 pixels down and none sideways.
        pop.showAsDropDown(anchor, 0, 18);


        // Touches that the lists inside do not take reach the content view, which closes the
        // popup; returning true consumes them.
        convertView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // pop may already be closed, or null after an earlier touch, so both are checked
                // before dismissing.
                if (pop != null && pop.isShowing()) {
                    pop.dismiss();
                    pop = null;
                }
                return true;
            }
        });
    }


    /**
     * Posts the page and all filters to the shop-list URL and shows the result in the list.
     * Callers pass the APP location fields and the filter fields as they stand at call time, and
     * set isUpOrDown first, because onAfter reads that field to choose between replace and append.
     * The parameters shadow fields of the same names.
     */
    private void getPullDownShopList(int page, String lan, String lon, String goodTypeId, String goodTypeSenId,
                                     String shangQCode, String areaId, String cityId, String juli, String coName, String paiXu) {

        // Cleared before each request so that onAfter never reuses rows from an earlier request.
        shopListAdd = null;
        OkHttpClientManager.postAsyn(getResources().getString(R.string.url_getShopList),
                new OkHttpClientManager.Param[]{
                        new OkHttpClientManager.Param("page", String.valueOf(page)),
                        new OkHttpClientManager.Param("lan", lan),
                        new OkHttpClientManager.Param("lon", lon),
                        new OkHttpClientManager.Param("GoodsTypeId", goodTypeId),  //   评论标签  父
                        new OkHttpClientManager.Param("GoodsTypeSenId", goodTypeSenId),   //评论标签  子
                        new OkHttpClientManager.Param("SqId", shangQCode),   //商圈
                        new OkHttpClientManager.Param("AreaId", areaId),   //区域
                        new OkHttpClientManager.Param("CityId", cityId),   //城市id
                        new OkHttpClientManager.Param("JuLi", juli),   //距离
                        new OkHttpClientManager.Param("CoName", coName),  // 商户名称
                        new OkHttpClientManager.Param("PaiXu", paiXu)},
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // A failure is only printed; no toast appears.
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response) {
                        // A response that does not parse leaves shopListAdd null, as it was set
                        // before the request.
                        Corp_nfc_list list = JsonUtil.fromJson(response, new TypeToken<Corp_nfc_list>() {
                        });
                        if (list != null) {
                            shopListAdd = new ArrayList<>();
                            shopListAdd = list.getList();
                        }
                    }

                    @Override
                    public void onAfter() {
                        // When nothing has loaded, a pull-up, or a first load, asks for the same
                        // page again next time.
                        if (shopListAdd != null) {
                            if (isUpOrDown && adapter != null) {
                                shopList.addAll(shopListAdd);
                                // Appending reuses the adapter that the first replace created; a
                                // pull-up before any list was shown replaces instead.
                                adapter.notifyDataSetChanged();
                                mPullRefreshListView.onRefreshComplete();
                            } else {
                                // For a replace, shopList is cleared and refilled in place, and a
                                // new adapter is built on it and set on the list.
                                shopList.clear();
                                shopList.addAll(shopListAdd);
                                adapter = new ShopListAdapter(context, shopList);
                                listView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                mPullRefreshListView.onRefreshComplete();
                            }
                        } else {
                            if (isUpOrDown || adapter == null) {
                                // Here page is the parameter, so the field is named in full.
                                // Example: a pull-up moved page from 2 to 3 and got nothing, so
                                // the field goes back to 2; a failed pull-down at page 1 with a
                                // list already shown leaves page at 1.
                                HotClassActivity.this.page--;
                            }
                            // The refresh indicator is stopped in every branch.
                            mPullRefreshListView.onRefreshComplete();
                        }
                    }
                });
    }

    /**
     * 切换城市
     */
    @Subscribe
    public void onLocationChanged(LocationChanged locationChanged) {
        // Otto calls this for a posted LocationChanged event. Each of the three known city keys
        // sets APP.cityId to a fixed code, clears the shared coordinates and district, and reloads
        // page 1, replacing the list; any other key changes nothing.
        if (locationChanged.getCity().equals("handan")) {
            APP.cityId = "1304";
            // With lan and lon cleared, the request sends empty coordinates for the new city.
            APP.lan = "";
            APP.lon = "";
            APP.areaCode = "";
            page = 1;
            isUpOrDown = false;
            printParamList();
            // The filters are kept; the list starts again at page 1 in the new city.
            getPullDownShopList(page, APP.lan, APP.lon, goodTypeId, goodTypeSenId, shangQCode, APP.areaCode, APP.cityId, juLi, coName, paixu);
        }
        // The same steps as above, with a different city code.
        if (locationChanged.getCity().equals("shijiazhuang")) {
            APP.cityId = "1301";
            APP.lan = "";
            APP.lon = "";
            APP.areaCode = "";
            page = 1;
            isUpOrDown = false;
            printParamList();
            getPullDownShopList(page, APP.lan, APP.lon, goodTypeId, goodTypeSenId, shangQCode, APP.areaCode, APP.cityId, juLi, coName, paixu);
        }
        if (locationChanged.getCity().equals("hengshui")) {
            APP.cityId = "1311";
            APP.lan = "";
            APP.lon = "";
            APP.areaCode = "";
            page = 1;
            isUpOrDown = false;
            printParamList();
            getPullDownShopList(page, APP.lan, APP.lon, goodTypeId, goodTypeSenId, shangQCode, APP.areaCode, APP.cityId, juLi, coName, paixu);
        }
    }


    /**
     * Logs through DebugLog.e the values that the next request will send, reading the APP fields
     * at call time; callers run it just before getPullDownShopList.
     */
    private void printParamList() {
        DebugLog.e("page:" + page + ",lan:" + APP.lan + ",lon:" + APP.lon + ",goodTypeId:" + goodTypeId + ",goodTypeSenId:" + goodTypeSenId
                + ",shangQCode:" + shangQCode + ",areaId:" + APP.areaCode + ",cityId:" + APP.cityId + ",juli" + juLi + ",coName:" + coName + ",paixu:" + paixu);
    }

}
