/*
 * Shows a product grid and an ad banner that load over HTTP and refresh through a pull-to-refresh
 * scroll view. initView sets the request parameters, starts both loads and wires the listeners:
 * pulling down reloads the ads and page 1, and pulling up requests the next page. Product results
 * pass from onResponse through the productList field to onAfter, which replaces or extends
 * productListAll according to isPullDown and rebuilds the grid adapter over it. Ad image URLs feed
 * the banner, whose NetworkImageHolderView pages open the matching adList entry's link in a web
 * view when tapped.
 */
package com.galdeto.chuangshoubao.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.Bind;

import com.bigkoo.convenientbanner.CBPageAdapter;
import com.bigkoo.convenientbanner.CBViewHolderCreator;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.galdeto.chuangshoubao.R;
import com.galdeto.chuangshoubao.adpter.ProductPicGridViewAdapter;
import com.galdeto.chuangshoubao.bean.AdInfo;
import com.galdeto.chuangshoubao.bean.AdInfoList;
import com.galdeto.chuangshoubao.bean.Goods_nfc_list;
import com.galdeto.chuangshoubao.bean.Product;
import com.galdeto.chuangshoubao.util.DebugLog;
import com.galdeto.chuangshoubao.util.JsonUtil;
import com.galdeto.chuangshoubao.util.OkHttpClientManager;
import com.galdeto.chuangshoubao.view.activity.MainActivity;
import com.galdeto.chuangshoubao.view.activity.ProductActivity;
import com.galdeto.chuangshoubao.view.activity.ProductDetailActivity;
import com.galdeto.chuangshoubao.view.activity.WebViewActivity;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;

