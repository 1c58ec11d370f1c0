/*
 * Shows a paged product list in a pull-to-refresh list, filtered by goods type, area and city.
 * Each load posts the page number and filters to a server URL. The JSON reply is parsed into
 * productList, and onAfter either replaces what is shown (pull-down) or appends to it (pull-up),
 * building a new adapter over the whole list each time. The refresh listener sets page and
 * isPullDown before each request, and onAfter reads them back when it finishes.
 */
package com.galdeto.chuangshoubao.view.activity;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;

import com.galdeto.chuangshoubao.R;
import com.galdeto.chuangshoubao.adpter.ProductListAdapter;
import com.galdeto.chuangshoubao.bean.Goods_nfc_list;
import com.galdeto.chuangshoubao.bean.Product;
import com.galdeto.chuangshoubao.util.DebugLog;
import com.galdeto.chuangshoubao.util.JsonUtil;
import com.galdeto.chuangshoubao.util.OkHttpClientManager;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;

public class ProductActivity extends BaseActivity {

    @Bind(R.id.pull_refresh_list) PullToRefreshListView pull_refresh_list;

    private ListView listView;
    /**
     * Last page requested; starts at 1 and goes back to 1 on every pull-down.
     */
    private int page = 1;
    /**
     * Sent as-is with every request; nothing in this class changes it from empty, and the same
     * holds for areaId.
     */
    private String goodsTypeId = "";
    private String areaId = "";
    /**
     * City filter sent with every request; it is never reassigned in this class.
     */
    private String cityId = "130100";
    /**
     * The page from the latest reply; null tells onAfter that nothing usable arrived.
     */
    private ArrayList<Product> productList;
    /**
     * Tells onAfter whether to replace the shown list (true) or append to it (false).
     */
    private Boolean isPullDown = true;
    /**
     * Every product shown so far, across pages; each new adapter is built over this list.
     */
    private ArrayList<Product> productListAll = new ArrayList<>();

    @Override protected void initView(Bundle savedInstanceState) {
        // The first load asks for page 1 with isPullDown still true, so its result replaces the
        // empty list.
        getProductInfo(page, goodsTypeId, areaId, cityId);
        // Kept because onAfter sets the adapter on this inner ListView.
        listView = pull_refresh_list.getRefreshableView();
        pull_refresh_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Back to the first page so that the reply replaces everything instead of adding
                // to it.
                page = 1;
                isPullDown = true;
                getProductInfo(page, goodsTypeId, areaId, cityId);
                DebugLog.e("page:" + page + ",goodsTypeId:" + goodsTypeId + ",areaId:" + areaId + ",cityId:" + cityId);
            }

            @Override public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                isPullDown = false;
                // The page number goes up before the request is sent, e.g. from 3 to 4, and back
                // down in onAfter if that page does not arrive.
                page = page + 1;
                getProductInfo(page, goodsTypeId, areaId, cityId);
                DebugLog.e("page:" + page + ",goodsTypeId:" + goodsTypeId + ",areaId:" + areaId + ",cityId:" + cityId);
            }
        });
    }

    @Override protected int getLayoutResId() {
        return R.layout.activity_product;
    }

    private void getProductInfo(int page, String goodsTypeId, String areaId, String cityId) {
        productList = null;
        // Sends page, GoodsTypeId, AreaId and CityId as string parameters, e.g. page 4 as "4", to
        // the URL held in the url_getProductInfo string resource.
        OkHttpClientManager.postAsyn(getResources().getString(R.string.url_getProductInfo),
                new OkHttpClientManager.Param[] {
                        new OkHttpClientManager.Param("page", String.valueOf(page)),
                        new OkHttpClientManager.Param("GoodsTypeId", goodsTypeId),
                        new OkHttpClientManager.Param("AreaId", areaId),
                        new OkHttpClientManager.Param("CityId", cityId) },
                new OkHttpClientManager.ResultCallback<String>() {
                    // Only logs the error; productList stays null, so onAfter treats this as a
                    // failed load.
                    @Override public void onError(Request request, Exception e) {
                        e.printStackTrace();
                    }

                    @Override public void onResponse(String response) {
                        DebugLog.e(response);
                        // If parsing yields null, productList stays null and onAfter handles the
                        // reply like an error.
                        Goods_nfc_list goods_nfc_list =
                                JsonUtil.fromJson(response, new TypeToken<Goods_nfc_list>() {
                                });
                        // productList is cleared before each request and set here, so onAfter only
                        // ever adds the page that just arrived.
                        if (goods_nfc_list != null) {
                            productList = new ArrayList<Product>();
                            // If the parsed object holds no list, productList ends up null here
                            // and is also treated as a failure.
                            productList = goods_nfc_list.getGoods_nfc_list();
                        }
                    }

                    // Runs after both success and error. After an error productList is null, so
                    // nothing is added and a pull-up's page number goes back.
                    @Override public void onAfter() {
                        if (null == productList) {
                            if (!isPullDown) {
                                ProductActivity.this.page--;
                            }
                            // This is called on every path so the refresh indicator always stops,
                            // even when no page arrived.
                            pull_refresh_list.onRefreshComplete();
                            return;
                        }
                        // Pull-down drops the earlier pages, e.g. 30 rows shown become just the 10
                        // rows of page 1.
                        if (isPullDown) {
                            productListAll.clear();
                            productListAll.addAll(productList);
                            ProductListAdapter productListAdapter = new ProductListAdapter(ProductActivity.this, productListAll);
                            listView.setAdapter(productListAdapter);
                            pull_refresh_list.onRefreshComplete();
                        } else {
                            // Pull-up keeps the earlier pages and adds the new one, e.g. 20 rows
                            // plus a page of 10 give 30 rows.
                            productListAll.addAll(productList);
                            ProductListAdapter productListAdapter = new ProductListAdapter(ProductActivity.this, productListAll);
                            listView.setAdapter(productListAdapter);
                            pull_refresh_list.onRefreshComplete();
                        }
                    }
                });
    }
}
