/*
 * Lets the user pick one of three cities and announces the choice on the app's Otto bus before
 * closing. Each city click records the city name in locationChanged, posts a fresh LocationChanged
 * built from it, then finishes; back only finishes. produceLocationEvent also serves as the Otto
 * producer for that event type.
 */
package com.galdeto.chuangshoubao.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.galdeto.chuangshoubao.R;
import com.galdeto.chuangshoubao.bean.LocationChanged;
import com.galdeto.chuangshoubao.util.BusProvider;
import com.squareup.otto.Produce;

public class NewCityList extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.shijiazhuang)
    TextView shijiazhuang;
    @Bind(R.id.handan)
    TextView handan;
    @Bind(R.id.hengshui)
    TextView hengshui;
    @Bind(R.id.back)
    ImageView back;

    /**
     * Holds the last chosen city; it starts with an empty name, which is what the producer hands
     * out before any click.
     */
    public LocationChanged locationChanged=new LocationChanged("");


    @Override
    protected void initView(Bundle savedInstanceState) {
        shijiazhuang.setOnClickListener(this);
        handan.setOnClickListener(this);
        hengshui.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_new_city_list;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.shijiazhuang:
                locationChanged.setCity("shijiazhuang");
                BusProvider.getInstance().post(produceLocationEvent());
                finish();
                break;
            case R.id.handan:
                locationChanged.setCity("handan");
                BusProvider.getInstance().post(produceLocationEvent());
                finish();
                break;
            case R.id.hengshui:
                locationChanged.setCity("hengshui");
                BusProvider.getInstance().post(produceLocationEvent());
                finish();
                break;
        }
    }

    @Produce
    public LocationChanged produceLocationEvent() {
        return new LocationChanged(locationChanged.getCity());
    }
}
