/*
 * Checks the screen that edits published work 5. setUp routes the member info (with a deposit),
 * the Qiniu upload token, the tag lookup for ids 11 and 12, and a successful update. Each test
 * routes the work's JSON through open(). The tests read the filled form from the screen text, add
 * media through pick, and compare the decoded PUT body sent by tvSend, or count updates when a
 * send is refused.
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
import java.net.URLDecoder;
import java.nio.file.Files;

import lib.kingja.switchbutton.SwitchMultiButton;
import server.ServerStub;
import start.Host;

/** Edit a published work: the form filled from the work and its tags, new media through the picker and Qiniu, the update sent back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class NewEditWorkActivityTest {
    /**
     * Method and path together, because updates() and sent() compare against r.method + " " +
     * r.path.
     */
    private static final String UPDATE = "PUT /api/remember/v1/art_work/5";
    /**
     * A picture work (work_type 1) with two images, tags 11 and 12, catalog 4, a sale price of
     * 12.5, friend 30 in at_arr and teacher 20 in to_arr.
     */
    private static final String PICTURES = "{\"title\":\"Sunset\",\"desc\":\"Oil on board\",\"work_type\":1,\"content\":\"http://m/a.jpg,http://m/b.jpg\","
            + "\"cate_ids\":\"11,12\",\"is_grow_road_sync\":true,\"catalog\":{\"id\":4,\"name\":\"Oils\"},\"is_works_sync\":true,\"is_sale\":true,\"price\":12.5,"
            + "\"goods_type\":2,\"at_arr\":[{\"id\":30,\"nickname\":\"Friend Wu\"}],\"to_arr\":[{\"id\":20,\"nickname\":\"Teacher Li\"}],\"user\":{\"id\":7}}";
    /**
     * Holds the files handed to the picker; JUnit deletes the folder after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("token", "t1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        host.server().route("GET /api/member/info", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"id\":7,\"is_deposit\":true}}");
        host.server().route("GET /api/file/qiniu_imagetoken", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"token\":\"up1\"}}");
        host.server().route("GET /api/remember/art_work_cate/arr?cate_ids=11,12", "{\"code\":200,\"msg\":\"ok\",\"data\":[{\"id\":11,\"depth_name\":\"Art/Oil\"},{\"id\":12,\"depth_name\":\"Art/Ink\"}]}");
        host.server().route(UPDATE, "{\"code\":200,\"msg\":\"修改成功\"}");
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    private void open(String work) throws Exception {
        // The work is routed before opening, because the screen asks for /art_work/5 using the id
        // extra.
        host.server().route("GET /api/remember/v1/art_work/5", "{\"code\":200,\"msg\":\"ok\",\"data\":" + work + "}");
        host.open(new Intent(RuntimeEnvironment.getApplication(), NewEditWorkActivity.class).putExtra("id", 5));
        host.settle(1);
    }

    /**
     * Only one pick per test works, because it asserts exactly one upload in total.
     */
    private String pick(String tile, String name) throws Exception {
        File file = folder.newFile(name);
        // Two known bytes let the test prove that the uploaded body is this file.
        Files.write(file.toPath(), new byte[]{4, 5});
        host.step("click " + tile);
        host.settle(1);
        host.step("pick " + file.getPath());
        host.settle(2);
        assertEquals(1, host.server().uploads().size());
        String key = host.server().uploads().keySet().iterator().next();
        assertArrayEquals(new byte[]{4, 5}, host.server().uploads().get(key));
        // The media URL the screen is expected to put in content: the server URL, "/qiniu/", then
        // the upload key.
        return host.server().url() + "/qiniu/" + key;
    }

    private int updates() {
        int n = 0;
        for (ServerStub.Request r : host.server().received()) {
            n += UPDATE.equals(r.method + " " + r.path) ? 1 : 0;
        }
        return n;
    }

    private String sent() throws Exception {
        ServerStub.Request last = host.server().received().get(host.server().received().size() - 1);
        assertEquals(UPDATE, last.method + " " + last.path);
        // The whole body is URL-decoded at once and fields keep the order they were sent in, so
        // expected strings follow that order.
        return URLDecoder.decode(last.body, "UTF-8");
    }

    @Test
    public void showsTheWorkAddsAPictureAndSavesIt() throws Exception {
        open(PICTURES);
        String screen = host.screen();
        // tvTitleCount shows the remaining length: "Sunset" has 6 characters, and 60 - 6 = 54.
        assertTrue(screen, screen.startsWith("viewBack: 返回\ntvTitle: 编辑作品\n") && screen.contains("etTitle: Sunset\ntvTitleCount: 54/60\netDesc: Oil on board\n"));
        assertTrue(screen, screen.contains("tvCatalogTitle: Oils\ntvTeacherStudent: 发送给老师/学生\nivTeacherStudent: [image]\nAppCompatTextView: 说明\ntvUserName: Teacher Li\n"));
        // A price of 12.5 from the server is shown with two decimals as 12.50.
        assertTrue(screen, screen.contains("tvFriends: 提醒好友查看\nivMyFriends: [image]\nAppCompatTextView: 说明\ntvUserName: Friend Wu\n") && screen.contains("etMoney: 12.50\n"));
        assertTrue(screen, screen.contains("tvTag: Art/Oil\ntvTag: Art/Ink\ntvSend: 确定"));

        String added = pick("addImg", "c.jpg");
        host.step("type etTitle Dawn");
        Activity edit = host.current();
        host.step("click tvSend");
        host.settle(1);
        // The new URL is appended after the two existing images, separated by commas; at and to
        // take the ids 30 and 20 from at_arr and to_arr.
        assertEquals("title=Dawn&desc=Oil on board&work_type=1&content=http://m/a.jpg,http://m/b.jpg," + added + "&at=30&to=20&cate_ids=11,12"
                + "&is_sale=true&price=12.50&is_works_sync=true&is_grow_road_sync=true&goods_type=2&catalog_id=4", sent());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // On success the screen sets result code 1000 and finishes; edit is captured before the
        // click because current() may change.
        assertEquals(1000, shadowOf(edit).getResultCode());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void replacesTheVideo() throws Exception {
        // A video work with no catalog shows the default catalog name and later sends
        // catalog_id=0.
        open("{\"title\":\"Dance\",\"desc\":\"Solo\",\"work_type\":3,\"content\":\"http://m/v.mp4\",\"is_grow_road_sync\":true,\"user\":{\"id\":7}}");
        assertTrue(host.screen().contains("tvDeleteVideo: 删除") && host.screen().contains("tvCatalogTitle: 默认目录"));
        host.step("click tvDeleteVideo");
        host.step("click tvSend");
        // Once the only video is deleted, sending is refused with the pick-a-work toast.
        assertEquals("请选择作品", ShadowToast.getTextOfLatestToast());

        String video = pick("ivAddVideo", "new.mp4");
        // Waits over a second, so this tvSend click does not fall in the same window as the
        // refused one.
        Thread.sleep(1100);
        host.step("click tvSend");
        host.settle(1);
        // With nothing chosen, at, to, cate_ids and price go out empty, with is_sale=false and
        // goods_type=0.
        assertEquals("title=Dance&desc=Solo&work_type=3&content=" + video + "&at=&to=&cate_ids=&is_sale=false&price="
                + "&is_works_sync=false&is_grow_road_sync=true&goods_type=0&catalog_id=0", sent());
    }

    @Test
    public void switchingToVideoDropsThePictures() throws Exception {
        open(PICTURES);
        ((SwitchMultiButton) host.find("mSwitchMultiButton", 1)).getChildAt(0).performClick();
        host.settle(1);
        host.step("click tvSend");
        host.settle(1);
        assertEquals("请选择作品", ShadowToast.getTextOfLatestToast());
        assertEquals(0, updates());
    }

    @Test
    public void anEmptyPriceIsRefusedAndARefusedUpdateKeepsTheScreen() throws Exception {
        host.server().route(UPDATE, "{\"code\":500,\"msg\":\"作品已下架\"}");
        open(PICTURES);
        // Typing only a space leaves etMoney empty, which triggers the price toast before any
        // request.
        host.step("type etMoney ");
        host.step("click tvSend");
        host.settle(1);
        assertEquals("请输入商品价格", ShadowToast.getTextOfLatestToast());
        assertEquals(0, updates());

        host.step("type etMoney 20");
        // Waits over a second before the next tvSend click, as in replacesTheVideo.
        Thread.sleep(1100);
        host.step("click tvSend");
        host.settle(1);
        assertEquals(1, updates());
        // A code of 500 shows the server's msg and keeps the screen open, even though one update
        // was sent.
        assertEquals("作品已下架", ShadowToast.getTextOfLatestToast());
        assertFalse(host.current().isFinishing());
    }
}
