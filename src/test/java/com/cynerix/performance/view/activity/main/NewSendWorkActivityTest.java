/*
 * Checks the screen that publishes a new work. setUp stores a token and user id 7, grants the
 * camera and storage permissions, and routes the Qiniu token and a successful create. open() sets
 * the deposit flag in the member info and passes one sync extra as true. The tests pick media,
 * fill text, visit the catalog, tag, teacher/student and contacts screens through row clicks, and
 * compare the sorted sent form, or count creates when publishing is refused. pick asserts a single
 * upload, so each test picks at most once.
 */
package com.cynerix.performance.view.activity.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.view.activity.memory.SelectContactsActivity;
import com.cynerix.performance.view.activity.memory.SelectTeacherOrStudentActivity;
import com.cynerix.performance.view.activity.memory.WorkTagActivity;
import com.suke.widget.SwitchButton;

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
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.Map;
import java.util.TreeMap;

import lib.kingja.switchbutton.SwitchMultiButton;
import server.ServerStub;
import start.Host;
import testutil.Pages;

/** Publish a new work: a picture or video through the picker and Qiniu, text, catalog, tags, teacher/student, friends, sale. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class NewSendWorkActivityTest {
    private static final String CREATE = "POST /api/remember/v1/art_work/create";
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("token", "t1");
        // User id 7 is the one the catalog route /art_work_catalog/cates/7 is keyed on.
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putInt("user_id", 7);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        host.server().route("GET /api/file/qiniu_imagetoken", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"token\":\"up1\"}}");
        host.server().route(CREATE, "{\"code\":200,\"msg\":\"发布成功\"}");
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    private void open(boolean deposit, String extra) throws Exception {
        host.server().route("GET /api/member/info", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"id\":7,\"is_deposit\":" + deposit + "}}");
        // The named extra arrives as true, so that sync option starts switched on; the sent forms
        // show the other option only after its switch is toggled.
        host.open(new Intent(RuntimeEnvironment.getApplication(), NewSendWorkActivity.class).putExtra(extra, true));
        host.settle(1);
    }

    private void pick(String tile, String name) throws Exception {
        File file = folder.newFile(name);
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        host.step("click " + tile);
        host.settle(1);
        host.step("pick " + file.getPath());
        host.settle(2);
        assertEquals(1, host.server().uploads().size());
        // Three known bytes prove that the single upload is the picked file.
        assertArrayEquals(new byte[]{1, 2, 3}, host.server().uploads().values().iterator().next());
    }

    private String uploaded() {
        // Builds the URL of the one upload, in the form the screen puts into content.
        return host.server().url() + "/qiniu/" + host.server().uploads().keySet().iterator().next();
    }

    private void row(String id, int n) {
        ((View) host.find(id, n).getParent()).performClick();
    }

    private int creates() {
        int n = 0;
        for (ServerStub.Request r : host.server().received()) {
            n += CREATE.equals(r.method + " " + r.path) ? 1 : 0;
        }
        return n;
    }

    /** The form sent, its fields in name order. */
    private String sent() throws Exception {
        ServerStub.Request last = host.server().received().get(host.server().received().size() - 1);
        assertEquals(CREATE, last.method + " " + last.path);
        // A TreeMap sorts fields by name and each value is decoded on its own, so the expected
        // string does not depend on send order.
        Map<String, String> form = new TreeMap<>();
        for (String pair : last.body.split("&")) {
            form.put(pair.substring(0, pair.indexOf('=')), URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), "UTF-8"));
        }
        return form.toString();
    }

    @Test
    public void publishesAPictureToTheGrowthRecordWithCatalogTagTeacherAndFriend() throws Exception {
        // Catalogs for user 7, a one-branch tag tree, one teacher relation and one follow supply
        // the choices the steps below make.
        host.server().route("GET /api/remember/art_work_catalog/cates/7", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"list\":[{\"id\":3,\"name\":\"Sketches\"},{\"id\":4,\"name\":\"Oils\"}]}}");
        host.server().route("GET /api/remember/art_work_cate/cates", "{\"code\":200,\"msg\":\"ok\",\"data\":[{\"id\":1,\"name\":\"Art\",\"children\":[{\"id\":11,\"name\":\"Oil\",\"depth_name\":\"Art/Oil\"}]}]}");
        host.server().route("GET /api/remember/ts_relation/my?page=1", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"data\":[{\"id\":1,\"user\":{\"id\":7},\"from_user\":{\"id\":20,\"nickname\":\"Teacher Li\"}}]}}");
        host.server().route("GET /api/follow/my?page=1", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"data\":[{\"id\":1,\"user\":{\"id\":30,\"nickname\":\"Friend Wu\"}}]}}");
        open(true, "is_grow_road_sync");
        ((SwitchMultiButton) host.find("mSwitchMultiButton", 1)).getChildAt(1).performClick();
        host.settle(1);
        pick("addImg", "a.jpg");
        host.step("type etTitle Sunset");
        host.step("type etDesc Oil on board");

        host.step("click rlCatalog");
        host.settle(1);
        // Row 2 is the second catalog, Oils with id 4, which is sent as catalog_id=4.
        row("tvTitle", 2);
        host.step("click tvOk");
        host.step("click rlTab");
        host.settle(1);
        assertTrue(host.current() instanceof WorkTagActivity);
        // The tag chosen here comes back as tvTag Art/Oil and is sent as cate_ids=11.
        host.step("click tvTagTwo");
        host.step("click tvSubmit");
        host.settle(1);
        host.step("click tvTeacherStudent");
        host.settle(1);
        assertTrue(host.current() instanceof SelectTeacherOrStudentActivity);
        // The teacher row sends from_user's id 20 as to=20.
        row("tvUserName", 1);
        host.settle(1);
        ((SwitchButton) host.find("sbWork", 1)).toggle(false);
        host.step("click tvFriends");
        host.settle(1);
        assertTrue(host.current() instanceof SelectContactsActivity);
        // The followed user's id 30 is sent as at=30.
        row("tvUserName", 1);
        host.settle(1);
        String screen = host.screen();
        assertTrue(screen, screen.contains("tvCatalogTitle: Oils\ntvTeacherStudent: 发送给老师/学生\nivTeacherStudent: [image]\nAppCompatTextView: 说明\ntvUserName: Teacher Li"));
        assertTrue(screen, screen.contains("tvFriends: 提醒好友查看\nivMyFriends: [image]\nAppCompatTextView: 说明\ntvUserName: Friend Wu") && screen.contains("tvTag: Art/Oil"));

        Activity send = host.current();
        host.step("click tvSend");
        host.settle(1);
        assertEquals("{at=30, catalog_id=4, cate_ids=11, content=" + uploaded() + ", desc=Oil on board, goods_type=1, is_grow_road_sync=true, "
                + "is_sale=false, is_screen=false, is_works_sync=true, price=, screen_price=, title=Sunset, to=20, work_type=1}", sent());
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(send.isFinishing());
    }

    @Test
    public void sellsAVideoOnceItGoesSomewhere() throws Exception {
        open(true, "is_works_sync");
        pick("ivAddVideo", "a.mp4");
        assertTrue(host.screen().contains("tvDeleteVideo: 删除"));
        host.step("type etTitle Dance");
        host.step("type etDesc Solo");
        ((SwitchButton) host.find("sbChuShouWork", 1)).toggle(false);
        host.step("click llTwo");
        host.step("type etMoney 99");
        host.step("click tvSend");
        host.settle(1);
        // The is_works_sync extra alone is not enough: publishing needs the growth record, a
        // friend, or a teacher/student, and nothing is sent.
        assertEquals("请选择同步到成长记录或选择好友或发送给老师学生", ShadowToast.getTextOfLatestToast());
        assertEquals(0, creates());

        ((SwitchButton) host.find("sbGroup", 1)).toggle(false);
        // Waits over a second, so this tvSend click does not fall in the same window as the
        // refused one.
        Thread.sleep(1100);
        host.step("click tvSend");
        host.settle(1);
        assertEquals("{at=, catalog_id=0, cate_ids=, content=" + uploaded() + ", desc=Solo, goods_type=2, is_grow_road_sync=true, "
                + "is_sale=true, is_screen=false, is_works_sync=true, price=99, screen_price=, title=Dance, to=, work_type=3}", sent());
    }

    @Test
    public void nothingPickedIsRefusedAndSaleNeedsADeposit() throws Exception {
        // The member has no deposit, so selling stays blocked.
        open(false, "is_works_sync");
        host.step("type etTitle Dance");
        host.step("type etDesc Solo");
        host.step("click tvSend");
        host.settle(1);
        assertEquals("请选择作品", ShadowToast.getTextOfLatestToast());
        host.step("click sbView");
        // Tapping sbView without a deposit shows the deposit toast, and the sale switch stays
        // disabled.
        assertEquals("您未缴纳保证金", ShadowToast.getTextOfLatestToast());
        assertFalse(host.find("sbChuShouWork", 1).isEnabled());
        assertEquals(0, creates());
    }

    @Test
    public void aRefusedPublishKeepsTheScreen() throws Exception {
        // A code of 500 makes the server's msg the toast, after exactly one create was sent.
        host.server().route(CREATE, "{\"code\":500,\"msg\":\"标题含有敏感词\"}");
        open(true, "is_grow_road_sync");
        pick("ivAddVideo", "a.mp4");
        host.step("type etTitle Dance");
        host.step("type etDesc Solo");
        host.step("click tvSend");
        host.settle(1);
        assertEquals(1, creates());
        assertEquals("标题含有敏感词", ShadowToast.getTextOfLatestToast());
        assertFalse(host.current().isFinishing());
    }

    @Test
    public void aDeletedPictureIsNotPublished() throws Exception {
        open(true, "is_grow_road_sync");
        ((SwitchMultiButton) host.find("mSwitchMultiButton", 1)).getChildAt(1).performClick();
        host.settle(1);
        pick("addImg", "a.jpg");
        // Deleting the only picked picture leaves nothing to publish, even though one upload has
        // already happened.
        host.step("click ivDeleteImg");
        host.step("type etTitle Sunset");
        host.step("type etDesc Oil on board");
        host.step("click tvSend");
        host.settle(1);
        assertEquals("请选择作品", ShadowToast.getTextOfLatestToast());
        assertEquals(0, creates());
    }

    @Test
    public void aFriendOnAPageAfterAnEmptyOneCanBePicked() throws Exception {
        // route returns something that accepts a further route, so both follow pages are set up in
        // one statement: page 1 empty, page 2 with one friend.
        host.server().route("GET /api/follow/my?page=1", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"data\":[]}}")
                .route("GET /api/follow/my?page=2", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"data\":[{\"id\":1,\"user\":{\"id\":30,\"nickname\":\"Friend Wu\"}}]}}");
        open(true, "is_works_sync");
        host.step("click tvFriends");
        host.settle(1);
        assertTrue(host.current() instanceof SelectContactsActivity);
        // The helper is given the empty-list placeholder text and the row expected from page 2;
        // the row click after it picks Friend Wu from that page.
        Pages.nextPageReplacesThePlaceholder(host, "暂时没有内容", "tvUserName: Friend Wu");
        row("tvUserName", 1);
        host.settle(1);
        assertTrue(host.screen(), host.screen().contains("tvFriends: 提醒好友查看\nivMyFriends: [image]\nAppCompatTextView: 说明\ntvUserName: Friend Wu"));
    }
}
