/*
 * Shows one product by the goods id passed in the "gId" extra: a picture banner, name, sales,
 * price, freight and delivery fields, a paged list of reviews, and a popup for choosing a
 * specification. initView fires the review and detail requests. Each callback stores its parsed
 * result in a field in onResponse and draws it in onAfter, so onAfter reads whatever onResponse
 * left, or null. Review paging is driven by pull gestures through the shared page and isPullDown
 * fields. The specification popup is built anew on each tap, and its views are held in fields that
 * getGuigeList's callbacks fill once the list arrives.
 */
package com.galdeto.chuangshoubao.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.bigkoo.convenientbanner.CBPageAdapter;
import com.bigkoo.convenientbanner.CBViewHolderCreator;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.galdeto.chuangshoubao.R;
import com.galdeto.chuangshoubao.adpter.CommentListAdapter;
import com.galdeto.chuangshoubao.adpter.GuigeListAdapter;
import com.galdeto.chuangshoubao.bean.Comment;
import com.galdeto.chuangshoubao.bean.CommentList;
import com.galdeto.chuangshoubao.bean.GoodsInfoGuiGe_nfc_details;
import com.galdeto.chuangshoubao.bean.GoodsInfo_nfc_details;
import com.galdeto.chuangshoubao.bean.Guige;
import com.galdeto.chuangshoubao.bean.MyListView;
import com.galdeto.chuangshoubao.bean.ProductDetail;
import com.galdeto.chuangshoubao.bean.ShopDetail;
import com.galdeto.chuangshoubao.util.AppUtils;
import com.galdeto.chuangshoubao.util.DebugLog;
import com.galdeto.chuangshoubao.util.JsonUtil;
import com.galdeto.chuangshoubao.util.OkHttpClientManager;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;

public class ProductDetailActivity extends BaseActivity {

