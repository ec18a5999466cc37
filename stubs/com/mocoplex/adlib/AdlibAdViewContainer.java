// Stand-in for the Adlib ad mediation SDK (com.mocoplex.adlib): an empty banner container; not the original.
package com.mocoplex.adlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdlibAdViewContainer extends FrameLayout {
    public AdlibAdViewContainer(Context context) { super(context); }

    public AdlibAdViewContainer(Context context, AttributeSet attrs) { super(context, attrs); }
}
