/*
 * Opens NewMyMemoryActivity for user 5, switches to the performances tab and checks list, hide,
 * delete, add, edit and validation against routed replies. setUp also routes the statistics shown
 * above the list. Successful actions reload the list, seen as a second list request. Add and edit
 * walk AddRaceActivity, fill its fields, pick today's date through the wheel dialog and read back
 * the URL-decoded form body. The last test holds the list request with Net, leaves the screen and
 * then releases the reply.
 */
package com.cynerix.performance.view.fragment.memory.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.cynerix.performance.R;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.view.activity.memory.AddRaceActivity;
import com.cynerix.performance.view.activity.memory.NewMyMemoryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import server.ServerStub;
import start.Host;
import testutil.Net;

/** The "my performances" tab of NewMyMemoryActivity: list, hide/show, delete, add and edit (AddRaceActivity). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class NewMyRaceFragmentTest {
    /**
     * The whole list is fetched in one request with page_size 10000 instead of page numbers.
     */
    private static final String LIST = "GET /api/remember/v1/grow_road/grow_road_list/5?page_size=10000";
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("token", "t1");
        // Statistics for the counters above the list: 3 acts and 1 prize.
        host.server().route("GET /api/remember/memeber_center/shows_statistics/5", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"acts\":3,\"prizes\":1}}");
        // One performance the user added that is open, so its menu offers to hide it.
        host.server().route(LIST, "{\"code\":200,\"msg\":\"ok\",\"data\":{\"data\":[{\"id\":11,\"content\":\"Spring Gala\","
                + "\"race_at\":\"2023-04-05 00:00:00\",\"attr\":1,\"is_self_add\":true,\"is_open\":true}]}}");
        host.open(new Intent(RuntimeEnvironment.getApplication(), NewMyMemoryActivity.class).putExtra("userId", 5));
        host.settle(1);
        ((ViewPager) host.current().findViewById(R.id.viewPager)).setCurrentItem(3);
        host.settle(1);
    }

    @After
    public void tearDown() throws Exception {
        // Release comes before end, so a test that fails between Net.hold and its own release
        // still lets the held request go.
        Net.release();
        host.end();
    }

    private long count(String request) {
        return host.server().received().stream().filter(r -> (r.method + " " + r.path).equals(request)).count();
    }

    /**
     * Newest request received; throws IndexOutOfBoundsException if there is none.
     */
    private ServerStub.Request last() {
        return host.server().received().get(host.server().received().size() - 1);
    }

    /**
     * URL-decoded body of the first request matching method and path; throws AssertionError when
     * none was sent.
     */
    private String body(String request) throws Exception {
        for (ServerStub.Request r : host.server().received()) {
            if ((r.method + " " + r.path).equals(request)) {
                return URLDecoder.decode(r.body, "UTF-8");
            }
        }
        throw new AssertionError("not sent: " + request);
    }

    /** Opens the date wheel and confirms the day it shows (today). */
    private void pickToday() throws Exception {
        host.step("click llTime");
        host.settle(1);
        // Same index path as the certificates test: the bar's first child holds the buttons and
        // index 2 confirms.
        ViewGroup bar = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) bar.getChildAt(0)).getChildAt(2).performClick();
        host.settle(1);
    }

    @Test
    public void showsMyPerformancesAndHidesOne() throws Exception {
        String screen = host.screen();
        // tvDay is the two-digit day of race_at, shown before the date part of the same value.
        assertTrue(screen, screen.contains("tvJiao: +添加我的展演") && screen.contains("tvRaceCount: 3\ntvCJCount: 1")
                && screen.contains("tvDay: 05\ntvTime: 2023-04-05\ntvTitle: Spring Gala"));
        host.server().route("POST /api/remember/v1/grow_road/open/11", "{\"code\":200,\"msg\":\"已隐藏\"}");
        host.step("click ivMore");
        // The dialog shows hide because the row is open.
        assertTrue(host.screen(), host.screen().contains("[dialog MemoryRaceDialog]\ntvEdit: 编辑\ntvOpen: 隐藏\ntvDelete: 删除\ntvCancel: 取消"));
        host.step("click tvOpen");
        host.settle(1);
        assertEquals("已隐藏", ShadowToast.getTextOfLatestToast());
        // A successful hide reloads the list once.
        assertEquals(2, count(LIST));
    }

    @Test
    public void deletesAPerformance() throws Exception {
        host.server().route("DELETE /api/remember/v1/grow_road/11", "{\"code\":200,\"msg\":\"删除成功\"}");
        host.step("click ivMore");
        host.step("click tvDelete");
        host.settle(1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The delete carries the stored token as a Bearer token.
        assertEquals("Bearer t1", last().token);
        assertEquals(2, count(LIST));
    }

    @Test
    public void addsAPerformanceWithACertificate() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        File shot = tmp.newFile("cert.jpg");
        // A non-empty file is enough; only the upload key is checked.
        Files.write(shot.toPath(), new byte[]{1, 2, 3});
        // The picture step needs this upload-token reply before its upload reaches the server.
        host.server().route("GET /api/file/qiniu_imagetoken", "{\"code\":200,\"data\":\"up1\"}");
        host.server().route("POST /api/remember/v1/grow_road", "{\"code\":200,\"msg\":\"添加成功\"}");

        host.step("click tvJiao");
        host.settle(1);
        assertTrue(host.current() instanceof AddRaceActivity);
        host.step("type etRaceName Spring Gala");
        pickToday();
        host.step("type etWorkName Etude");
        host.step("type etDiplomaName Gold");
        host.step("click rlNo");
        host.settle(1);
        // Picking the file starts its upload, so this step is settled with 2.
        host.step("pick " + shot.getAbsolutePath());
        host.settle(2);
        // Exactly one upload must exist before save, because the body is matched against its key.
        assertEquals(1, host.server().uploads().size());
        host.step("click tvSave");
        host.settle(1);

        String key = host.server().uploads().keySet().iterator().next();
        String body = body("POST /api/remember/v1/grow_road");
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        // The performance form posts the same act_title, act_at, work_title, prize_name and
        // honor_front keys as the certificate form, with today at 00:00:00.
        assertTrue(body, body.contains("act_title=Spring Gala") && body.contains("act_at=" + today + " 00:00:00")
                && body.contains("work_title=Etude") && body.contains("prize_name=Gold")
                && body.contains("honor_front=http") && body.contains(key.substring(key.lastIndexOf('/') + 1)));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof NewMyMemoryActivity);
        assertEquals(2, count(LIST));
    }

    @Test
    public void editsAPerformance() throws Exception {
        host.server().route("GET /api/remember/v1/grow_road/11", "{\"code\":200,\"data\":{\"id\":11,\"act_title\":\"Spring Gala\","
                + "\"act_at\":\"2023-04-05 00:00:00\",\"work_title\":\"Etude\",\"prize_name\":\"Gold\",\"honor_front\":\"https://media.example/c.jpg\"}}");
        host.server().route("PUT /api/remember/v1/grow_road/11", "{\"code\":200,\"msg\":\"修改成功\"}");
        host.step("click ivMore");
        host.step("click tvEdit");
        host.settle(1);
        assertTrue(host.current() instanceof AddRaceActivity);
        // The edit form shows act_at with its time part, unlike the list row.
        assertTrue(host.screen(), host.screen().contains("etRaceName: Spring Gala\ntvRaceTime: 2023-04-05 00:00:00\netWorkName: Etude\netDiplomaName: Gold"));
        host.step("type etRaceName Autumn Gala");
        host.step("click tvSave");
        host.settle(1);
        String body = body("PUT /api/remember/v1/grow_road/11");
        // Only the title changed; the picture URL from the detail is sent back as it was.
        assertTrue(body, body.contains("act_title=Autumn Gala") && body.contains("honor_front=https://media.example/c.jpg"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof NewMyMemoryActivity);
        assertEquals(2, count(LIST));
    }

    @Test
    public void addNeedsANameAndADate() throws Exception {
        host.step("click tvJiao");
        host.settle(1);
        // An empty form stops at the name check first.
        host.step("click tvSave");
        assertEquals("请输入展演名称", ShadowToast.getTextOfLatestToast());
        host.step("type etRaceName Spring Gala");
        // Waits the click guard's minimum gap so the second save is not dropped as a double click.
        Thread.sleep(NoDoubleClickListener.MIN_CLICK_DELAY_TIME);
        host.step("click tvSave");
        // With a name, the next check is the date; neither save sends the create request.
        assertEquals("请选择参加活动时间", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count("POST /api/remember/v1/grow_road"));
    }

    @Test
    public void leavingWhileTheTabLoads() throws Exception {
        // A second NewMyMemoryActivity is opened over the one from setUp.
        host.open(new Intent(RuntimeEnvironment.getApplication(), NewMyMemoryActivity.class).putExtra("userId", 5));
        host.settle(1);
        // The list request is held before switching tabs, so the new tab is still waiting for it
        // when back is pressed.
        Net.hold("/api/remember/v1/grow_road/grow_road_list/5");
        ((ViewPager) host.current().findViewById(R.id.viewPager)).setCurrentItem(3);
        // Back closes the newer activity while its list request is held.
        host.step("back");
        host.settle(1);
        Net.release();
        host.settle(1);
        // Passes only if, after the held reply is released, the remaining activity still shows its
        // row.
        assertTrue(host.screen(), host.screen().contains("tvTitle: Spring Gala"));
    }
}
