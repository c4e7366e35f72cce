/*
 * Drives DataModel's fluent request builder against a local HTTP server that each test starts and
 * stops. It records every BaseCallback invocation as a string, in order, so a test can check both
 * the callback sequence and what the server received. Callbacks are posted to Robolectric's paused
 * main looper, so nothing arrives until that looper is idled.
 */
package com.cynerix.performance.model.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.ServerStub;

/** DataModel -> model -> HttpUtil -> okhttputils -> the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DataModelTest {
    private ServerStub server;
    /**
     * Filled by the recorder's callbacks. Entries read "before", "success <body>", "complete" or
     * "failure <msg>".
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new ServerStub().start();
        server.pointApp();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private BaseCallback<String> recorder() {
        return new BaseCallback<String>() {
            @Override
            public void onBefore() {
                events.add("before");
            }

            @Override
            public void onSuccess(String result) {
                events.add("success " + result);
            }

            @Override
            public void onComplete() {
                events.add("complete");
            }

            @Override
            public void onFailure(String errorInfo) {
                events.add("failure " + errorInfo);
            }
        };
    }

    /**
     * Polls at most 500 times with 10 ms sleeps, about 5 s in all, and idles the main looper on
     * each round so posted callbacks can run. It returns quietly on timeout, so a missing event
     * shows up later as an index error in the assertions.
     */
    private void awaitEvents(int count) throws InterruptedException {
        for (int i = 0; i < 500 && events.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void postHeadSendsParamsAndTokenAndHandsBackTheBody() throws Exception {
        server.route("POST /api/login/phone", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"token\":\"t1\"}}");
        DataModel.request(ModelToken.POST_HEAD_REQUEST).url(UrlConfig.login).token("abc")
                .paramKey("phone", "password").paramValue("13800000000", "secret")
                .execute(recorder());
        awaitEvents(3);

        assertEquals("before", events.get(0));
        assertEquals("success {\"code\":200,\"msg\":\"ok\",\"data\":{\"token\":\"t1\"}}", events.get(1));
        assertEquals("complete", events.get(2));
        ServerStub.Request request = server.received().get(0);
        assertEquals("POST /api/login/phone", request.method + " " + request.path);
        // The body is passed as the assertion message, so a failure prints what was actually sent.
        assertTrue(request.body, request.body.contains("phone=13800000000") && request.body.contains("password=secret"));
        assertEquals("Bearer abc", request.token);
    }

    @Test
    public void getHeadWithoutRouteGetsTheStandInsNotFoundBody() throws Exception {
        DataModel.request(ModelToken.GET_HEAD_REQUEST).url(UrlConfig.login + "?page=2").token("abc").execute(recorder());
        awaitEvents(3);

        // An unrouted path still gets an HTTP reply carrying a code-404 JSON body. DataModel
        // passes that body to onSuccess unchanged, and the query string stays in the received
        // path.
        assertEquals("success {\"code\":404,\"msg\":\"no route: GET /api/login/phone\"}", events.get(1));
        assertEquals("/api/login/phone?page=2", server.received().get(0).path);
    }

    @Test
    public void postWithKeysAndValuesOfDifferentLengthsFailsAndSendsNothing() throws Exception {
        DataModel.request(ModelToken.POST_REQUEST).url(UrlConfig.login)
                .paramKey("phone", "password").paramValue("13800000000")
                .execute(recorder());
        // Uses a fixed wait rather than awaitEvents, which leaves time for any request to reach
        // the server before the test asserts that none did.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();

        // Mismatched key and value counts fire onFailure alone, with no before or complete entry.
        assertEquals("[failure 参数传递错误！]", events.toString());
        assertTrue(server.received().isEmpty());
    }
}
