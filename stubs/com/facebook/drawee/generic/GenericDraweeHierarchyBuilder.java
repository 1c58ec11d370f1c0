/*
 * Stand-in for Fresco's GenericDraweeHierarchyBuilder (com.facebook.fresco:drawee). Fresco is
 * published only as an AAR with native image pipelines, which this Maven/Robolectric host cannot
 * load. Written from the app's calls: setFadeDuration, setPlaceholderImage, setBackground, build.
 */
package com.facebook.drawee.generic;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class GenericDraweeHierarchyBuilder {

    private final Resources mResources;
    private Drawable mPlaceholderImage;
    private Drawable mBackground;

    public GenericDraweeHierarchyBuilder(Resources resources) {
        mResources = resources;
    }

    /** The stand-in loads no image, so nothing ever fades in: the duration has no use. */
    public GenericDraweeHierarchyBuilder setFadeDuration(int fadeDuration) {
        return this;
    }

    public GenericDraweeHierarchyBuilder setPlaceholderImage(Drawable placeholderDrawable) {
        mPlaceholderImage = placeholderDrawable;
        return this;
    }

    public GenericDraweeHierarchyBuilder setBackground(Drawable background) {
        mBackground = background;
        return this;
    }

    public GenericDraweeHierarchy build() {
        return new GenericDraweeHierarchy(mResources, mPlaceholderImage, mBackground);
    }
}
