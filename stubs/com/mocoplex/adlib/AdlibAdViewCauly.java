// Stand-in for the Adlib ad mediation SDK (com.mocoplex.adlib): an empty Cauly banner view, base for the app's bound view; not the original.
package com.mocoplex.adlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdlibAdViewCauly extends FrameLayout {
    public AdlibAdViewCauly(Context context) { super(context); }

    public AdlibAdViewCauly(Context context, AttributeSet attrs) { super(context, attrs); }
}
