/*
 * Tests the enrollment confirmation screen reached from MyCompetitionDetailActivity, driven by
 * Host through clicks, back presses and settling. setUp stores a token, routes the enrollment for
 * id 3 and opens the detail screen. One test checks that an edit submitted from EnrollInfoActivity
 * is shown after going back. The others check that backing out while Net holds the enrollment
 * request still leaves the app on the detail screen once the held reply is released.
 */
package com.cynerix.performance.view.activity.home;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.view.activity.me.MyCompetitionDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import start.Host;
import testutil.Net;

/** The old enrollment's confirmation screen, opened from my competition's detail (tvGoInfo). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class EnrollInfoConfirmActivityTest {
    /**
     * This route is set in setUp and set again with an edited name, so whatever fetches it next
     * receives the newer body.
     */
    private static final String INFO = "GET /api/active/student/3";
    private final Host host = new Host();

    /**
     * Only realname changes between calls; every other field is fixed, including id 3 and the
     * single current stage.
     */
    private static String info(String name) {
        return "{\"code\":200,\"msg\":\"ok\",\"data\":{\"id\":3,\"active_id\":9,\"is_need_auth\":false,\"realname\":\"" + name + "\",\"sex\":1,"
                + "\"major\":\"2\",\"group\":\"4\",\"teacher\":\"\",\"teacher_phone\":\"\",\"is_personal\":1,\"active_title\":\"Cup\",\"extra_proofs\":[],"
                + "\"current_stage\":{\"id\":4,\"amount\":\"100\",\"paid_at\":\"\",\"works\":\"\",\"group_members\":[]},\"active_student_logs\":[],\"extra_forms\":[]}}";
    }

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("token", "t1");
        host.server().route(INFO, info("Ann"));
        host.open(new Intent(RuntimeEnvironment.getApplication(), MyCompetitionDetailActivity.class).putExtra("id", 3));
        host.settle(1);
    }

    @After
    public void tearDown() throws Exception {
        // Held requests are released before host.end so none is left pending into the next test.
        Net.release();
        host.end();
    }

    @Test
    public void showsTheEditedEnrollmentAfterAnEdit() throws Exception {
        host.step("click tvGoInfo");
        host.settle(1);
        assertTrue(host.screen(), host.current() instanceof EnrollInfoConfirmActivity && host.screen().contains("tvName: Ann"));
        host.step("click tvEdit");
        host.settle(1);
        assertTrue(host.current() instanceof EnrollInfoActivity);
        // The route is changed before submitting, so any reload after going back returns the
        // edited name.
        host.server().route(INFO, info("Bea"));
        host.server().route("POST /api/active/student/3", "{\"code\":200,\"msg\":\"ok\"}");
        host.step("click tvSubmit");
        host.settle(1);
        host.step("back");
        host.settle(1);
        assertTrue(host.screen(), host.current() instanceof EnrollInfoConfirmActivity && host.screen().contains("tvName: Bea"));
    }

    @Test
    public void leavingBeforeTheEnrollmentArrives() throws Exception {
        Net.hold("/api/active/student/3");
        host.step("click tvGoInfo");
        host.settle(1);
        assertTrue(host.current() instanceof EnrollInfoConfirmActivity);
        host.step("back");
        host.step("back");
        host.settle(1);
        // The release comes only after the screens are left, so the reply arrives after the back
        // presses.
        Net.release();
        host.settle(1);
        assertTrue(host.current() instanceof MyCompetitionDetailActivity);
    }

    @Test
    public void leavingMyCompetitionBeforeTheEnrollmentArrives() throws Exception {
        Net.hold("/api/active/student/3");
        // Opens a second detail screen while the enrollment request is held. After two backs and
        // the late reply, the remaining screen must still show tvGoInfo.
        host.open(new Intent(RuntimeEnvironment.getApplication(), MyCompetitionDetailActivity.class).putExtra("id", 3));
        host.step("back");
        host.step("back");
        host.settle(1);
        Net.release();
        host.settle(1);
        assertTrue(host.screen(), host.current() instanceof MyCompetitionDetailActivity && host.screen().contains("tvGoInfo"));
    }
}
