/*
 * Adds nothing beyond its two constructors, so it behaves exactly as an AppCompatImageView
 * wherever a layout names it.
 */
package com.pelvilia.CharacterClient.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An ImageView used as a header background picture.
 */
public class SmartImageView extends AppCompatImageView {

    public SmartImageView(Context context) {
        super(context);
    }

    public SmartImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
