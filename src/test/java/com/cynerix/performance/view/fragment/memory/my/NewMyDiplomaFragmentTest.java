/*
 * Opens NewMyMemoryActivity for user 5, switches its view pager to the certificates tab and checks
 * list, hide/show, delete, add, edit and view flows against routed replies. Each action either
 * reloads the list, seen as a second list request, or sends nothing. The add and edit tests walk
 * AddDiplomaActivity, fill its fields, pick today's date through the wheel dialog and read back
 * the URL-decoded form body. The viewing test opens NewMyPrizeDetailActivity from a row and saves
 * the picture.
 */
package com.cynerix.performance.view.fragment.memory.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.cynerix.performance.R;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.view.activity.memory.AddDiplomaActivity;
import com.cynerix.performance.view.activity.memory.NewMyMemoryActivity;
import com.cynerix.performance.view.activity.memory.NewMyPrizeDetailActivity;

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

/** The "my certificates" tab of NewMyMemoryActivity: list, hide/show, delete, add, edit, view and save. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class NewMyDiplomaFragmentTest {
    /**
     * Paged list for user 5; only page 1 is routed.
     */
    private static final String LIST = "GET /api/remember/v1/prize/prize_list/5?page=1";
    /**
     * Detail reply shared by the edit and view tests; its act_at includes a time part that the
     * edit form shows in full.
     */
    private static final String DETAIL = "{\"code\":200,\"data\":{\"id\":21,\"act_title\":\"Spring Gala\",\"act_at\":\"2023-04-05 00:00:00\","
            + "\"work_title\":\"Etude\",\"prize_name\":\"Gold\",\"honor_front\":\"https://media.example/p.jpg\"}}";
    /**
     * Holds the picture file for the add test and is cleared after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("token", "t1");
        // One certificate that the user added and that is not open; no user_id is stored here,
        // unlike the growth-record test.
        host.server().route(LIST, "{\"code\":200,\"msg\":\"ok\",\"data\":{\"data\":[{\"id\":21,\"act_title\":\"Spring Gala\","
                + "\"act_at\":\"2023-04-05\",\"work_title\":\"Etude\",\"is_self_add\":true,\"is_open\":false}]}}");
        host.open(new Intent(RuntimeEnvironment.getApplication(), NewMyMemoryActivity.class).putExtra("userId", 5));
        host.settle(1);
        ((ViewPager) host.current().findViewById(R.id.viewPager)).setCurrentItem(4);
        host.settle(1);
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    /**
     * Counts requests matching method and path exactly.
     */
    private long count(String request) {
        return host.server().received().stream().filter(r -> (r.method + " " + r.path).equals(request)).count();
    }

    /**
     * Returns the URL-decoded body of the first matching request so form values compare as plain
     * text; throws AssertionError when none was sent.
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
        // Walks the dialog's content view: its first child is a bar whose first child holds the
        // buttons, and index 2 is clicked as the confirm. A change in the dialog's layout breaks
        // this index path.
        ViewGroup bar = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) bar.getChildAt(0)).getChildAt(2).performClick();
        host.settle(1);
    }

    @Test
    public void showsMyCertificatesAndMakesOnePublic() throws Exception {
        String screen = host.screen();
        // The add button and the row's date, title and work title must all be on screen.
        assertTrue(screen, screen.contains("tvJiao: +添加奖状") && screen.contains("tvTime: 2023-04-05\ntvTitle: Spring Gala\ntvWorkTitle: Etude"));
        host.server().route("POST /api/remember/v1/prize/open/21", "{\"code\":200,\"msg\":\"已公开\"}");
        host.step("click llMore");
        // The row is not open, so the menu offers to make it public.
        assertTrue(host.screen(), host.screen().contains("tvOpen: 公开"));
        host.step("click tvOpen");
        host.settle(1);
        assertEquals("已公开", ShadowToast.getTextOfLatestToast());
        // A successful change reloads the list once.
        assertEquals(2, count(LIST));
    }

    @Test
    public void deletesACertificate() throws Exception {
        host.server().route("DELETE /api/remember/v1/prize/21", "{\"code\":200,\"msg\":\"删除成功\"}");
        host.step("click llMore");
        host.step("click tvDelete");
        host.settle(1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, count(LIST));
    }

    @Test
    public void addsACertificateWithItsPicture() throws Exception {
        // Camera and storage permissions are granted before the flow that picks a picture.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        File shot = tmp.newFile("prize.jpg");
        // Three arbitrary bytes make a non-empty file; only the upload key is checked, not the
        // image.
        Files.write(shot.toPath(), new byte[]{4, 5, 6});
        // The add flow needs this upload-token reply before the picked file shows up among the
        // server's uploads.
        host.server().route("GET /api/file/qiniu_imagetoken", "{\"code\":200,\"data\":\"up1\"}");
        host.server().route("POST /api/remember/v1/prize", "{\"code\":200,\"msg\":\"添加成功\"}");

        host.step("click tvJiao");
        host.settle(1);
        assertTrue(host.current() instanceof AddDiplomaActivity);
        host.step("type etRaceName Spring Gala");
        pickToday();
        host.step("type etWorkName Etude");
        host.step("type etDiplomaName Gold");
        host.step("click rlNo");
        host.settle(1);
        // The pick step hands the temp file's path to the app as the chosen picture; it is settled
        // with 2 rather than 1, since an upload follows.
        host.step("pick " + shot.getAbsolutePath());
        host.settle(2);
        host.step("click tvSave");
        host.settle(1);

        // Takes the only upload key; the body must contain its last path segment, so a key
        // a/b/c.jpg means c.jpg must appear.
        String key = host.server().uploads().keySet().iterator().next();
        String body = body("POST /api/remember/v1/prize");
        // Today in yyyy-MM-dd; picking today and saving must send it with a 00:00:00 time part.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        assertTrue(body, body.contains("act_title=Spring Gala") && body.contains("act_at=" + today + " 00:00:00")
                && body.contains("work_title=Etude") && body.contains("prize_name=Gold")
                && body.contains("honor_front=http") && body.contains(key.substring(key.lastIndexOf('/') + 1)));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // Saving closes the add screen and the memory activity asks for its list a second time.
        assertTrue(host.current() instanceof NewMyMemoryActivity);
        assertEquals(2, count(LIST));
    }

    @Test
    public void addNeedsTheCertificatePicture() throws Exception {
        host.step("click tvJiao");
        host.settle(1);
        host.step("type etRaceName Spring Gala");
        pickToday();
        host.step("type etWorkName Etude");
        // Save with no certificate name stops at the name check and shows its toast.
        host.step("click tvSave");
        assertEquals("填写奖状名称", ShadowToast.getTextOfLatestToast());
        host.step("type etDiplomaName Gold");
        // Waits the click guard's minimum gap so the second save is not dropped as a double click.
        Thread.sleep(NoDoubleClickListener.MIN_CLICK_DELAY_TIME);
        host.step("click tvSave");
        assertEquals("请上传奖状图片", ShadowToast.getTextOfLatestToast());
        // Neither save sends the create request, since the picture is still missing.
        assertEquals(0, count("POST /api/remember/v1/prize"));
    }

    @Test
    public void editsACertificate() throws Exception {
        host.server().route("GET /api/remember/v1/prize/21", DETAIL);
        host.server().route("PUT /api/remember/v1/prize/21", "{\"code\":200,\"msg\":\"修改成功\"}");
        host.step("click llMore");
        // Edit loads the detail for id 21 and fills the form from it.
        host.step("click tvEdit");
        host.settle(1);
        assertTrue(host.screen(), host.screen().contains("etRaceName: Spring Gala\ntvRaceTime: 2023-04-05 00:00:00\netWorkName: Etude\netDiplomaName: Gold"));
        host.step("type etDiplomaName Silver");
        host.step("click tvSave");
        host.settle(1);
        String body = body("PUT /api/remember/v1/prize/21");
        // Only the name changed; the picture URL from the detail is sent back as it was.
        assertTrue(body, body.contains("prize_name=Silver") && body.contains("honor_front=https://media.example/p.jpg"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, count(LIST));
    }

    @Test
    public void viewsACertificateAndSavesItsPicture() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        host.server().route("GET /api/remember/v1/prize/21", DETAIL);
        ((View) host.find("tvTitle", 1).getParent()).performClick();
        host.settle(1);
        assertTrue(host.current() instanceof NewMyPrizeDetailActivity);
        assertTrue(host.screen(), host.screen().contains("tvShowName: Spring Gala\ntvCertifierName: Gold\ntvWorkName: Etude"));
        host.step("click rlSave");
        host.settle(1);
        // With storage permissions granted above, saving the picture must end with this toast.
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }
}
