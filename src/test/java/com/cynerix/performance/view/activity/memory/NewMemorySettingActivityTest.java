/*
 * Checks NewMemorySettingActivity for user 7. setUp answers the skills, category and member-update
 * requests, and each test calls open with its own user JSON, so the member-center answer fills the
 * form differently per test. The major is chosen on SelectMajorActivity, and its result is handed
 * back by hand to the settings screen. The save then sends one PUT /api/member carrying every
 * field. An empty intro with no major stops the save before any request goes out.
 */
package com.cynerix.performance.view.activity.memory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cynerix.performance.utils.SpUtil;
import com.suke.widget.SwitchButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

import server.ServerStub;
import start.Host;

/** Archive settings: intro, major, skills and wants, visibility switches, saved in one update. */
@RunWith(RobolectricTestRunner.class)
public class NewMemorySettingActivityTest {
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("token", "t1");
        host.server().route("GET /api/member/skills", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"skill\":[{\"id\":1,\"name\":\"Piano\"}],\"want\":[{\"id\":2,\"name\":\"Violin\"}]}}");
        host.server().route("GET /api/remember/art_work_cate/cates", "{\"code\":200,\"msg\":\"ok\",\"data\":[{\"id\":3,\"name\":\"Dance\",\"children\":[{\"id\":4,\"name\":\"Ballet\"}]}]}");
        host.server().route("PUT /api/member", "{\"code\":200,\"msg\":\"保存成功\"}");
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    /**
     * Routes the member-center answer with the given user object, then opens the settings screen
     * and lets it load. It must run before any screen check.
     */
    private void open(String user) throws Exception {
        host.server().route("GET /api/remember/memeber_center/7", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"user\":" + user + "}}");
        host.open(new Intent(RuntimeEnvironment.getApplication(), NewMemorySettingActivity.class).putExtra("userId", 7));
        host.settle(1);
    }

    /**
     * Returns the newest request the stub received, so at least one request must already have been
     * received.
     */
    private ServerStub.Request last() {
        return host.server().received().get(host.server().received().size() - 1);
    }

    @Test
    public void showsTheSettingsPicksAMajorAndSavesThem() throws Exception {
        open("{\"id\":7,\"intro\":\"Painter\",\"major_id\":2,\"major\":{\"id\":2,\"name\":\"Oil\"},\"is_open_prize\":true}");
        String screen = host.screen();
        // The counter shows how many characters are left out of 240: "Painter" has 7, and 240 - 7
        // = 233.
        assertTrue(screen, screen.contains("etJianJie: Painter\ntvCount: 233/240\nAppCompatTextView: 专业\ntvZhuanYe: Oil\nAppCompatTextView: 能教什么\ntvNeng1: Piano\nivNeng: [image]\nAppCompatTextView: 说明\nAppCompatTextView: 想学什么\ntvXiang1: Violin"));

        Activity settings = host.current();
        host.step("click rlSelect");
        host.settle(1);
        assertTrue(host.current() instanceof SelectMajorActivity);
        // tvTagTwo picks the child category Ballet, whose id is 4; that is why the saved body
        // carries major_id=4.
        host.step("click tvTagTwo");
        host.settle(1);
        Activity select = host.current();
        host.step("click tvSubmit");
        host.settle(1);
        // the major screen's answer goes back to the settings screen that asked for it
        shadowOf(settings).receiveResult(new Intent(settings, SelectMajorActivity.class), shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertTrue(host.screen().contains("tvZhuanYe: Ballet"));

        host.step("type etJianJie Dancer");
        // the switch turns on a swipe or tap of its own (touch events), not on a click
        ((SwitchButton) host.find("sbWork", 1)).toggle(false);
        host.step("click tvSubmit");
        host.settle(1);
        assertEquals("PUT /api/member", last().method + " " + last().path);
        // The body is URL-decoded before the comparison, so the expected form fields can be
        // written in plain text.
        assertEquals("intro=Dancer&major_id=4&is_open_grow_road=true&is_open_prize=true&is_open_race_road=false", URLDecoder.decode(last().body, "UTF-8"));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Before finishing, the settings screen returns result code 200 and puts the new intro in
        // its result intent.
        assertEquals(200, shadowOf(settings).getResultCode());
        assertEquals("Dancer", shadowOf(settings).getResultIntent().getStringExtra("intro"));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void anEmptyIntroWithoutAMajorIsRefused() throws Exception {
        open("{\"id\":7,\"intro\":\"\"}");
        // The request count is taken before the tap; an equal count afterwards shows the refused
        // save sent nothing.
        int sent = host.server().received().size();
        host.step("click tvSubmit");
        host.settle(1);
        assertEquals("请填写个人简介", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, host.server().received().size());
    }
}
