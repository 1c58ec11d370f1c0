/*
 * Shows a paged list of shops fetched from the server and lets the user narrow it by category,
 * area and sort order. Every load goes through getPullDownShopList, which posts the filters it is
 * given and, when the result arrives, either appends rows or replaces them according to
 * isUpOrDown. The filters live partly in this fragment's fields and partly in static APP fields.
 * Tab selections, pull gestures and Otto location events set page and isUpOrDown, change filters
 * where they apply, then request again. The category and area tabs fetch their two-level lists
 * from the server each time they are opened, while the sort tab builds its list locally.
 */
package com.galdeto.chuangshoubao.view.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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
import com.galdeto.chuangshoubao.bean.LocationChanged1;
import com.galdeto.chuangshoubao.bean.ShangQuan;
import com.galdeto.chuangshoubao.bean.Shop;
import com.galdeto.chuangshoubao.util.APP;
import com.galdeto.chuangshoubao.util.DebugLog;
import com.galdeto.chuangshoubao.util.JsonUtil;
import com.galdeto.chuangshoubao.util.NetUtils;
import com.galdeto.chuangshoubao.util.OkHttpClientManager;
import com.galdeto.chuangshoubao.util.ProgressDlgUtil;
import com.galdeto.chuangshoubao.view.activity.MainActivity;
import com.galdeto.chuangshoubao.view.activity.SearchShopActivity;
import com.galdeto.chuangshoubao.view.activity.ShopDetailActivity;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.okhttp.Request;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

/**
 * Loads read lan, lon, areaCode and cityId from APP at call time rather than from the same-named
 * fields here, so any change to those APP fields changes what the next load sends.
 */
public class MainShopFragment extends BaseFragment {
    @Bind(R.id.allsort)
    LinearLayout allSort;
    @Bind(R.id.allcity)
    LinearLayout allCity;
    @Bind(R.id.sort)
    LinearLayout sort;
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
    @Bind(R.id.search)
    ImageView search;
    /**
     * Not bound by annotation: initView looks it up from rootView and takes the inner list from
     * getRefreshableView.
     */
    PullToRefreshListView mPullRefreshListView;
    @Bind(R.id.emptyView)
    TextView emptyView;

    private ShopListAdapter adapter;
    private PopupWindow pop;
    private View convertView1;
    private View convertView2;
    private View convertView3;
    private ClassifyMainAdapter mainAdapter;
    private ClassifyMoreAdapter moreAdapter;
    private ClassifyMainAreaAdapter mainAreaAdapter;
    private ClassifyMoreAreaAdapter moreAreaAdapter;
    private String lan = APP.lan;
    private String lon = APP.lon;
    private String goodTypeId = "";
    private String goodTypeSenId = "";
    private String shangQCode = "";
    private String areaId = APP.areaCode;
    private String cityId = APP.cityId;
    private String juLi = "";
    private String coName = "";
    /**
     * Holds the sqId of the chosen sort option, which is sent as PaiXu; "0" matches the id of the
     * first option built in setPaixuAdapter.
     */
    private String paixu = "0";
    private ListView mainlist1;
    private ListView mainlist2;
    private ListView morelist1;
    private ListView morelist2;
    private ListView mainlist3;
    private ListView morelist3;
    //判断是上拉加载 true，还是下拉刷新     false
    private Boolean isUpOrDown = false;
    ArrayList<GoodsType> goodsType; //父类分类
    ArrayList<Area> areaList;
    ArrayList<ShangQuan> zhinengpaixun;
    /**
     * Remembered rows of the category, area and sort top lists, restored as the highlighted row
     * each time a popup's adapter is rebuilt; the sub-list click handlers also read parentPosition
     * and parentPosition2 to find their parent row.
     */
    private int parentPosition = 0, parentPosition2 = 0, parentPosition3 = 0;
    /**
     * 1-based page number sent to the server. A pull-down reload sets it to 1 and each pull-up
     * adds 1, taken back when nothing arrives.
     */
    private int page;

