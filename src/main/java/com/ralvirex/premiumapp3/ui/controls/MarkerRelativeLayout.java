/*
 * A RelativeLayout that adds only the three standard view constructors and keeps RelativeLayout's
 * layout and touch handling unchanged.
 */
package com.ralvirex.premiumapp3.ui.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MarkerRelativeLayout extends RelativeLayout {

    public MarkerRelativeLayout(Context context) {
        super(context);
    }

    public MarkerRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarkerRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
