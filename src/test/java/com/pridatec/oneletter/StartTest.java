package com.pridatec.oneletter;

import android.app.Activity;

import com.pridatec.oneletter.activity.login.LoginActivity;
import com.pridatec.oneletter.base.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;
import com.tencent.bugly.crashreport.CrashReport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The launcher (J1): starts the stub server, lets Robolectric create App and the launcher
 * activity, writes target/start.png and prints the texts on the screen.
 * Run it alone with: mvn -B test -Dtest=StartTest
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void start() throws Exception {
        Activity screen = Host.launch();
        System.out.println("Screen: " + screen.getClass().getName() + ", picture " + Host.picture(screen, "start"));
        String texts = Host.texts(screen.getWindow().getDecorView());
        System.out.print(texts);

        assertEquals(App.getInstance(), RuntimeEnvironment.getApplication());
        assertTrue(JPushInterface.isInitialized());
        assertNotNull(CrashReport.getAppId());
        assertTrue(screen instanceof LoginActivity);
        assertNotNull(screen.findViewById(R.id.et_phone));
        assertNotNull(screen.findViewById(R.id.et_pwd));
        assertTrue(texts, texts.contains("登录"));
    }
}
