/*
 * Stand-in for Fresco's SimpleDraweeView (com.facebook.fresco:drawee). Fresco is published only as
 * an AAR with native image pipelines, which this Maven/Robolectric host cannot load. An image
 * loader is a renderer: this view keeps the URI it is given and shows its hierarchy's
 * placeholder. Written from the app's calls: the (Context, GenericDraweeHierarchy) constructor,
 * the (Context, AttributeSet) one for layouts, getHierarchy, setImageURI and setAspectRatio.
 * In a layout, android:src is the placeholder.
 */
package com.facebook.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;

public class SimpleDraweeView extends ImageView {

    private GenericDraweeHierarchy mHierarchy;
    private Uri mUri;
    private float mAspectRatio;

    public SimpleDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context);
        setHierarchy(hierarchy);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHierarchy(new GenericDraweeHierarchyBuilder(getResources())
                .setPlaceholderImage(getDrawable())
                .build());
    }

    public void setHierarchy(GenericDraweeHierarchy hierarchy) {
        mHierarchy = hierarchy;
        setImageDrawable(hierarchy.getTopLevelDrawable());
    }

    public GenericDraweeHierarchy getHierarchy() {
        return mHierarchy;
    }

    /** Keeps the URI; the view goes on showing the placeholder. */
    @Override
    public void setImageURI(Uri uri) {
        mUri = uri;
        setImageDrawable(mHierarchy.getTopLevelDrawable());
    }

    /** The URI last given to setImageURI, the image a real loader would show. */
    public Uri getImageUri() {
        return mUri;
    }

    /** Width divided by height; the height follows the measured width. */
    public void setAspectRatio(float aspectRatio) {
        mAspectRatio = aspectRatio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mAspectRatio > 0) {
            int width = getMeasuredWidth();
            setMeasuredDimension(width, (int) (width / mAspectRatio));
        }
    }
}
