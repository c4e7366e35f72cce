/*
 * Exercises NewMyMemoryActivity, the owner's archive for user 7, opened with flag 1. setUp answers
 * the member-center request. The tests check the header, the path from picker to upload to PUT for
 * a new background, and leaving the screen mid-upload. The two static helpers are shared with
 * MyMemoryActivityTest. backgroundToPick must run first: it routes the upload token and the member
 * update, grants permissions and writes the picture. setTheBackgroundAndLeave then picks that
 * file.
 */
package com.cynerix.performance.view.activity.memory;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLDecoder;
import java.nio.file.Files;

import server.ServerStub;
import start.Host;
import testutil.Net;

/** My growth archive header; change its background picture (picker + Qiniu upload). */
@RunWith(RobolectricTestRunner.class)
public class NewMyMemoryActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("token", "t1");
        host.server().route("GET /api/remember/memeber_center/7", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"fans\":12,\"follow\":3,"
                + "\"work_num\":5,\"likes\":40,\"user\":{\"id\":7,\"nickname\":\"Cat\",\"intro\":\"Painter\",\"major\":{\"id\":2,\"name\":\"Oil\"}}}}");
        host.open(new Intent(RuntimeEnvironment.getApplication(), NewMyMemoryActivity.class).putExtra("userId", 7).putExtra("flag", 1));
        host.settle(1);
    }

    @After
    public void tearDown() throws Exception {
        Net.release();
        host.end();
    }

    @Test
    public void showsMyArchiveHeaderAndItsFiveTabs() throws Exception {
        String screen = host.screen();
        // Each counter comes from the member-center answer (work_num 5, likes 40, fans 12, follow
        // 3), while tvContent and tvTag show the intro and the major name.
        assertTrue(screen, screen.contains("tvName: Cat\ntvSetBg: 更换背景\ntvSetting: 设置\ntvWorkCount: 5\ntvLikeCount: 40\ntvFensCount: 12\ntvFollowCount: 3\ntvContent: Painter\ntvTag: Oil"));
        assertTrue(screen, screen.contains("成长记录") && screen.contains("我的奖状"));
    }

    @Test
    public void picksAndUploadsANewBackground() throws Exception {
        File picture = backgroundToPick(host, folder);

        host.step("click tvSetBg");
        host.settle(1);
        host.step("pick " + picture.getPath());
        // After the pick, both the upload and the member update have to finish before the checks
        // below, so this step settles twice.
        host.settle(2);

        assertEquals(1, host.server().uploads().size());
        // The upload key is read back from the stub instead of being fixed in the test, and the
        // saved bg_image must equal the stub's URL, then /qiniu/, then that key.
        String key = host.server().uploads().keySet().iterator().next();
        assertArrayEquals(new byte[]{1, 2, 3}, host.server().uploads().get(key));
        // The PUT must be the very last request, coming after the upload.
        ServerStub.Request put = host.server().received().get(host.server().received().size() - 1);
        assertEquals("PUT /api/member", put.method + " " + put.path);
        assertEquals("bg_image=" + host.server().url() + "/qiniu/" + key, URLDecoder.decode(put.body, "UTF-8"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingBeforeTheHeaderAndTheNewBackgroundArrive() throws Exception {
        File picture = backgroundToPick(host, folder);
        Net.hold("/api/remember/memeber_center/7");
        // This second screen is opened without the flag extra while its header request is held.
        host.open(new Intent(RuntimeEnvironment.getApplication(), NewMyMemoryActivity.class).putExtra("userId", 7));
        host.settle(1);

        setTheBackgroundAndLeave(host, picture);

        // the new background is still saved
        assertTrue(host.server().received().stream().anyMatch(r -> (r.method + " " + r.path).equals("PUT /api/member")));
    }

    /** Sets the picture as background, leaves the screen before the upload and the held request end, then lets them end. */
    static void setTheBackgroundAndLeave(Host host, File picture) throws Exception {
        host.step("click tvSetBg");
        host.settle(1);
        host.step("pick " + picture.getPath());
        // Back comes right after the pick with no settle in between, so the screen closes while
        // the upload is still going.
        host.step("back");
        host.settle(2);
        // Net.release lets the held header answer arrive after the screen has already closed; the
        // last settle gives it time to land.
        Net.release();
        host.settle(1);
    }

    /** A picture to pick as the archive's background, with the upload token and the profile update answered. */
    static File backgroundToPick(Host host, TemporaryFolder folder) throws Exception {
        host.server().route("GET /api/file/qiniu_imagetoken", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"token\":\"up1\"}}");
        host.server().route("PUT /api/member", "{\"code\":200,\"msg\":\"修改成功\"}");
        // Camera and storage permissions are granted up front, so the picker step is not stopped
        // by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        File picture = folder.newFile("bg.jpg");
        // These three bytes are what the upload assertion compares the received file against.
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        return picture;
    }
}
