/*
 * Tests editing an existing entry, sign 30 of race 7. Each test reaches the edit screen the same
 * way a user would, by opening MyRaceDetailActivity and tapping tvInfo. The info route decides the
 * group type (attr 1 individual, 2 team), the stored name and photo, and any team members. The
 * edit is sent as a PUT to /api/race/sign/30, and putBody() extracts it for checks on ids, the
 * item JSON, the uploaded photo key and the team fields.
 */
package com.cynerix.performance.view.activity.performance;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.view.activity.me.MyRaceDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;

import server.ServerStub;
import start.Host;

/** Edit my sign-up information (from my entry's detail: text item, photo item, submit). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class UpdateRaceActivityTest {
    private final Host host = new Host();
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        // The road route feeds the entry detail screen's list. The upload token and PUT route
        // serve the edit.
        host.server().route("GET /api/race/my/road/7?page=1", "{\"code\":200,\"data\":{\"data\":[]}}")
                .route("GET /api/file/qiniu_imagetoken", "{\"code\":200,\"data\":{\"token\":\"up1\"}}")
                .route("PUT /api/race/sign/30", "{\"code\":200,\"msg\":\"ok\"}");
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("token", "t1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
    }

    /** My entry's detail (group attr 1 individual, 2 team), then its edit screen. */
    private void open(int attr, String photo) throws Exception {
        host.server().route("GET /api/race/my/info/30", "{\"code\":200,\"data\":{\"id\":30,\"race_id\":7,\"stage_id\":3,"
                        + "\"race\":{\"id\":7,\"title\":\"Spring Cup\",\"race_data\":{\"status\":2}},\"major\":{\"id\":8,\"name\":\"钢琴\"},"
                        + "\"group\":{\"id\":4,\"name\":\"少儿组\",\"attr\":" + attr + "},\"team_name\":\"\",\"team_items\":[{\"name\":\"Tom\",\"id_card\":\"1101\"}],\"works\":[],"
                        + "\"sign_items\":[{\"name\":\"姓名\",\"attr\":1,\"is_required\":true,\"value\":\"Ann\"},{\"name\":\"照片\",\"attr\":5,\"is_required\":true,\"value\":\"" + photo + "\"}]}}");
        host.open(new Intent(RuntimeEnvironment.getApplication(), MyRaceDetailActivity.class).putExtra("id", 30));
        host.settle(1);
        host.step("click tvInfo");
        host.settle(1);
    }

    /**
     * Returns the body of the first PUT received, or an empty string if there was none. With no
     * PUT, the contains checks then fail with an assertion message rather than an exception.
     */
    private String putBody() {
        for (ServerStub.Request r : host.server().received()) {
            if (r.method.equals("PUT")) {
                return r.body;
            }
        }
        return "";
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    @Test
    public void editTextAndPhotoThenSubmit() throws Exception {
        open(1, "");
        assertTrue(host.current() instanceof UpdateRaceActivity);
        String screen = host.screen();
        assertTrue(screen, screen.contains("tvTitle: Spring Cup") && screen.contains("tvZuBie: 少儿组") && screen.contains("tvValue: Ann"));
        // An individual group (attr 1) shows no control for adding team members.
        assertFalse(screen.contains("添加团队成员"));
        host.step("type tvValue Bob");
        host.step("click tvSubmit");
        // The name was changed, but the photo is still empty, so the submit stops at the photo
        // toast and nothing is sent.
        assertEquals("请上传照片", ShadowToast.getTextOfLatestToast());
        File photo = tmp.newFile("me.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        host.step("click ll");
        host.settle(1);
        host.step("pick " + photo);
        host.settle(2);
        assertArrayEquals(new byte[]{1, 2, 3}, host.server().uploads().values().iterator().next());
        String key = host.server().uploads().keySet().iterator().next();
        // The earlier tvSubmit tap fell within the last second; the wait lets the next tap
        // through, for the same reason as the wait on tvSend in the detail test.
        Thread.sleep(1100);
        host.step("click tvSubmit");
        host.step("click tvSubmit");
        host.settle(1);
        String put = putBody();
        // The ids come from entry 30's info and are sent in this order: race 7, stage 3, major 8,
        // group 4.
        assertTrue(put, put.contains("race_id=7&stage_id=3&major_id=8&group_id=4"));
        assertTrue(put.contains(URLEncoder.encode("\"value\":\"Bob\"", "UTF-8")) && put.contains(URLEncoder.encode(key, "UTF-8")));
        assertEquals("修改报名信息成功", ShadowToast.getTextOfLatestToast());
        // After the success toast, the edit screen closes back to the entry detail.
        assertTrue(host.current() instanceof MyRaceDetailActivity);
    }

    @Test
    public void ticksTwoOptionsOfAMultiChoiceItem() throws Exception {
        // Same multi-choice case as the sign-up test, but reached through the edit screen.
        host.server().route("GET /api/race/my/info/30", "{\"code\":200,\"data\":{\"id\":30,\"race_id\":7,\"stage_id\":3,"
                + "\"race\":{\"id\":7,\"title\":\"Spring Cup\",\"race_data\":{\"status\":2}},\"major\":{\"id\":8,\"name\":\"钢琴\"},"
                + "\"group\":{\"id\":4,\"name\":\"少儿组\",\"attr\":1},\"team_name\":\"\",\"team_items\":[],\"works\":[],"
                + "\"sign_items\":[{\"name\":\"特长\",\"attr\":4,\"is_required\":true,\"value\":\"\",\"options\":[{\"label\":\"a\"},{\"label\":\"b\"}]}]}}");
        host.open(new Intent(RuntimeEnvironment.getApplication(), MyRaceDetailActivity.class).putExtra("id", 30));
        host.settle(1);
        host.step("click tvInfo");
        host.settle(1);
        host.step("click tbCheck:1");
        host.step("click tbCheck:2");
        host.step("click tvSubmit");
        host.step("click tvSubmit");
        host.settle(1);
        String put = putBody();
        // The ticked labels are sent joined as "a,b", the same as in the sign-up test.
        assertTrue(put, put.contains(URLEncoder.encode("\"value\":\"a,b\"", "UTF-8")));
    }

    @Test
    public void teamEntryShowsMembersAndNeedsTeamName() throws Exception {
        // A team entry that already has a photo URL, so only the team name can block the submit.
        open(2, "http://media.example/a.jpg");
        assertTrue(host.screen(), host.screen().contains("Tom") && host.screen().contains("添加团队成员"));
        // A team name of spaces only counts as missing.
        host.step("type etTeamName  ");
        host.step("click tvSubmit");
        assertEquals("请输入团队名称", ShadowToast.getTextOfLatestToast());
        host.step("type etTeamName Duo");
        Thread.sleep(1100);
        host.step("click tvSubmit");
        host.step("click tvSubmit");
        host.settle(1);
        String body = putBody();
        // The body carries the new team name and the existing member Tom.
        assertTrue(body, body.contains("team_name=Duo") && body.contains("Tom"));
    }
}
