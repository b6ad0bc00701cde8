/*
 * Draws the 27 section keys in equal vertical slots and maps a touch's y to a slot. A slot is
 * reported to the listener only when it differs from the last one, so a slide across the bar fires
 * once per letter rather than once per move event.
 */
package com.pridatec.oneletter.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The A–Z and # letter bar; touching or sliding over a letter reports it once.
 */
public class SideBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    private int choose = -1;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xff666666);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each key gets 1/27 of the height, and its baseline sits half a text size below the
        // slot's middle.
        float height = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            canvas.drawText(LETTERS[i], getWidth() / 2f, height * i + (height + paint.getTextSize()) / 2, paint);
        }
    }

    /**
     * The touched letter is found from y; lifting the finger resets it so the same letter can be
     * reported again.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // For example, on a 540 px bar, y = 110 gives 110/540*27 = 5.5, which truncates to slot 5,
        // "F"; y at or past the bottom gives 27 or more, which the range check skips.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            choose = -1;
        } else if (index != choose && index >= 0 && index < LETTERS.length) {
            choose = index;
            if (listener != null) {
                listener.onTouchingLetterChanged(LETTERS[index]);
            }
        }
        // Returning true keeps this view receiving the rest of the gesture, so the move events
        // after the down event arrive here.
        return true;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
