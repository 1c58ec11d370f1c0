/*
 * Stand-in for GridPasswordView (com.jungly.gridpasswordview), a library published only as an
 * AAR, which this Maven/Robolectric host cannot load. A six-digit password entry, used from a
 * layout (the (Context, AttributeSet) constructor) and read with getPassWord(). Here it is one
 * numeric password field rather than six boxes.
 */
package com.jungly.gridpasswordview;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

public class GridPasswordView extends EditText {

    private static final int PASSWORD_LENGTH = 6;

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
    }

    /** The digits typed so far. */
    public String getPassWord() {
        return getText().toString();
    }
}