    @Bind(R.id.detail)
    RelativeLayout detail;
    @Bind(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @Bind(R.id.pName)
    TextView pNameCoName;
    @Bind(R.id.already)
    TextView already;
    @Bind(R.id.currentPrice)
    TextView currentPrice;
    @Bind(R.id.oldPrice)
    TextView oldPrice;
    @Bind(R.id.select)
    TextView select;
    @Bind(R.id.yunfei)
    TextView yunfei;
    @Bind(R.id.fahuo)
    TextView fahuo;
    @Bind(R.id.R_yiXuan)
    RelativeLayout R_yiXuan;
    @Bind(R.id.T_yixuan)
    TextView T_yixuan;
    @Bind(R.id.commentList)
    MyListView commentListView;
    @Bind(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView pullToRefreshScrollView;
    /**
     * Anchor view below which showPopwindow drops the specification popup.
     */
    @Bind(R.id.parent)
    View parentView;
    /**
     * These popup fields are reassigned on every showPopwindow call, so they point at the latest
     * popup's views, which getGuigeList's onAfter and its item clicks write to.
     */
    private PopupWindow pop;
    private TextView yuanJia;
    private TextView xianJia;
    private SimpleDraweeView pPic;
    private ListView guigeListView;
    private GuigeListAdapter guigeListAdapter;
    private View convertView;
    private ProductDetail productDetail;
    /**
     * Holds only the page returned by the latest comment request; it is reset to null before each
     * request so onAfter can tell whether a page arrived.
     */
    private ArrayList<Comment> commentList;
    /**
     * All comments shown so far: a pull-down replaces it with the first page, and a pull-up
     * appends the next page to it.
     */
    private ArrayList<Comment> commentListAll = new ArrayList<>();
    private ArrayList<ShopDetail> shopDetailList;
    /**
     * Starts empty so the loop in getGuigeList's onAfter can run even when the first specification
     * response fails to parse.
     */
    private ArrayList<Guige> guiGeList = new ArrayList<>();
    private ArrayList<String> guiGeStringList;
    /**
     * Banner image URLs gathered from the product detail, in the order of the five picture slots.
     */
    private ArrayList<String> picUrl = new ArrayList<>();
    private TextView minus;
    private TextView mid;
    private TextView plus;
    @Bind(R.id.back)
    ImageView back;
    private String uId = "";
    private String coId = "";
    private String cropUid = "";
    private TextView guiGeId;
    private String pDetailUrl;
    /**
     * Mode of the most recent comment request, read by onAfter; it starts true so the first load
     * from initView replaces the list rather than appending to it.
     */
    private Boolean isPullDown = true;
    private String goodId = "";
    private int page = 1;//第一页的商品评价

    @Override
    protected int getLayoutResId() {
        return R.layout.product_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // goodId comes from the "gId" extra; the two initial requests go out without the empty
        // check the pull handlers apply.
        goodId = getIntent().getStringExtra("gId");
        getCommetList(page, goodId);
        getProductDetail(goodId);

        // getLoadingLayoutProxy(false, true) picks only the end (pull-up) loading layout, so these
        // labels show while loading more comments, not on pull-down.
        pullToRefreshScrollView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多");
        pullToRefreshScrollView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在载入");
        pullToRefreshScrollView.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载");
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // A pull-down restarts at page 1, and onAfter will replace the shown list instead
                // of appending.
                isPullDown = true;
                page = 1;

                if (!TextUtils.isEmpty(goodId)) {
                    getCommetList(page, goodId);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                //得到上拉的事件
                isPullDown = false;
                // The page advances before the request is sent, so the counter names the page
                // being fetched; onAfter puts it back if that page does not arrive.
                page = page + 1;
                if (!TextUtils.isEmpty(goodId)) {
                    getCommetList(page, goodId);
                }
            }

        });

        detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the full product page in WebViewActivity, passing an address built from
                // goodId in the "productdetail" extra.
                Intent intent = new Intent();
                intent.putExtra("productdetail",
                        "http://203.0.113.9:84/GoodsInfo.htm?GoodsInfoId=" + goodId);
                intent.setClass(ProductDetailActivity.this, WebViewActivity.class);
                startActivity(intent);
            }

        });
        R_yiXuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopwindow();
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Posts the page number and goods id. The parsed page is stored in commentList and drawn in
     * onAfter. On error only the pull is ended and a pull-up's page put back.
     */
    private void getCommetList(int pageNum, String gId) {
        // Cleared first so a page left by an earlier request is not drawn again if this request
        // yields nothing.
        commentList = null;
        OkHttpClientManager.Param page = new OkHttpClientManager.Param("page", String.valueOf(pageNum));
        OkHttpClientManager.Param goodId = new OkHttpClientManager.Param("GoodsId", gId);
        OkHttpClientManager.postAsyn(getResources().
                        getString(R.string.url_getCommentList),
                new OkHttpClientManager.Param[]{
                        page, goodId
                }, new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        DebugLog.e(response);
                        final CommentList commentList1 = JsonUtil.fromJson(response, new TypeToken<CommentList>() {
                        });
                        // A failed parse leaves commentList null, so onAfter draws nothing.
                        if (commentList1 != null) {
                            commentList = new ArrayList<Comment>();
                            commentList = commentList1.getCommentList();
                        }
                    }

                    @Override
                    public void onAfter() {
                        if (commentList != null) {
                            if (isPullDown) {
                                // Keeps the fetched list itself rather than a copy, so later
                                // pull-ups append to that same list object.
                                commentListAll = commentList;
                                CommentListAdapter commentListAdapter = new CommentListAdapter(
                                        ProductDetailActivity.this, commentListAll);
                                // Both branches set a new adapter over the whole list on every
                                // load, so the list view is rebuilt each time.
                                commentListView.setAdapter(commentListAdapter);
                                commentListAdapter.notifyDataSetChanged();
                                // Runs after the adapter is set so it works on the current rows;
                                // the list sits inside the pull-to-refresh scroll view.
                                AppUtils.setListViewHeightBasedOnChildren(commentListView);
                                pullToRefreshScrollView.onRefreshComplete();
                            } else {
                                // Example: page 1 gave 10 comments and page 2 returns 10 more, so
                                // commentListAll now holds 20 and all are shown.
                                commentListAll.addAll(commentList);
                                CommentListAdapter commentListAdapter = new CommentListAdapter(
                                        ProductDetailActivity.this, commentListAll);
                                commentListView.setAdapter(commentListAdapter);
                                commentListAdapter.notifyDataSetChanged();
                                AppUtils.setListViewHeightBasedOnChildren(commentListView);
                                pullToRefreshScrollView.onRefreshComplete();
                            }
                        } else {
                            // Example: a pull-up raised page from 2 to 3 and page 3 did not
                            // arrive, so page drops back to 2 and the next pull-up asks for 3
                            // again; a failed pull-down leaves page at 1.
                            if (!isPullDown) {
                                ProductDetailActivity.this.page--;
                            }
                            // The pull indicator is ended on every path through onAfter, so the
                            // view never stays in its loading state.
                            pullToRefreshScrollView.onRefreshComplete();
                        }
                    }
                });
    }

    //    商品详情
    private void getProductDetail(String gId) {
        // The detail service takes the id under "Gid", while the comment request sends it as
        // "GoodsId".
        OkHttpClientManager.Param param = new OkHttpClientManager.Param("Gid", gId);
        OkHttpClientManager.postAsyn(getResources().
                        getString(R.string.url_getProductDetail),
                new OkHttpClientManager.Param[]{
                        param
                }, new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response) {
                        final GoodsInfo_nfc_details goodsInfo_nfc_details = JsonUtil.fromJson(response,
                                new TypeToken<GoodsInfo_nfc_details>() {
                                });
                        // Only the first entry of the returned list is used; an empty list or
                        // failed parse leaves productDetail as it was.
                        if (goodsInfo_nfc_details != null && goodsInfo_nfc_details.getGoodsInfo_nfc_details().size() != 0) {
                            productDetail = goodsInfo_nfc_details.getGoodsInfo_nfc_details().get(0);
                        }
                    }

                    @Override
                    public void onAfter() {
                        // Fields are filled only once a detail has been parsed; sale number,
                        // minimum price, freight and delivery type are shown as the returned text.
                        if (productDetail != null) {
                            pNameCoName.setText(productDetail.getProductName());
                            already.setText(productDetail.getSaleNumber());
                            currentPrice.setText(productDetail.getMinPrice());
                            yunfei.setText(productDetail.getYunFei());
                            fahuo.setText(productDetail.getPeiSongType());
                            // Each of the five picture slots is added only if it is non-empty, so
                            // a product with only slots 1 and 3 set gives a two-page banner.
                            if (!TextUtils.isEmpty(productDetail.getPicBiaoT1())) {
                                picUrl.add(productDetail.getPicBiaoT1());
                            }
                            if (!TextUtils.isEmpty(productDetail.getPicBiaoT2())) {
                                picUrl.add(productDetail.getPicBiaoT2());
                            }
                            if (!TextUtils.isEmpty(productDetail.getPicBiaoT3())) {
                                picUrl.add(productDetail.getPicBiaoT3());
                            }
                            if (!TextUtils.isEmpty(productDetail.getPicBiaoT4())) {
                                picUrl.add(productDetail.getPicBiaoT4());
                            }
                            if (!TextUtils.isEmpty(productDetail.getPicBiaoT5())) {
                                picUrl.add(productDetail.getPicBiaoT5());
                            }
                            // Called only here, after picUrl has received this detail's entries.
                            getProductPic();
                        }
                    }
                });

    }

    //    规格列表
    private void getGuigeList(String gId) {
        // Also sent as "Gid"; showPopwindow calls this each time the popup opens.
        OkHttpClientManager.Param param = new OkHttpClientManager.Param("Gid", gId);
        OkHttpClientManager.postAsyn(getResources().
                        getString(R.string.url_getGuigeList),
                new OkHttpClientManager.Param[]{
                        param
                }, new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response) {
                        DebugLog.e(response);
                        final GoodsInfoGuiGe_nfc_details goodsInfoGuiGe_nfc_details = JsonUtil.fromJson(response,
                                new TypeToken<GoodsInfoGuiGe_nfc_details>() {
                                });
                        if (goodsInfoGuiGe_nfc_details != null) {
                            // A parsed response replaces the list; a failed parse leaves the
                            // previous specifications in place.
                            guiGeList = goodsInfoGuiGe_nfc_details.getGoodsInfoGuiGe_nfc_details();
                        }
                    }

                    @Override
                    public void onAfter() {
                        // Names are copied in guiGeList order, so a row position in the adapter is
                        // also the index into guiGeList that the click handler uses.
                        guiGeStringList = new ArrayList<>();
                        for (int i = 0; i < guiGeList.size(); i++) {
                            guiGeStringList.add(guiGeList.get(i).getGGName_All());
                        }
                        guigeListAdapter = new GuigeListAdapter(guiGeStringList, ProductDetailActivity.this);
                        guigeListView.setAdapter(guigeListAdapter);
                        guigeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Marks the row, then shows that specification's picture, its
                                // current and original price with a "￥" prefix, and its id in the
                                // current popup's views.
                                guigeListAdapter.setSelectItem(position);
                                pPic.setImageURI(Uri.parse(guiGeList.get(position).getZhanShiPic()));
                                xianJia.setText("￥" + guiGeList.get(position).getPrice());
                                yuanJia.setText("￥" + guiGeList.get(position).getPriceYuan());
                                guiGeId.setText("商品规格编号:" + guiGeList.get(position).getgILId());
                            }
                        });
                        guigeListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                    }
                });
    }

    /**
     * Feeds picUrl to the banner with one NetworkImageHolderView per page, a two-drawable page
     * indicator aligned right, and the default page transition.
     */
    private void getProductPic() {
        if (picUrl != null) {
            convenientBanner.setPages(
                    new CBViewHolderCreator<NetworkImageHolderView>() {
                        @Override
                        public NetworkImageHolderView createHolder() {
                            return new NetworkImageHolderView();
                        }
                    }, picUrl)
                    //设置指示器的图片和位置
                    .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                            //设置翻页的效果，不需要翻页效果可用不设
                    .setPageTransformer(ConvenientBanner.Transformer.DefaultTransformer);
        }
    }

    /**
     * Banner page holder: createView builds the image view and UpdateUI loads a URL into it, so
     * UpdateUI relies on createView having already run on the same holder.
     */
    public class NetworkImageHolderView implements CBPageAdapter.Holder<String> {
        private SimpleDraweeView imageView;

        @Override
        public View createView(Context context) {
            // Images fade in over 300 ms from a transparent placeholder, drawn over the artichoke
            // color as background.
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(context.getResources())
                    .setFadeDuration(300)
                    .setPlaceholderImage(new ColorDrawable(Color.TRANSPARENT))
                    .setBackground(new ColorDrawable(context.getResources().getColor(R.color.artichoke)))
                    .build();
            //创建SimpleDraweeView视图显示Drawee框架拉取的图片信息
            imageView = new SimpleDraweeView(context, hierarchy);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // The page data is a URL string from picUrl, parsed and handed to Fresco's view to
            // fetch and display.
            Uri uri = Uri.parse(data);
            imageView.setImageURI(uri);
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                }
            });
        }
    }

    //    选择规格的弹出窗
    private void showPopwindow() {
        // A new popup and view set is inflated on each tap, replacing the fields that pointed at
        // the previous one.
        convertView = LayoutInflater.from(ProductDetailActivity.this).inflate(R.layout.product_select_pop, null);
        guigeListView = (ListView) convertView.findViewById(R.id.guigeListView);
        pPic = (SimpleDraweeView) convertView.findViewById(R.id.pPic);
        xianJia = (TextView) convertView.findViewById(R.id.xianjia);
        yuanJia = (TextView) convertView.findViewById(R.id.yuanjia);
        guiGeId = (TextView) convertView.findViewById(R.id.guiGeId);
        plus = (TextView) convertView.findViewById(R.id.plus);
        minus = (TextView) convertView.findViewById(R.id.minus);
        mid = (TextView) convertView.findViewById(R.id.num);

        // Full-screen popup; the last argument makes it focusable, so it takes input while shown.
        pop = new PopupWindow(convertView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        pop.setTouchable(true);
        pop.setOutsideTouchable(true);

        // ARGB 0xa0000000 is black with alpha 160 of 255, about 63% opaque, dimming the screen
        // behind the popup.
        ColorDrawable dw = new ColorDrawable(0xa0000000);
        //设置弹出窗体的背景
        pop.setBackgroundDrawable(dw);
        pop.showAsDropDown(parentView);
        // The specification request is sent only after the popup views are assigned, because its
        // onAfter writes to guigeListView, pPic, xianJia, yuanJia and guiGeId.
        getGuigeList(goodId);
        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the quantity text as an integer and writes it back one lower; plus does
                // the same one higher, so "3" becomes "2" here or "4" there.
                mid.setText(String.valueOf((Integer.valueOf(mid.getText().toString()) - 1)));
            }
        });
        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mid.setText(String.valueOf((Integer.valueOf(mid.getText().toString()) + 1)));
            }
        });
    }
}
