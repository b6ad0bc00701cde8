package com.pridatec.mclibrary.views;

import android.os.Handler;
import android.os.Looper;

/**
 * Counts down on the main thread: reports the seconds left at once and after every step, then
 * calls onFinish when none are left.
 */
public class CountDown {

    /** Receives the countdown on the main thread. */
    public interface CountDownCallback {
        /** Seconds still left. */
        void ongoingCallback(long time);

        void onFinish();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long step;
    private final CountDownCallback callback;
    private long left;

    /** total and step are in seconds. */
    public CountDown(long total, long step, CountDownCallback callback) {
        this.left = total;
        this.step = step;
        this.callback = callback;
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (left <= 0) {
                callback.onFinish();
                return;
            }
            callback.ongoingCallback(left);
            left -= step;
            handler.postDelayed(this, step * 1000);
        }
    };

    public void start() {
        handler.post(tick);
    }
}
