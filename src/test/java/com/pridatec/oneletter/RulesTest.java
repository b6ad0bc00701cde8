/*
 * Unit checks, under Robolectric, of the app's shared helpers and its request wrapper: the phone,
 * landline and e-mail validators and the md5 helper, JsonPraise.optCode's lookup of one reply key,
 * PinyinComparator's order for ContactsBean, and the callback RtRxOkHttp.createRtRx gives for a
 * reply and for a failed stream. The request test calls Host.launch first, then waits with
 * Host.waitFor, because the callback arrives asynchronously.
 */
package com.pridatec.oneletter;

import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.JsonPraise;
import com.pridatec.oneletter.base.BaseModel;
import com.pridatec.oneletter.bean.ContactsBean;
import com.pridatec.oneletter.http.RtRxOkHttp;
import com.pridatec.oneletter.utils.PinyinComparator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.FormBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules the jobs rest on: the form checks, the md5 the passwords travel as, reading the
 * reply's code, the letter order of the contact lists, and the two answers of every request.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void formChecks() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", Utils.getMd5("123456"));
        assertTrue(Utils.isMobileNO("13800138000"));
        // Eleven digits are not enough on their own: a number starting 12 is refused, and a
        // ten-digit one after it fails on length.
        assertFalse(Utils.isMobileNO("12800138000"));
        assertFalse(Utils.isMobileNO("1380013800"));
        assertTrue(Utils.isTelephone("010-12345678"));
        // Five bare digits, with no area-code part, do not pass as a landline.
        assertFalse(Utils.isTelephone("12345"));
        assertTrue(Utils.isEmail("li.ming@example.cn"));
        // A domain with no dot after the at sign is refused.
        assertFalse(Utils.isEmail("li.ming@example"));
    }

    @Test
    public void optCodeGivesTheKeysTextOrNothing() {
        assertEquals("203", JsonPraise.optCode("{\"code\":203,\"info\":\"x\"}", "code"));
        // A missing key and a body that is not JSON both give the empty string, so callers can
        // compare codes without a null check.
        assertEquals("", JsonPraise.optCode("{\"info\":\"x\"}", "code"));
        assertEquals("", JsonPraise.optCode("<html></html>", "code"));
    }

    @Test
    public void lettersSortWithHashLast() {
        List<ContactsBean> list = new ArrayList<>();
        // Two "#" entries test ties; the expected order puts the letters A to Z first and every
        // "#" after them.
        for (String letter : Arrays.asList("#", "Z", "A", "#", "M")) {
            ContactsBean bean = new ContactsBean();
            bean.firstLetter = letter;
            list.add(bean);
        }
        Collections.sort(list, new PinyinComparator());
        StringBuilder order = new StringBuilder();
        for (ContactsBean bean : list) {
            order.append(bean.firstLetter);
        }
        assertEquals("AMZ##", order.toString());
    }

    @Test
    public void requestsAnswerOnTheMainThreadWithBodyOrError() throws Exception {
        Host.launch();
        // Array slots let the lambda hand results out: slot 0 is the data, slot 1 the success
        // flag, and the waits poll slot 0.
        Object[] answer = new Object[2];
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().login(new FormBody.Builder().add("user_name", "13800000000").build()),
                (data, success, tag) -> {
                    answer[0] = data;
                    answer[1] = success;
                }, 1);
        // The login form carries only a user name, so the body's code is 400, yet success is true:
        // success means a body arrived, not that the server accepted the request.
        Host.waitFor(() -> answer[0] != null);
        assertEquals(true, answer[1]);
        assertEquals(400, ((BaseModel) answer[0]).code);

        // Cleared so the next wait ends only on the second callback, not on the first one's data.
        answer[0] = null;
        IOException failure = new IOException("no network");
        // A stream that fails at once with an IOException; the callback gets that same exception
        // object as its data, with success false.
        RtRxOkHttp.getInstance().createRtRx(Observable.error(failure),
                (data, success, tag) -> {
                    answer[0] = data;
                    answer[1] = success;
                }, 2);
        Host.waitFor(() -> answer[0] != null);
        assertEquals(false, answer[1]);
        assertEquals(failure, answer[0]);
    }
}