//商家栏
public class MainMallFragment extends BaseFragment{
    @Bind(R.id.gridView)
    GridView gridView;
    @Bind(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView refresh_scrollview;
    //广告栏
    @Bind(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @Bind(R.id.choujiang)
    LinearLayout chouJiang;
    /**
     * Both values are fixed and sent with every ad request.
     */
    private String areaCode = "1301";
    private String adType = "2";
    /**
     * Replaced only when a non-empty ad list arrives; banner clicks read it by page position, so
     * its order must match the banner's URL list.
     */
    public ArrayList<AdInfo> adList;
    //商品列表内容
    private ArrayList<Product> productList;
    //获取整个商品列表
    private ArrayList<Product> productListAll = new ArrayList<>();
    //商品列表需要的参数
    private int page;
    private String goodsTypeId;
    private String areaId;
    private String cityId;
    //刷新
    private Boolean isPullDown = true;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_main_mall;
    }

    /**
     * goodsTypeId and areaId stay empty and cityId stays fixed in the shown code, so only page
     * varies between product requests.
     */
    @Override
    protected void initView() {
        page = 1;
        goodsTypeId = "";
        areaId = "";
        cityId = "130100";
        refresh_scrollview.getRefreshableView().smoothScrollTo(0, 20);
        getProductInfo(page, goodsTypeId, areaId, cityId);
        getAdInfoList(areaCode, adType);
        refresh_scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                page = 1;
                isPullDown = true;
                getAdInfoList(areaCode, adType);
                getProductInfo(page, goodsTypeId, areaId, cityId);
                DebugLog.e("areaCode:" + areaCode + "," + "adType:" + adType);
                DebugLog.e("page:" + page + "," + "goodsTypeId:" + goodsTypeId + "," + "areaId:" + areaId + "," + "cityId:" + cityId);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                isPullDown = false;
                // The counter advances before the request, and onAfter rolls it back if the page
                // does not arrive, so the next pull-up asks for that page again.
                page++;
                getProductInfo(page, goodsTypeId, areaId, cityId);
                DebugLog.e("page:" + page + "," + "goodsTypeId:" + goodsTypeId + "," + "areaId:" + areaId + "," + "cityId:" + cityId);
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Grid positions match productListAll because the adapter is always built over
                // that list.
                intent.putExtra("gId", productListAll.get(position).getProductId());
                // The cast requires the host activity to be a MainActivity, otherwise it throws
                // ClassCastException.
                intent.setClass((MainActivity) getActivity(), ProductDetailActivity.class);
                startActivity(intent);
            }
        });
        chouJiang.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass((MainActivity) getActivity(), ProductActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * The page parameter is sent as a decimal string; the result is not returned but delivered
     * through productList to onAfter.
     */
    private void getProductInfo(int page, String goodsTypeId, String areaId, String cityId) {
        productList = null;
        OkHttpClientManager.postAsyn(getResources().getString(R.string.url_getProductInfo)
                , new OkHttpClientManager.Param[]{
                        new OkHttpClientManager.Param("page", String.valueOf(page)),
                        new OkHttpClientManager.Param("GoodsTypeId", goodsTypeId),
                        new OkHttpClientManager.Param("AreaId", areaId),
                        new OkHttpClientManager.Param("CityId", cityId)
                }, new OkHttpClientManager.ResultCallback<String>() {

                    @Override
                    public void onError(Request request, Exception e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response) {
                        // A null parse result, or a null list from getGoods_nfc_list, leaves
                        // productList null, which onAfter treats as no page.
                        Goods_nfc_list goods_nfc_list = JsonUtil.fromJson(response, new TypeToken<Goods_nfc_list>() {});
                        if (goods_nfc_list != null) {
                            productList = new ArrayList<Product>();
                            productList = goods_nfc_list.getGoods_nfc_list();
                        }
                        DebugLog.e(response);
                    }

                    @Override
                    public void onAfter() {
                        // productList is cleared before each request, so it holds only the page
                        // that just arrived, or null when none did.
                        if (null != productList) {
                            // Pull-down starts over, so the accumulated list is emptied before
                            // page 1 is added.
                            if (isPullDown) {
                                productListAll.clear();
                                productListAll.addAll(productList);
                                // A fresh adapter over the whole accumulated list is set each
                                // time, so the grid shows every page loaded so far.
                                ProductPicGridViewAdapter productPicGridViewAdapter = new ProductPicGridViewAdapter(productListAll, getActivity());
                                gridView.setAdapter(productPicGridViewAdapter);
                                productPicGridViewAdapter.notifyDataSetChanged();
                                // Ends the refresh spinner in both branches; without it the pull
                                // view stays in its refreshing state.
                                refresh_scrollview.onRefreshComplete();
                            } else {
                                productListAll.addAll(productList);
                                ProductPicGridViewAdapter productPicGridViewAdapter = new ProductPicGridViewAdapter(productListAll, getActivity());
                                gridView.setAdapter(productPicGridViewAdapter);
                                productPicGridViewAdapter.notifyDataSetChanged();
                                refresh_scrollview.onRefreshComplete();
                            }
                        } else {
                            if (!isPullDown) {
                                // Example: a pull-up raises page from 2 to 3; if page 3 yields no
                                // list, page returns to 2 and the next pull-up requests 3 again.
                                MainMallFragment.this.page--;
                            }
                            refresh_scrollview.onRefreshComplete();
                        }
                    }

                });
    }

    private void getAdInfoList(String areaCode, String adType) {
        // Created fresh for each call and filled only in onResponse, so onAfter sees just the URLs
        // from this response.
        final ArrayList<String> picUrl = new ArrayList<>();
        OkHttpClientManager.postAsyn(getResources().getString(R.string.url_getAdinfoList)
                , new OkHttpClientManager.Param[]{
                        new OkHttpClientManager.Param("AreaCode", areaCode),
                        new OkHttpClientManager.Param("AdType", adType)
                }, new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response) {
                        DebugLog.e(response);
                        AdInfoList adInfoList = JsonUtil.fromJson(response, new TypeToken<AdInfoList>() {
                        });
                        // An empty list keeps the previous ads, as onAfter keeps their pages.
                        if (adInfoList != null && adInfoList.getadList().size() != 0) {
                            adList = adInfoList.getadList();
                            // URLs keep adList's order, so banner position i shows adList entry i.
                            for (int i = 0; i < adList.size(); i++) {
                                picUrl.add(adList.get(i).getAdpicUrl());
                            }
                        }
                    }

                    @Override
                    public void onAfter() {
                        // Banner pages are replaced only when this call collected at least one
                        // URL.
                        if (null != picUrl && picUrl.size() != 0) {
                            convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
                                @Override
                                public NetworkImageHolderView createHolder() {
                                    return new NetworkImageHolderView();
                                }
                            }, picUrl)
                                    .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                                    .setPageTransformer(ConvenientBanner.Transformer.DefaultTransformer);
                        }
                    }

                });
    }

    /**
     * Banner page holder: createView builds the image view with a 300 ms fade, a transparent
     * placeholder and a fixed background colour, and UpdateUI binds a URL and a click action to
     * it. UpdateUI relies on createView having set imageView on the same holder first.
     */
    public class NetworkImageHolderView implements CBPageAdapter.Holder<String> {
        private SimpleDraweeView imageView;
        @Override
        public View createView(Context context) {
            //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻译
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(context.getResources())
                    .setFadeDuration(300)
                    .setPlaceholderImage(new ColorDrawable(Color.TRANSPARENT))
                    .setBackground(new ColorDrawable(context.getResources().getColor(R.color.artichoke)))
                    .build();

            imageView = new SimpleDraweeView(context, hierarchy);;
            return imageView;
        }

        @Override
        public void UpdateUI(final Context context, final int position, String data) {
            // data is one of the picUrl strings given to setPages.
            imageView.setImageURI(Uri.parse(data));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The toast shows the ad's link, which is then passed as the bannerUrl extra
                    // to WebViewActivity; position indexes adList, so adList must still hold at
                    // least position + 1 entries.
                    Toast.makeText(context,adList.get(position).getAdSrc(), Toast.LENGTH_LONG).show();
                    Intent intent = new Intent();
                    intent.putExtra("bannerUrl", adList.get(position).getAdSrc());
                    intent.setClass((MainActivity) getActivity(), WebViewActivity.class);
                    startActivity(intent);
                }
            });
        }
    }
}
