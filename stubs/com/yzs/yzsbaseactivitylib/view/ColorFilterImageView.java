// Stand-in for yzsbaseactivitylib (com.yzs.yzsbaseactivitylib, not served): ColorFilterImageView, darkens while pressed.
package com.yzs.yzsbaseactivitylib.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ColorFilterImageView extends ImageView {

    public ColorFilterImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (isPressed()) {
            setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        } else {
            clearColorFilter();
        }
    }
}
