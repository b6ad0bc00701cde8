package com.pridatec.oneletter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import butterknife.internal.DebouncingOnClickListener;

import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedMessageQueue;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import com.pridatec.mclibrary.dialog.LoadingDialog;
import com.pridatec.mclibrary.utils.currency.Utils;

import stubserver.Account;
import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for the launcher and the job tests: starts the stub server, opens the
 * manifest's launcher activity as Android would, follows the screens a tap opens, waits for the
 * server's replies and shows what is on the screen.
 */
public final class Host {

    private static ExecutorService io;

    private Host() {
    }

    private static void startServer() {
        StubServer.start(Integer.getInteger("stub.port", 18080));
    }

    /** A new account on the stub server with the phone number, password and name given. */
    public static Account account(String phone, String password, String name) {
        startServer();
        Account account = StubServer.store().addAccount(phone, Utils.getMd5(password));
        account.name = name;
        return account;
    }

    /** Logs in from the launcher as a user would, and gives the main screen that opens. */
    public static <T extends Activity> T login(String phone, String password) throws Exception {
        Activity login = launch();
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pwd, password);
        tap(login, R.id.bt_login);
        waitFor(login::isFinishing);
        return next();
    }

    /** The activity of the launcher's MAIN/LAUNCHER entry, created and resumed. */
    public static Activity launch() throws Exception {
        startServer();
        settle();
        // The device's part: a phone has an IMEI, the "mid" the app sends with each request.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        return open(main);
    }

    /**
     * The app's requests run on RxJava's io threads, which outlive a test: lets those a former
     * test left running finish, drops the answers they posted to the main thread (a former
     * screen's reload would log this test out) and the screens they started, and gives this test
     * its own threads. A tap's re-enabling that the former test's
     * looper never ran is done too.
     */
    private static void settle() throws InterruptedException {
        if (io != null) {
            io.shutdown();
            io.awaitTermination(10, TimeUnit.SECONDS);
        }
        io = Executors.newCachedThreadPool();
        Scheduler scheduler = Schedulers.from(io);
        RxJavaPlugins.setIoSchedulerHandler(s -> scheduler);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ((ShadowPausedMessageQueue) Shadow.extract(Looper.getMainLooper().getQueue())).reset();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** Creates and resumes the activity an intent names, as Android would on startActivity. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws Exception {
        if (intent.getComponent() == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Opens the screen the app asked to start last, from any activity or the application. */
    public static <T extends Activity> T next() throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("no screen was started", intent != null);
        return open(intent);
    }

    /** True when the screen the app started last is of this class. */
    public static boolean lastStarted(Class<?> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return intent != null && intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName());
    }

    /** Pauses and resumes the activity, as when the screen opened over it closes. */
    public static void resume(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the server answers on other threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        idle();
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            Thread.sleep(20);
            idle();
        }
    }

    /** The dialog shown last, leaving out the loading dialogs that requests show meanwhile. */
    public static Dialog dialog() {
        Dialog latest = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            latest = dialog instanceof LoadingDialog ? latest : dialog;
        }
        return latest;
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    public static void tap(View view) {
        assertTrue("not shown: " + view, view.isShown());
        view.performClick();
        idle();
    }

    /** Row i of the list once laid out, scrolled to if it is not. */
    public static View row(RecyclerView list, int i) {
        idle();
        if (list.findViewHolderForAdapterPosition(i) == null) {
            list.scrollToPosition(i);
            idle();
        }
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts shown on the screen, one line each. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.isShown() && view instanceof TextView) {
            TextView text = (TextView) view;
            out.append(text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]").append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** Writes a picture of the activity's screen to target/name.png. */
    public static File picture(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