    private ListView listView;
    /**
     * Created once in initView and afterwards changed only in place, so the adapter and the row
     * click handler work on the same list instance.
     */
    private ArrayList<Shop> shopList;
    /**
     * Result of the latest shop request only. It is cleared before each request, so after a
     * failed or unparseable response it stays null.
     */
    private ArrayList<Shop> shopListAdd;
    private String goodTypeName;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_main_shop;
    }

    @Override
    protected void initView() {
        // Without a connection only a toast is shown; setup and the first request still go ahead.
        if (!NetUtils.isConnected(getActivity())) {
            showToast("无网络链接！");
        }
        mPullRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);
        shopList = new ArrayList<Shop>();

        // The first load passes empty strings for the district and area arguments instead of
        // shangQCode and APP.areaCode, unlike every later load.
        page = 1;
        paixu = "0";
        printParamList();
        getPullDownShopList(page, APP.lan, APP.lon, goodTypeId, goodTypeSenId, "", "", APP.cityId, juLi, coName, paixu);

        // The three popup contents are inflated once here and reused; only their adapters and
        // click listeners are replaced each time a tab is opened.
        convertView1 = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_shop_popwindow1, null);
        convertView2 = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_shop_popwindow2, null);
        convertView3 = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_shop_popwindow3, null);
        mainlist1 = (ListView) convertView1.findViewById(R.id.classify_mainlist);
        morelist1 = (ListView) convertView1.findViewById(R.id.classify_morelist);

        mainlist2 = (ListView) convertView2.findViewById(R.id.classify_mainlist);
        morelist2 = (ListView) convertView2.findViewById(R.id.classify_morelist);

        mainlist3 = (ListView) convertView3.findViewById(R.id.classify_mainlist);
        morelist3 = (ListView) convertView3.findViewById(R.id.classify_morelist);

        // Adapters, the empty view and row clicks attach to this inner ListView, not to the
        // pull-to-refresh wrapper.
        listView = mPullRefreshListView.getRefreshableView();
        // getLoadingLayoutProxy(false, true) addresses only the bottom loading layout, so these
        // labels apply to pull-up.
        mPullRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多");
        mPullRefreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在载入");
        mPullRefreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载");
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The shopList index is the row position minus one; for example, tapping position
                // 1 opens the shop at index 0. The size check only guards the empty list.
                if (shopList.size() != 0) {
                    Intent intent = new Intent();
                    intent.setClass((MainActivity) getActivity(), ShopDetailActivity.class);
                    intent.putExtra("coId", shopList.get(position - 1).getCoid());
                    intent.putExtra("cropUid", shopList.get(position - 1).getCropUId());
                    startActivity(intent);
                }
            }
        });
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down always restarts at page 1 with isUpOrDown false, so its result
                // replaces the rows.
                page = 1;
                isUpOrDown = false;
                printParamList();
                getPullDownShopList(page, APP.lan, APP.lon, goodTypeId, goodTypeSenId, shangQCode, APP.areaCode, APP.cityId, juLi, coName, paixu);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                isUpOrDown = true;
                // The page is advanced before the request, and the response handler steps it back
                // if nothing arrives. For example, from page 3 a pull-up asks for 4; if that fails
                // to parse, page returns to 3 and the next pull-up asks for 4 again.
                page = page + 1;
                printParamList();
                getPullDownShopList(page, APP.lan, APP.lon, goodTypeId, goodTypeSenId, shangQCode, APP.areaCode, APP.cityId, juLi, coName, paixu);
            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchShopActivity.class));
            }
        });
        allSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Highlights this tab's text and arrow and resets the other two tabs; the area and
                // sort tabs do the same for themselves.
                allSortText.setTextColor(getResources().getColor(R.color.my_orange));
                allSortImag.setBackgroundDrawable(getResources().getDrawable(R.drawable.triangle_icon_press));
                allcityText.setTextColor(getResources().getColor(R.color.my_black));
                allcityImg.setBackgroundDrawable(getResources().getDrawable(R.drawable.triangle_icon));
                sortText.setTextColor(getResources().getColor(R.color.my_black));
                sort_Img.setBackgroundDrawable(getResources().getDrawable(R.drawable.triangle_icon));
                // The category tree is fetched again on every tap, while the popup is shown
                // straight away below, so its lists fill in only when onAfter runs.
                OkHttpClientManager.postAsyn(getResources().getString(R.string.url_getGoodTypeList), new OkHttpClientManager.Param[]{
                                new OkHttpClientManager.Param("ParentId ", ""),
                                new OkHttpClientManager.Param("IsCorp", "")
                        }
                        , new OkHttpClientManager.ResultCallback<String>() {

                            @Override
                            public void onError(Request request, Exception e) {
                            }

                            @Override
                            public void onResponse(String response) {

                                GoodsTypelist list = JsonUtil.fromJson(response,
                                        new TypeToken<GoodsTypelist>() {
                                        });
                                // A null parse result leaves goodsType as it was, so the popup
                                // then shows the list from an earlier response, or null if none
                                // has arrived yet.
                                if (list != null) {
                                    goodsType = new ArrayList<GoodsType>();
                                    goodsType = list.getGoodsTypeList();
                                }
                            }

                            @Override
                            public void onBefore(Request request) {
                                ProgressDlgUtil.showProgressDlg("加载中...", getActivity());
                            }

                            @Override
                            public void onAfter() {
                                // Adapters and listeners are rebuilt on each response, so row
                                // clicks read the goodsType of the latest response.
                                mainAdapter = new ClassifyMainAdapter(getActivity(), goodsType);
                                mainlist1.setAdapter(mainAdapter);
                                mainAdapter.setSelectItem(parentPosition);
                                mainlist1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, final int Position, long id) {
                                        // parentPosition is stored before the sub-list is wired,
                                        // because the sub-list handler reads this field rather
                                        // than the captured Position.
                                        parentPosition = Position;
                                        mainAdapter.setSelectItem(Position);
                                        mainAdapter.notifyDataSetChanged();
                                        // goodTypeId is taken from the tapped row before the row-0
                                        // check, and that branch clears it again.
                                        goodTypeId = goodsType.get(Position).getGoodTypeId();

                                        page = 1;
                                        // The sub-list adapter is built before the row-0 check, so
                                        // every parent row, row 0 included, needs a non-null
                                        // second-level list.
                                        moreAdapter = new ClassifyMoreAdapter(getActivity(), goodsType.get(Position).getGoodsSecondList().getGoodsTypeList());
                                        // Parent row 0 has no sub-choices here: both category ids
                                        // are cleared, the sub-list is emptied and the shop list
                                        // reloads at once.
                                        if (parentPosition == 0) {
                                            morelist1.setAdapter(null);
                                            pop.dismiss();
                                            allSortText.setText(goodsType.get(Position).getGoodTypeName());
                                            printParamList();
                                            isUpOrDown = false;
                                            goodTypeSenId = "";
                                            goodTypeId = "";
                                            getPullDownShopList(page, APP.lan, APP.lon, goodTypeId, goodTypeSenId, shangQCode, APP.areaCode, APP.cityId, juLi, coName, paixu);
                                            return;
                                        }
                                        // For other parents the sub-list shows their second-level
                                        // types, and nothing reloads until a sub-row is chosen.
                                        morelist1.setAdapter(moreAdapter);
                                        moreAdapter.notifyDataSetChanged();
                                        morelist1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                                                moreAdapter.setSelectItem(position);
                                                //当前界面右半部分的ListView的adapter会跟着我们的点击而数据更新。
                                                moreAdapter.notifyDataSetChanged();
                                                pop.dismiss();
                                                // The sub-row's id is read first and then cleared
                                                // for row 0, which stands for the whole parent
                                                // category and labels the tab with the parent's
                                                // name.
                                                goodTypeSenId = goodsType.get(parentPosition).getGoodsSecondList().getGoodsTypeList().get(position).getGoodTypeId();
                                                if (position == 0) {
                                                    goodTypeSenId = "";
                                                    allSortText.setText(goodsType.get(parentPosition).getGoodTypeName());
                                                } else {
                                                    allSortText.setText(goodsType.get(parentPosition).getGoodsSecondList().getGoodsTypeList().get(position).getGoodTypeName());
                                                }
                                                printParamList();
                                                isUpOrDown = false;
                                                // page was already set to 1 when the parent row was
                                                // chosen, and goodTypeId still holds that parent's
                                                // id.
                                                getPullDownShopList(page, APP.lan, APP.lon, goodTypeId, goodTypeSenId, shangQCode, APP.areaCode, APP.cityId, juLi, coName, paixu);
                                            }
                                        });
                                    }
                                });
                                mainlist1.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                                ProgressDlgUtil.stopProgressDlg();
                            }
                        });
                showPopwindow(allSort, convertView1);
            }
        });
        allCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allSortText.setTextColor(getResources().getColor(R.color.my_black));
                allSortImag.setBackgroundDrawable(getResources().getDrawable(R.drawable.triangle_icon));
                allcityText.setTextColor(getResources().getColor(R.color.my_orange));
                allcityImg.setBackgroundDrawable(getResources().getDrawable(R.drawable.triangle_icon_press));
                sortText.setTextColor(getResources().getColor(R.color.my_black));
                sort_Img.setBackgroundDrawable(getResources().getDrawable(R.drawable.triangle_icon));
                // Area data is requested for the current APP.cityId, so after a city change this
                // tab lists that city's areas.
                OkHttpClientManager.postAsyn(getResources().getString(R.string.url_getAreaList), new OkHttpClientManager.Param[]{
                                new OkHttpClientManager.Param("AreaCode", APP.cityId),
                        }
                        , new OkHttpClientManager.ResultCallback<String>() {

                            @Override
                            public void onError(Request request, Exception e) {
                            }

                            @Override
                            public void onResponse(String response) {

                                AreaList list = JsonUtil.fromJson(response,
                                        new TypeToken<AreaList>() {
                                        });
                                if (list != null) {
                                    areaList = new ArrayList<Area>();
                                    areaList = list.getAreaList();
                                }
                            }

                            @Override
                            public void onBefore(Request request) {
                                ProgressDlgUtil.showProgressDlg("加载中...", getActivity());
                            }

                            @Override
                            public void onAfter() {
                                mainAreaAdapter = new ClassifyMainAreaAdapter(getActivity(), areaList);
                                mainlist2.setAdapter(mainAreaAdapter);
                                mainAreaAdapter.setSelectItem(parentPosition2);
                                // Without a parsed area list no click handlers are attached, and
                                // the sub-list keeps whatever adapter it had.
                                if (areaList != null) {
                                    // While the first area is still the remembered choice, its
                                    // sub-list is wired at once, so a sub-row can be picked
                                    // without tapping the parent again.
                                    if (parentPosition2 == 0) {
                                        moreAreaAdapter = new ClassifyMoreAreaAdapter(getActivity(), areaList.get(0).getShangQuanList().getShangQuanList());
                                        morelist2.setAdapter(moreAreaAdapter);
                                        moreAreaAdapter.notifyDataSetChanged();
                                        morelist2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                moreAreaAdapter.setSelectItem(position);
                                                moreAreaAdapter.notifyDataSetChanged();
                                                pop.dismiss();
                                                page = 1;
                                                // In this sub-list a row with sqId "0" clears juLi
                                                // and any other row copies its sqId into juLi; both
                                                // clear the area and district codes. For example, a
                                                // row with sqId "2" sends JuLi 2 with empty SqId and
                                                // AreaId.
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
                                        public void onItemClick(AdapterView<?> parent, View view, final int Position, long id) {
                                            parentPosition2 = Position;
                                            mainAreaAdapter.setSelectItem(Position);
                                            mainAreaAdapter.notifyDataSetChanged();
                                            // Picking an area stores its getId() in APP.areaCode.
                                            // If sub-row 0 is then chosen, the sub-row handler
                                            // below overwrites it with getAreaCode().
                                            APP.areaCode = areaList.get(Position).getId();
                                            // Each parent tap replaces the sub-list adapter and
                                            // its click handler, so the handler below always works
                                            // on the tapped area.
                                            moreAreaAdapter = new ClassifyMoreAreaAdapter(getActivity(), areaList.get(Position).getShangQuanList().getShangQuanList());
                                            morelist2.setAdapter(moreAreaAdapter);
                                            moreAreaAdapter.notifyDataSetChanged();
                                            morelist2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                @Override
                                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                    moreAreaAdapter.setSelectItem(position);
                                                    moreAreaAdapter.notifyDataSetChanged();
                                                    // Area 0 holds distance options, which set juLi and
                                                    // clear the area and district codes. Other areas
                                                    // hold districts, set shangQCode and clear juLi.
                                                    if (Position == 0 && areaList.get(Position).getShangQuanList().getShangQuanList().get(position).getSqId().equals("0")) {
                                                        juLi = "";
                                                        APP.areaCode = "";
                                                        shangQCode = "";
                                                    } else if (Position == 0) {
                                                        juLi = areaList.get(Position).getShangQuanList().getShangQuanList().get(position).getSqId();
                                                        APP.areaCode = "";
                                                        shangQCode = "";
                                                    } else {
                                                        juLi = "";
                                                        shangQCode = areaList.get(Position).getShangQuanList().getShangQuanList().get(position).getSqId();
                                                    }
                                                    // For any area after the first, sub-row 0 means the
                                                    // whole area. Example: area 2 with sub-row 0 sends
                                                    // getAreaCode() as AreaId and an empty SqId, while
                                                    // area 2 with sub-row 3 keeps the getId() value and
                                                    // sends row 3's sqId as SqId.
                                                    if (Position != 0 && position == 0) {
                                                        APP.areaCode = areaList.get(Position).getAreaCode();
                                                        shangQCode = "";
                                                        allcityText.setText(areaList.get(Position).getName());
                                                    } else {
                                                        allcityText.setText(areaList.get(Position).getShangQuanList().getShangQuanList().get(position).getsName());
                                                    }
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
        // Sort options are built locally, so this tab shows its popup without a network call.
        sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                allSortText.setTextColor(getResources().getColor(R.color.my_black));
                allSortImag.setBackgroundDrawable(getResources().getDrawable(R.drawable.triangle_icon));
                allcityText.setTextColor(getResources().getColor(R.color.my_black));
                allcityImg.setBackgroundDrawable(getResources().getDrawable(R.drawable.triangle_icon));
                sortText.setTextColor(getResources().getColor(R.color.my_orange));
                sort_Img.setBackgroundDrawable(getResources().getDrawable(R.drawable.triangle_icon_press));
                setPaixuAdapter();
                showPopwindow(sort, convertView3);
            }
        });
    }

    //智能排列
    private void setPaixuAdapter() {
        // Each option's sqId, "0" to "4", becomes paixu when chosen; the list and its adapter are
        // rebuilt on every tap of the sort tab.
        ShangQuan shangQuan = new ShangQuan("0", "智能排序");
        ShangQuan shangQuan1 = new ShangQuan("1", "好评优先");
        ShangQuan shangQuan2 = new ShangQuan("2", "离我最近");
        ShangQuan shangQuan3 = new ShangQuan("3", "人均最低");
        ShangQuan shangQuan4 = new ShangQuan("4", "给利指数");
        zhinengpaixun = new ArrayList<ShangQuan>();
        zhinengpaixun.add(shangQuan);
        zhinengpaixun.add(shangQuan1);
        zhinengpaixun.add(shangQuan2);
        zhinengpaixun.add(shangQuan3);
        zhinengpaixun.add(shangQuan4);
        final ClassifyMainPaiXuAdapter adapter = new ClassifyMainPaiXuAdapter(getActivity(), zhinengpaixun);
        morelist3.setAdapter(adapter);
        // Restores the highlight to the last chosen option; this starts at row 0, matching the
        // initial paixu "0".
        adapter.setSelectItem(parentPosition3);
        adapter.notifyDataSetChanged();
        morelist3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The choice is kept in parentPosition3 for the next opening, and the reload keeps
                // the current category and area filters.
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


    private void showPopwindow(LinearLayout anchor, View convertView) {

        // A new window is made on every call and stored in pop, which the list click handlers
        // dismiss; it is focusable and set to MATCH_PARENT in both directions.
        pop = new PopupWindow(convertView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);

        pop.setTouchable(true);
        pop.setOutsideTouchable(true);
        //对popwindow设置背景颜色
        ColorDrawable dw = new ColorDrawable(0xa0000000);
        // 0xa0000000 is a partly transparent black, so the screen behind the lists shows dimmed.
        pop.setBackgroundDrawable(dw);
        // Shown under the anchor tab, shifted 18 pixels down.
        pop.showAsDropDown(anchor, 0, 18);
        // Touches that no list inside the content handles, such as those on the dimmed area,
        // dismiss the window and clear pop; returning true consumes them.
        convertView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (pop != null && pop.isShowing()) {
                    pop.dismiss();
                    pop = null;
                }
                return true;
            }
        });
    }


    /**
     * Every filter comes in as an argument rather than from the fields. The page parameter shadows
     * the field, which is why the response handler writes MainShopFragment.this.page.
     */
    private void getPullDownShopList(int page, String lan, String lon, String goodTypeId, String goodTypeSenId,
                                     String shangQCode, String areaId, final String cityId, String juli, String coName, String paiXu) {
        // Cleared so onAfter can tell whether this request produced a list; otherwise an earlier
        // call's list would be appended or shown again.
        shopListAdd = null;
        OkHttpClientManager.postAsyn(getResources().getString(R.string.url_getShopList), new OkHttpClientManager.Param[]{
                        new OkHttpClientManager.Param("page", String.valueOf(page)),
                        new OkHttpClientManager.Param("lan", lan),
                        new OkHttpClientManager.Param("lon", lon),
                        new OkHttpClientManager.Param("GoodsTypeId", goodTypeId),
                        new OkHttpClientManager.Param("GoodsTypeSenId", goodTypeSenId),
                        new OkHttpClientManager.Param("SqId", shangQCode),
                        new OkHttpClientManager.Param("AreaId", areaId),
                        new OkHttpClientManager.Param("CityId", cityId),
                        new OkHttpClientManager.Param("JuLi", juli),
                        new OkHttpClientManager.Param("CoName", coName),//商户名字
                        new OkHttpClientManager.Param("PaiXu", paiXu)//排序
                }
                , new OkHttpClientManager.ResultCallback<String>() {

                    @Override
                    public void onError(Request request, Exception e) {
                        // Only logged; shopListAdd stays null from the reset above.
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response) {

                        Corp_nfc_list list = JsonUtil.fromJson(response,
                                new TypeToken<Corp_nfc_list>() {
                                });
                        // A null parse leaves shopListAdd null, which onAfter treats as nothing
                        // having arrived.
                        if (list != null) {
                            shopListAdd = new ArrayList<Shop>();
                            shopListAdd = list.getList();
                        }
                    }

                    @Override
                    public void onAfter() {
                        // When shopListAdd is null nothing arrived: a pull-up, or a first load,
                        // asks for the same page again next time.
                        if (shopListAdd != null) {
                            // Pull-up appends to the existing adapter. Every other load, and a
                            // pull-up before any list was shown, replaces the rows and attaches a
                            // fresh adapter.
                            if (isUpOrDown && adapter != null) {
                                shopList.addAll(shopListAdd);
                                adapter.notifyDataSetChanged();
                                mPullRefreshListView.onRefreshComplete();
                            } else {
                                // clear and addAll change shopList in place, so the row click
                                // handler keeps indexing the rows on screen.
                                shopList.clear();
                                shopList.addAll(shopListAdd);
                                // A new adapter is attached on every replace, and later pull-ups
                                // append through it.
                                adapter = new ShopListAdapter(getActivity(), shopList);
                                listView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                mPullRefreshListView.onRefreshComplete();
                            }
                        } else {
                            // Example: the first load asks for page 1 and fails; with no adapter
                            // yet, page drops to 0. The next pull-up raises it to 1 and, since
                            // adapter is still null, replaces the rows. A failed pull-down or
                            // filter reload with an adapter present leaves page at 1.
                            if (isUpOrDown || adapter == null) {
                                MainShopFragment.this.page--;
                            }
                            // The refresh indicator is stopped in both branches, whether or not
                            // rows arrived.
                            mPullRefreshListView.onRefreshComplete();
                        }
                    }
                });
    }

    //    定位地址改变更新shop
    @Subscribe
    public void onLocationChanged(LocationChanged locationChanged) {
        // Only these three city names are recognised; others are ignored. Coordinates and the area
        // code are cleared, and the list starts again at page 1.
        if (locationChanged.getCity().equals("handan")) {
            // Writing the shared APP fields means the next area tab request and every later load
            // use this city; goodTypeId, goodTypeSenId, shangQCode, juLi and paixu are left as
            // they were.
            APP.cityId = "1304";
            APP.lan = "";
            APP.lon = "";
            APP.areaCode = "";
            page = 1;
            isUpOrDown = false;
            printParamList();
            getPullDownShopList(page, APP.lan, APP.lon, goodTypeId, goodTypeSenId, shangQCode, APP.areaCode, APP.cityId, juLi, coName, paixu);
        }
        // Same reset as the branch above, for another city name.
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

    private void printParamList() {
        // Logs the APP values that requests actually send, not this fragment's own lan, lon,
        // areaId and cityId fields.
        DebugLog.e("page:" + page + ",lan:" + APP.lan + ",lon:" + APP.lon + ",goodTypeId:" + goodTypeId + ",goodTypeSenId:" + goodTypeSenId + ",shangQCode:" + shangQCode + ",areaId:" + APP.areaCode + ",cityId:" + APP.cityId + ",juli" + juLi + ",coName:" + coName + ",paixu:" + paixu);

    }

    /**
     * Reloads page 1 with the current APP values without changing them, so the new list reflects
     * APP as it stands when the event arrives.
     */
    @Subscribe
    public void onChanged(LocationChanged1 locationChanged) {
        // Logged before the reset, so the page shown is the one in use before this reload.
        DebugLog.e("page:" + page + ",lan:" + APP.lan + ",lon:" + APP.lon + ",goodTypeId:" + goodTypeId + ",goodTypeSenId:" + goodTypeSenId + ",shangQCode:" + shangQCode + ",areaId:" + APP.areaCode + ",cityId:" + APP.cityId + ",juli" + juLi + ",coName:" + coName + ",paixu:" + paixu);
        page = 1;
        isUpOrDown = false;
        getPullDownShopList(page, APP.lan, APP.lon, goodTypeId, goodTypeSenId, shangQCode, APP.areaCode, APP.cityId, juLi, coName, paixu);
        DebugLog.e("地址改变，更新shop");
    }
}
