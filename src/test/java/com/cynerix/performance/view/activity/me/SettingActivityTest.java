/*
 * Robolectric tests drive SettingActivity through Host, which opens screens, performs named steps
 * such as clicks, and answers the app's HTTP calls from routes on its stub server. setUp stores a
 * token and routes the customer-service number before the screen opens, so each test starts signed
 * in with that number loaded. Each test then checks the requests the stub received, the toasts
 * shown, the stored preferences and which activity is current.
 */
package com.cynerix.performance.view.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import com.cynerix.performance.R;

import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.view.activity.base.H5Activity;
import com.cynerix.performance.view.activity.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.net.URLEncoder;
import java.util.Collections;
import java.nio.file.Files;

import server.ServerStub;
import start.Host;

/** The agreement page (from settings), log out, avatar, customer service, update check, about us. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own Host, begun in setUp
     * and ended in tearDown.
     */
    private final Host host = new Host();
    /**
     * Kept as a field so the log-out test can read the token back after the screen clears it.
     */
    private SpUtil sp;

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        // Routed before open so the number the screen asks for on load is already answerable; the
        // customer-service test expects exactly this value in tvPhone.
        host.server().route("GET /api/web_setting?key_sign=kefu", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"key_sign\":\"kefu\",\"value\":\"4001234567\"}}");
        sp = SpUtil.getInstance(RuntimeEnvironment.getApplication());
        // The logout request must carry this token, which the stub records as "Bearer t1".
        sp.putString("token", "t1");
        host.open(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        host.settle(1);
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    /** The user scrolls the settings list down to a row. */
    private void scrollTo(int id) {
        // requestRectangleOnScreen with immediate=true asks the enclosing scroller to bring the
        // row's whole bounds into view. Idling the main looper then runs the queued scroll and
        // layout, so the step that follows acts on a row that is on screen.
        View row = host.current().findViewById(id);
        row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ServerStub.Request last() {
        // Newest request the stub received; with an empty list the index is -1 and get throws.
        return host.server().received().get(host.server().received().size() - 1);
    }

    @Test
    public void logOutClearsLoginAndGoesHome() throws Exception {
        host.server().route("POST /api/login/logout", "{\"code\":200,\"msg\":\"ok\"}");
        scrollTo(R.id.tvLoginOut);
        // This click alone does not end the session; the logout request is only checked after
        // tvSubmit is pressed as well.
        host.step("click tvLoginOut");
        host.step("click tvSubmit");
        host.settle(1);
        // anyMatch searches every received request, not just the last, so later requests cannot
        // hide the logout call.
        assertTrue(host.server().received().stream().anyMatch(r -> r.path.equals("/api/login/logout") && "Bearer t1".equals(r.token)));
        assertTrue(ShadowToast.showedToast("退出登录成功"));
        // The empty default makes this pass whether the token was removed or overwritten with an
        // empty string.
        assertEquals("", sp.getString("token", ""));
        assertTrue(host.current() instanceof MainActivity);
    }

    @Test
    public void customerServiceDialsTheNumberFromTheServer() throws Exception {
        assertTrue(host.screen().contains("tvPhone: 4001234567"));
        host.step("click rlKeFu");
        // Robolectric records the dial intent instead of leaving the app, and
        // getNextStartedActivity takes that recorded intent for inspection.
        Intent dial = shadowOf(host.current()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());
    }

    @Test
    public void agreementAndAboutRowsOpenTheirPages() throws Exception {
        scrollTo(R.id.tvYongHu);
        host.step("click tvYongHu");
        host.settle(1);
        assertTrue(host.current() instanceof H5Activity);
        assertTrue(host.screen().contains("tvTitle: 用户协议"));
        // Back returns to SettingActivity, which must be current again before the About row can be
        // scrolled to and clicked.
        host.step("back");
        host.settle(1);
        scrollTo(R.id.rlAbout);
        host.step("click rlAbout");
        host.settle(1);
        assertTrue(host.current() instanceof AboutUsActivity);
    }

    @Test
    public void updateCheckShowsTheNewVersion() throws Exception {
        host.server().route("GET /api/app_version", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"code\":99,\"version\":\"9.9\","
                + "\"version_code\":\"99\",\"version_name\":\"9.9\",\"desc\":\"修复问题\",\"url\":\"http://x/a.apk\"}}");
        host.step("click rlUpdate");
        host.settle(2);
        // The count covers every app_version request since the screen opened, not only those after
        // the click, so one more or one fewer fails.
        assertEquals(2, host.server().received().stream().filter(r -> r.path.equals("/api/app_version")).count());
        String screen = host.screen();
        // Passing the screen as the message prints it on failure. The title is matched exactly,
        // including the two spaces before v9.9.
        assertTrue(screen, screen.contains("tvTitle: 发现新版本  v9.9"));
        assertTrue(screen.contains("tv_content: 修复问题"));
    }

    @Test
    public void updateCheckWithNoNewerVersionSaysSo() throws Exception {
        // A data code of 0 is the reply this test treats as "no newer version".
        host.server().route("GET /api/app_version", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"code\":0}}");
        host.step("click rlUpdate");
        host.settle(1);
        assertEquals("暂无新版本更新", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void avatarIsUploadedAndSaved() throws Exception {
        host.server().route("GET /api/file/qiniu_imagetoken", "{\"code\":200,\"msg\":\"ok\",\"data\":\"up1\"}");
        host.server().route("PUT /api/member", "{\"code\":200,\"msg\":\"ok\"}");
        File picture = File.createTempFile("avatar", ".jpg");
        // Three bytes give the picker a real, non-empty file at a real path.
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        // Granting these up front lets the rlAvatar click reach the picker without stopping at a
        // permission check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        host.step("click rlAvatar");
        host.settle(1);
        // the picker answers through the listener PhotoUtils gave it (the library's listener mode)
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        // The picker's static listener is called directly, acting as the user's choice of one
        // picture.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        host.settle(2);
        // Exactly one file reached the stub's upload store.
        assertEquals(1, host.server().uploads().size());
        assertEquals("PUT", last().method);
        String key = host.server().uploads().keySet().iterator().next();
        // The saved avatar is the stub's base URL plus the upload path and the uploaded key,
        // form-encoded. For a key k the body is avatar= followed by that URL, URL-encoded in
        // UTF-8.
        assertEquals("avatar=" + URLEncoder.encode(host.server().url() + "/qiniu/" + key, "UTF-8"), last().body);
        assertEquals("头像更改成功", ShadowToast.getTextOfLatestToast());
    }
}
