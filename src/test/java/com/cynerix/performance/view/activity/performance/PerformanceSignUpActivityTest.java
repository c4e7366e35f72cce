/*
 * Tests sign-up for race 7 at stage 3, with two required items: a name (attr 1) and a photo (attr
 * 5). Group 4 leads to major 8, the upload token is up1, and the sign POST returns sign_id 30. The
 * main test types a name, picks and uploads a photo, picks a group and a major, and submits twice.
 * It checks the uploaded bytes, the posted ids, the JSON of the items, and the move to the success
 * screen with the new sign id. The other tests check that two ticked options are joined as "a,b",
 * and that a submit with the name empty is stopped by a toast.
 */
package com.cynerix.performance.view.activity.performance;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cynerix.performance.utils.SpUtil;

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

import start.Host;

/** Sign up for a race (sign items with a photo, group, major, confirmation). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class PerformanceSignUpActivityTest {
    private final Host host = new Host();
    /**
     * Holds the temporary image files that the tests pick.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        // RACE from the detail test fills the header, which is why the title check finds Spring
        // Cup.
        host.server().route("GET /api/race/7", PerformanceDetailActivityTest.RACE)
                .route("GET /api/race/setting/7", "{\"code\":200,\"data\":{\"race_flow_setting\":1,\"sign_items\":["
                        + "{\"name\":\"姓名\",\"attr\":1,\"is_required\":true,\"value\":\"\"},{\"name\":\"照片\",\"attr\":5,\"is_required\":true,\"value\":\"\"}]}}")
                .route("GET /api/race/group/items/7", "{\"code\":200,\"data\":[{\"id\":4,\"name\":\"少儿组\",\"attr\":1}]}")
                .route("GET /api/race/major/items/4", "{\"code\":200,\"data\":[{\"id\":8,\"name\":\"钢琴\"}]}")
                .route("GET /api/file/qiniu_imagetoken", "{\"code\":200,\"data\":{\"token\":\"up1\"}}")
                .route("POST /api/race/sign", "{\"code\":200,\"data\":{\"sign_id\":30,\"need_pay\":true}}");
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("token", "t1");
        // The camera and storage permissions are granted up front, so picking a photo needs no
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        host.open(new Intent(RuntimeEnvironment.getApplication(), PerformanceSignUpActivity.class)
                .putExtra("race_id", 7).putExtra("stage_id", 3));
        host.settle(1);
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    /**
     * Picks the first group, which fixes group id 4, and only then opens the major list, whose
     * route is keyed by that id (/api/race/major/items/4). The order of the two picks therefore
     * matters.
     */
    private void pickTheFirstGroupAndMajor() throws Exception {
        host.step("click rlZuBie");
        host.settle(1);
        host.step("click tvOne");
        host.step("click rlZhuanYe");
        host.settle(1);
        host.step("click tvOne");
    }

    @Test
    public void signUpWithPhotoGroupAndMajor() throws Exception {
        assertTrue(host.screen().contains("tvTitle: Spring Cup"));
        File photo = tmp.newFile("me.jpg");
        // Three known bytes, so the test can tell the upload came from this file.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        host.step("type tvValue Ann");
        host.step("click ll");
        host.settle(1);
        // The path is picked after ll opens the photo item's picker. Settling twice lets the
        // upload finish before its bytes are read.
        host.step("pick " + photo);
        host.settle(2);
        assertArrayEquals(new byte[]{1, 2, 3}, host.server().uploads().values().iterator().next());
        pickTheFirstGroupAndMajor();
        assertTrue(host.screen().contains("tvZhuanYe: 钢琴"));
        // tvSubmit is tapped twice, as it is in every submit of these tests; the second tap passes
        // the confirmation step named in the class note.
        host.step("click tvSubmit");
        host.step("click tvSubmit");
        host.settle(1);
        String body = host.server().received().get(host.server().received().size() - 1).body;
        String key = host.server().uploads().keySet().iterator().next();
        assertTrue(body.contains("group_id=4") && body.contains("major_id=8") && body.contains("stage_id=3"));
        // The sign items travel as JSON inside one form field, so the expected fragments are
        // URL-encoded before matching. The photo item's value includes the upload key.
        assertTrue(body.contains(URLEncoder.encode("\"value\":\"Ann\"", "UTF-8")) && body.contains(URLEncoder.encode(key, "UTF-8")));
        assertTrue(host.current() instanceof PerformanceSignUpSuccessActivity);
        assertEquals(30, host.current().getIntent().getIntExtra("sign_id", 0));
    }

    @Test
    public void ticksTwoOptionsOfAMultiChoiceItem() throws Exception {
        // The only item is a required multi-choice (attr 4) with options a and b. tbCheck:1 and
        // tbCheck:2 tick the first and the second.
        host.server().route("GET /api/race/setting/7", "{\"code\":200,\"data\":{\"race_flow_setting\":1,\"sign_items\":["
                + "{\"name\":\"特长\",\"attr\":4,\"is_required\":true,\"value\":\"\",\"options\":[{\"label\":\"a\"},{\"label\":\"b\"}]}]}}");
        // A second sign-up screen is opened so the new setting is the one loaded.
        host.open(new Intent(RuntimeEnvironment.getApplication(), PerformanceSignUpActivity.class)
                .putExtra("race_id", 7).putExtra("stage_id", 3));
        host.settle(1);
        host.step("click tbCheck:1");
        host.step("click tbCheck:2");
        pickTheFirstGroupAndMajor();
        host.step("click tvSubmit");
        host.step("click tvSubmit");
        host.settle(1);
        String body = host.server().received().get(host.server().received().size() - 1).body;
        // Ticked labels are joined with a comma, with no space, into the item's value.
        assertTrue(body, body.contains(URLEncoder.encode("\"value\":\"a,b\"", "UTF-8")));
    }

    @Test
    public void requiredItemIsAskedFirst() throws Exception {
        // Submitting straight away triggers the toast for the first required item, the name,
        // before anything is posted.
        host.step("click tvSubmit");
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
    }
}
