/*
 * Stand-in for Fresco's GenericDraweeHierarchy (com.facebook.fresco:drawee). Fresco is published
 * only as an AAR with native image pipelines, which this Maven/Robolectric host cannot load.
 * The hierarchy is the drawable a SimpleDraweeView shows: its background with the placeholder on
 * top. The stand-in renders no downloaded image, so the placeholder is what stays shown.
 */
package com.facebook.drawee.generic;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

public class GenericDraweeHierarchy {

    private static final int PLACEHOLDER_LAYER = 1;

    private final Resources mResources;
    private final LayerDrawable mTopLevelDrawable;

    GenericDraweeHierarchy(Resources resources, Drawable placeholder, Drawable background) {
        mResources = resources;
        // layer 0: background, layer 1: placeholder
        mTopLevelDrawable = new LayerDrawable(new Drawable[]{orEmpty(background), orEmpty(placeholder)});
    }

    /** The drawable the view displays. */
    public Drawable getTopLevelDrawable() {
        return mTopLevelDrawable;
    }

    public void setPlaceholderImage(int resourceId) {
        mTopLevelDrawable.setDrawable(PLACEHOLDER_LAYER, mResources.getDrawable(resourceId, null));
    }

    private static Drawable orEmpty(Drawable drawable) {
        return drawable != null ? drawable : new ColorDrawable(Color.TRANSPARENT);
    }
}
