/*
 * Holds a Button that drops its own opacity to 0.6 while pressed and returns to 1 otherwise,
 * checked each time its drawable state changes.
 */
package com.pridatec.mclibrary.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Views that dim while pressed.
 */
public class TouchView {

    /** A Button drawn at 60% opacity while pressed. */
    public static class TouchButton extends Button {

        public TouchButton(Context context) {
            super(context);
        }

        public TouchButton(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected void drawableStateChanged() {
            super.drawableStateChanged();
            setAlpha(isPressed() ? 0.6f : 1f);
        }
    }
}
