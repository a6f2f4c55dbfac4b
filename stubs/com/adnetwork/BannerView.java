package com.adnetwork;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Ad network stand-in for a banner: once loaded, a plain solid placeholder with the word "AD".
 */
public class BannerView extends TextView {
    public BannerView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
    }

    public void load() {
        setBackgroundColor(Color.DKGRAY);
        setText("AD");
    }
}
