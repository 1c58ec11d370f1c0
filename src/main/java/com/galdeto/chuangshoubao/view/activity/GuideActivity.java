/*
 * Shows four layout slides through AppIntro, in the order guide2, guide1, guide3, guide4; skip and
 * done do nothing, and getStarted opens MainActivity and closes the guide.
 */
package com.galdeto.chuangshoubao.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galdeto.chuangshoubao.R;
import com.galdeto.chuangshoubao.view.fragment.SampleSlide;
import com.github.paolorotolo.appintro.AppIntro;

public class GuideActivity extends AppIntro {

    @Override
    public void init(Bundle bundle) {
        addSlide(SampleSlide.newInstance(R.layout.guide2));
        addSlide(SampleSlide.newInstance(R.layout.guide1));
        addSlide(SampleSlide.newInstance(R.layout.guide3));
        addSlide(SampleSlide.newInstance(R.layout.guide4));

    }

    @Override
    public void onSkipPressed() {
    }

    @Override
    public void onDonePressed() {
    }

    /**
     * Takes a View so it fits a click-handler signature; finish keeps Back from returning to the
     * guide.
     */
    public void getStarted(View v) {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
