/*
 * Runs the app's main screen: a ViewPager of four fragments under a bottom bar of four tappable
 * cells, each with an icon and a label. Tapping a cell highlights its tab and jumps straight to
 * its page, and pager scrolling re-applies the highlight. On creation the activity registers on
 * the event bus and starts network-only AMap location. It restores the saved city from
 * SharedPreferences into the static APP fields, binds views, wires listeners and builds the pager,
 * then asks the server whether an update exists. Each location fix is compared with the saved
 * four-digit city code and is either saved silently or offered to the user in a dialog. The back
 * key needs two presses within two seconds, and Umeng page statistics bracket each resume/pause.
 */
package com.galdeto.chuangshoubao.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.galdeto.chuangshoubao.R;
import com.galdeto.chuangshoubao.adpter.MainfragmentPagerAdapter;
import com.galdeto.chuangshoubao.bean.LocationChanged1;
import com.galdeto.chuangshoubao.service.UpdateService;
import com.galdeto.chuangshoubao.util.APP;
import com.galdeto.chuangshoubao.util.AppUtils;
import com.galdeto.chuangshoubao.util.BusProvider;
import com.galdeto.chuangshoubao.util.DebugLog;
import com.galdeto.chuangshoubao.util.OkHttpClientManager;
import com.galdeto.chuangshoubao.view.fragment.MainMallFragment;
import com.galdeto.chuangshoubao.view.fragment.MainHomeFragment;
import com.galdeto.chuangshoubao.view.fragment.MainMyFragment;
import com.galdeto.chuangshoubao.view.fragment.MainShopFragment;
import com.squareup.okhttp.Request;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MainActivity extends FragmentActivity implements View.OnClickListener, AMapLocationListener {
    private static final int SCANNIN_GREQUEST_CODE = 1;
    //主体部分

    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.home_icon)
    ImageView home_icon;
    @Bind(R.id.shop_icon)
    ImageView shop_icon;
    @Bind(R.id.find_icon)
    ImageView find_icon;
    @Bind(R.id.my_icon)
    ImageView my_icon;
    @Bind(R.id.home_tv)
    TextView home;
    @Bind(R.id.shop_tv)
    TextView shop;
    @Bind(R.id.find_tv)
    TextView find;
    @Bind(R.id.my_tv)
    TextView my;

    @Bind(R.id.home)
    LinearLayout l_home;
    @Bind(R.id.shop)
    LinearLayout l_shop;
    @Bind(R.id.find)
    LinearLayout l_find;
    @Bind(R.id.my)
    LinearLayout l_my;
    //fragment
    MainfragmentPagerAdapter adapter;
    /**
     * Page order fixes the indices used everywhere else: 0 home, 1 shop, 2 find
     * (MainMallFragment), 3 my, matching the cases in setTab and onClick.
     */
    private ArrayList<Fragment> fragmentList;
    Fragment myFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置调试模式
        MobclickAgent.setDebugMode(true);
        // Paired with the unregister in onDestroy; while registered the activity is also the bus's
        // publisher of the "置顶" and LocationChanged1 events.
        BusProvider.getInstance().register(this);
        // Runs before setContentView because it touches no views; only dialogs shown later in
        // onLocationChanged need the window.
        getLocation();
        setContentView(R.layout.activity_main);
        // Must come before setListener and initView, which dereference the bound fields; before
        // this call they are null.
        ButterKnife.bind(this);
        setListener();
        initView();
        // 版本更新
        isUpdate();
    }
    /**
     * 高德地图定位
     */
    private LocationManagerProxy mLocationManagerProxy;
    private String downLoadUrl;
    private long exitTime = 0;
    /**
     * Starts location updates that arrive in onLocationChanged(AMapLocation), then seeds APP from
     * the last saved values so the app has a city before any fix. With nothing saved yet,
     * APP.cityId becomes "1301" and coordinates and city name become empty strings.
     */
    private void getLocation() {
        mLocationManagerProxy = LocationManagerProxy.getInstance(this);
        // 关闭GPS定位
        mLocationManagerProxy.setGpsEnable(false);
        //第一个参数是定位provider，第二个参数是定位时间间隔，第三个参数距离间隔单位是米，第四个参数是定位监听者
        mLocationManagerProxy.requestLocationData("lbs", -1, 15, this);
        // Same preferences file that onLocationChanged reads and writes, so values saved there are
        // what a later launch restores here.
        SharedPreferences sharedPreferences = getSharedPreferences(getResources().getString(R.string.locationInfo), Context.MODE_PRIVATE);
        APP.cityId = sharedPreferences.getString("cityId", "1301");//用户切换后城市编码
        APP.lan = sharedPreferences.getString("lan", "");
        APP.lon = sharedPreferences.getString("lon", "");
        APP.cityName = sharedPreferences.getString("cityName", "");
    }

    /**
     * Resets all four tabs to grey and their normal icons, then highlights only the one at index.
     * Any index outside 0..3 leaves every tab in the reset state.
     */
    private void setTab(int index) {
        reSetImage();
        switch (index) {
            case 0:
                home_icon.setBackgroundDrawable(getResources().getDrawable(R.drawable.home_press));
                home.setTextColor(getResources().getColor(R.color.my_orange));
                break;
            case 1:
                shop_icon.setBackgroundDrawable(getResources().getDrawable(R.drawable.shop_press));
                shop.setTextColor(getResources().getColor(R.color.my_orange));
                break;
            case 2:
                find_icon.setBackgroundDrawable(getResources().getDrawable(R.drawable.find_press));
                find.setTextColor(getResources().getColor(R.color.my_orange));
                break;
            case 3:
                my_icon.setBackgroundDrawable(getResources().getDrawable(R.drawable.my_press));
                my.setTextColor(getResources().getColor(R.color.my_orange));
                break;
            default:
                break;
        }
    }

    /**
     * 初始化图标颜色
     */
    private void reSetImage() {
        home_icon.setBackgroundDrawable(getResources().getDrawable(R.drawable.home));
        shop_icon.setBackgroundDrawable(getResources().getDrawable(R.drawable.shop));
        find_icon.setBackgroundDrawable(getResources().getDrawable(R.drawable.find));
        my_icon.setBackgroundDrawable(getResources().getDrawable(R.drawable.my));
        home.setTextColor(getResources().getColor(R.color.my_grey));
        shop.setTextColor(getResources().getColor(R.color.my_grey));
        find.setTextColor(getResources().getColor(R.color.my_grey));
        my.setTextColor(getResources().getColor(R.color.my_grey));
    }

    /**
     * 设置点击监听事件
     */
    private void setListener() {
        // Listeners go on the whole cells, not the icons or labels, so a tap anywhere in a cell
        // reaches onClick with the cell's id.
        l_home.setOnClickListener(this);
        l_find.setOnClickListener(this);
        l_shop.setOnClickListener(this);
        l_my.setOnClickListener(this);
    }

    /**
     * Highlights the tab at once and switches page without animation; the pager's scroll callback
     * may apply the same highlight again.
     */
    private void setSelect(int i) {
        setTab(i);
        viewpager.setCurrentItem(i, false);
    }

    protected void initView() {
        fragmentList = new ArrayList<Fragment>();
        Fragment homeFragment = new MainHomeFragment();
        Fragment shopFragment = new MainShopFragment();
        Fragment findFragment = new MainMallFragment();
        myFragment = new MainMyFragment();
        fragmentList.add(homeFragment);
        fragmentList.add(shopFragment);
        fragmentList.add(findFragment);
        fragmentList.add(myFragment);
        adapter = new MainfragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewpager.setAdapter(adapter);
        // The limit of 5 is above the page count of 4, so once created no fragment is torn down
        // when the user moves between tabs.
        viewpager.setOffscreenPageLimit(5);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Uses the pager's current item, not the position argument, so the highlight
                // follows the page the pager has selected rather than whichever page is partly in
                // view during a drag; onPageSelected is left empty.
                int index = viewpager.getCurrentItem();
                setTab(index);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // These ids belong to the LinearLayout cells (l_home etc.); the labels use the separate
        // *_tv ids.
        switch (v.getId()) {
            case R.id.home:
                setSelect(0);
                // Posts the String "置顶" on each tap of the home cell, including when home is
                // already the selected page.
                BusProvider.getInstance().post("置顶");
                break;
            case R.id.shop:
                setSelect(1);
                break;
            case R.id.find:
                setSelect(2);
                break;
            case R.id.my:
                setSelect(3);
                break;
            default:
                break;
        }
    }

    /**
     * Jumps to the "my" page (index 3); unlike setSelect it doesn't call setTab, so the highlight
     * depends on the pager's scroll callback.
     */
    public void Tab() {
        viewpager.setCurrentItem(3, false);
    }

    /**
     * Jumps to the shop page (index 1), with the same highlight caveat as Tab.
     */
    public void Tab1() {
        viewpager.setCurrentItem(1, false);
    }

    /**
     * Posts the current version name with type "1" and expects a reply of the form "code;url".
     * Code "1" offers an optional update, code "2" offers one whose refusal ends the process, and
     * any other code does nothing. Network errors are only printed.
     */
    public void isUpdate() {
        versionName = AppUtils.getVersionName(this);
        OkHttpClientManager.postAsyn(getResources().getString(R.string.url_isUpdate),
                new OkHttpClientManager.Param[]{new OkHttpClientManager.Param("verson_movemain", versionName), new OkHttpClientManager.Param("tyPe", "1")}, new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response) {
                        // Exactly two parts are required: "1;<url>" passes, "1;<url>;x" gives 3
                        // parts and is ignored, and "1;" gives 1 part because split drops trailing
                        // empty strings, so it is ignored too.
                        if (!TextUtils.isEmpty(response) && response.split(";").length == 2) {
                            String[] verson_movemain = response.split(";");
                            String code = verson_movemain[0];
                            // Kept in a field because the dialog's confirm listener reads it
                            // later, when the user clicks.
                            downLoadUrl = verson_movemain[1];
                            if (code.equals("1")) {
                                // 开启服务，完成下载安装
                                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                                builder.setMessage("检测到有新版本,是否立即更新?");
                                builder.setTitle("提示");
                                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent updateIntent = new Intent(MainActivity.this, UpdateService.class);
                                        updateIntent.putExtra("downLoadUrl", downLoadUrl);
                                        // Stopping first means a download service that is already
                                        // running is restarted with this URL instead of continuing
                                        // its earlier work.
                                        stopService(updateIntent);
                                        startService(updateIntent);
                                    }
                                });
                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.create();
                                // Not cancelable, so back or an outside tap cannot close the
                                // dialog; the user must choose a button.
                                builder.setCancelable(false);
                                builder.show();
                            }
                            if (code.equals("2")) {
                                // 开启服务，完成下载安装
                                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                                builder.setMessage("检测到有新版本,是否立即更新?");
                                builder.setTitle("提示");
                                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent updateIntent = new Intent(MainActivity.this, UpdateService.class);
                                        updateIntent.putExtra("downLoadUrl", downLoadUrl);
                                        startService(updateIntent);
                                    }
                                });
                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // Refusing this update kills the whole process, not just
                                        // the activity.
                                        System.exit(0);
                                    }
                                });
                                builder.create();
                                builder.setCancelable(false);
                                builder.show();
                            }
                        }
                    }
                });
    }

    /**
     * Last accepted fix; the city-switch dialog's "是" listener reads these fields when clicked, so
     * it saves whatever they hold at that moment.
     */
    String lan = "";
    String lon = "";
    String areaCode = "";
    String cityName = "";
    String cityId = "";
    private String versionName = "";

    @Override
    public void onLocationChanged(AMapLocation location) {
        // A fix is used only when it is non-null, has error code 0 and has an adCode of at least
        // four characters; the length check keeps substring(0, 4) in range.
        if (location != null && location.getAMapException().getErrorCode() == 0
                && location.getAdCode() != null && location.getAdCode().length() >= 4) {
            lan = location.getLatitude() + "";
            lon = location.getLongitude() + "";
            areaCode = location.getAdCode();
            cityName = location.getCity();
            // The city code is the first four digits of the area code, e.g. adCode "130102" gives
            // cityId "1301".
            cityId = areaCode.substring(0, 4);
            //sharedPreferences
            final SharedPreferences sharedPreferences = getSharedPreferences(getResources().getString(R.string.locationInfo), Context.MODE_PRIVATE);
            // With no saved city, the default "1301" is compared, so a first fix outside that code
            // always triggers the dialog.
            final String cid = sharedPreferences.getString("cityId", "1301");//用户切换后城市编码
            // Same city as saved: refresh the stored coordinates and name and update APP silently.
            if (cid.equals(cityId)) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("lan", lan);
                editor.putString("lon", lon);
                editor.putString("areaCode", areaCode);
                editor.putString("cityName", cityName);
                editor.putString("cityId", cityId);
                editor.commit();
                APP.cityId = cityId;
                APP.lan = lan;
                APP.lon = lon;
                APP.cityName = cityName;
                DebugLog.e("两次定位地址相同" + APP.lan + "  " + APP.lon + " " + APP.areaCode + APP.cityName + APP.cityId);
            } else {
                //两次定位地址不同，提示用户
                DebugLog.e("与上次定位地址不同" + APP.lan + "  " + APP.lon + " " + APP.areaCode + APP.cityName + APP.cityId);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("定位到当前城市" + cityName + ",是否切换 ? ");
                builder.setTitle("提示");
                builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("lan", lan);
                        editor.putString("lon", lon);
                        editor.putString("areaCode", areaCode);
                        editor.putString("cityName", cityName);
                        editor.putString("cityId", cityId);
                        editor.commit();
                        APP.cityId = cityId;
                        APP.lan = lan;
                        APP.lon = lon;
                        APP.cityName = cityName;
                        // Tells bus subscribers the city changed after the new values are saved
                        // and copied into APP.
                        LocationChanged1 locationChanged1 = new LocationChanged1("1301");
                        BusProvider.getInstance().post(locationChanged1);
                    }
                });
                builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining keeps the saved city, so the saved code still differs and each
                        // later fix in the new city shows this dialog again.
                        dialog.dismiss();
                    }
                });
                builder.create();
                builder.setCancelable(false);
                builder.show();
            }
        } else {
            // Reports the AMap error code, or "null" when no location object was delivered.
            Log.e("AmapErr", "定位失败！:" + (location == null ? "null" : String.valueOf(location.getAMapException().getErrorCode())));
        }
    }

    /**
     * Required by the listener interface; only the AMapLocation overload above does any work.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate so the bus no longer delivers to a destroyed activity.
        BusProvider.getInstance().unregister(this);
    }

    /**
     * 两秒内再次按返回键退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // First press shows a toast and records the time; a press within 2000 ms finishes.
        // Example: exitTime 0, press at 10000 shows the toast and sets 10000; a press at 11500
        // (gap 1500) finishes, while one at 12500 (gap 2500) shows the toast again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(this, "再次点击退出天天给利！", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Returns without calling super, so the default back handling in onKeyDown never runs
            // for this key.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Must be the same name in onPageStart and onPageEnd so Umeng pairs the start and end of each
     * visit.
     */
    private final String mPageName = "MainActivity";
    @Override
    public void onResume() {
        super.onResume();
        //友盟页面统计
        MobclickAgent.onPageStart(mPageName); //统计页面
        // Paired with onPause below; each onResume/onPause pair marks one timed session of this
        // page.
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟页面统计
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(this);
    }
}
