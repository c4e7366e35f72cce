/*
 * Tests uploading competition works for sign 30 of race 7. The race setting supplies the work
 * rules: work_attr, the number of works, the pictures per work, and an intro text shown in tvDesc.
 * Pictures are picked from temporary files and uploaded with token up1 before the work is
 * submitted to /api/race/works/submit/{sign}. The tests check the submitted body and the move to
 * the pay screen, the removal of a deleted picture, a retry after a failed submit, leaving the
 * screen while an upload is held, and a work with no picture.
 */
package com.cynerix.performance.view.activity.performance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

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

import server.ServerStub;
import start.Host;
import testutil.Net;

/** Upload the competition work (one picture) and go on to pay. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class UploadPerformanceActivityTest {
    private final Host host = new Host();
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        // One work of type 1 with one picture, and the intro text that the first test reads from
        // tvDesc.
        host.server().route("GET /api/race/setting/7", "{\"code\":200,\"data\":{\"sign_items\":[],\"work_attrs\":["
                        + "{\"work_attr\":1,\"work_num\":1,\"work_attr_num\":1,\"work_upload_intro\":\"One picture\"}]}}")
                .route("GET /api/file/qiniu_imagetoken", "{\"code\":200,\"data\":{\"token\":\"up1\"}}")
                .route("POST /api/race/works/submit/30", "{\"code\":200,\"msg\":\"提交成功\"}");
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("token", "t1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        host.open(new Intent(RuntimeEnvironment.getApplication(), UploadPerformanceActivity.class)
                .putExtra("sign_id", 30).putExtra("race_id", 7).putExtra("flag", 1));
        host.settle(1);
    }

    @After
    public void tearDown() throws Exception {
        // Releases any upload held with Net.hold, as leavingWhileAPictureUploads does, before the
        // host ends.
        Net.release();
        host.end();
    }

    @Test
    public void uploadedPictureIsSubmittedThenPayment() throws Exception {
        assertEquals("One picture", ((TextView) host.find("tvDesc", 1)).getText().toString());
        File picture = tmp.newFile("work.jpg");
        Files.write(picture.toPath(), new byte[]{4, 5});
        host.step("type etWorksNameOne Spring");
        host.step("type etWorksDescOne Oil on canvas");
        // llOne opens the picker for the first work's single picture.
        host.step("click llOne");
        host.settle(1);
        host.step("pick " + picture);
        host.settle(2);
        // With one picture, the only upload key is the one the submit must carry.
        String key = host.server().uploads().keySet().iterator().next();
        host.step("click tvSubmit");
        host.settle(1);
        ServerStub.Request submit = host.server().received().get(host.server().received().size() - 1);
        assertEquals("POST /api/race/works/submit/30", submit.method + " " + submit.path);
        // The body carries work_attr=1 and the URL-encoded upload key.
        assertTrue(submit.body.contains("work_attr=1") && submit.body.contains(URLEncoder.encode(key, "UTF-8")));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof UploadScsGoPayActivity);
    }

    @Test
    public void deletedPictureIsLeftOutAndARetrySendsTheWorkOnce() throws Exception {
        // Work type 2 allows up to 3 pictures through addImg. Sign 3's submit first answers 500
        // with msg busy.
        host.server().route("GET /api/race/setting/7", "{\"code\":200,\"data\":{\"sign_items\":[],\"work_attrs\":["
                + "{\"work_attr\":2,\"work_num\":1,\"work_attr_num\":3,\"work_upload_intro\":\"Pictures\"}]}}")
                .route("POST /api/race/works/submit/3", "{\"code\":500,\"msg\":\"busy\"}");
        host.open(new Intent(RuntimeEnvironment.getApplication(), UploadPerformanceActivity.class)
                .putExtra("sign_id", 3).putExtra("race_id", 7).putExtra("flag", 1));
        host.settle(1);
        File first = tmp.newFile("first.jpg");
        Files.write(first.toPath(), new byte[]{1});
        File second = tmp.newFile("second.jpg");
        Files.write(second.toPath(), new byte[]{2});
        host.step("type etWorksNameOne Spring");
        host.step("type etWorksDescOne Two pictures");
        host.step("click addImg");
        host.settle(1);
        host.step("pick " + first);
        host.settle(2);
        Thread.sleep(1100); // the add button's NoDoubleClickListener drops a second tap within a second of wall time
        host.step("click addImg");
        host.settle(1);
        host.step("pick " + second);
        host.settle(2);
        // With two pictures present, the first delete button belongs to the first picture.
        host.step("click ivDeleteImg"); // the first picture
        host.step("click tvSubmit");
        host.settle(1);
        // A failed submit shows the server's msg as the toast.
        assertEquals("busy", ShadowToast.getTextOfLatestToast());
        // The submit route is switched to success before the retry.
        host.server().route("POST /api/race/works/submit/3", "{\"code\":200,\"msg\":\"提交成功\"}");
        Thread.sleep(1100); // tvSubmit's NoDoubleClickListener drops a second tap within a second of wall time
        host.step("click tvSubmit");
        host.settle(1);
        ServerStub.Request submit = host.server().received().get(host.server().received().size() - 1);
        // Pulls the works field out of the form body: the body is wrapped in '&', split after
        // "&works=", cut at the next '&', and then URL-decoded. For example,
        // "sign=3&works=%5B%7B%7D%5D&x=1" gives "[{}]".
        String works = java.net.URLDecoder.decode(("&" + submit.body + "&").split("&works=")[1].split("&")[0], "UTF-8");
        com.google.gson.JsonArray sent = com.google.gson.JsonParser.parseString(works).getAsJsonArray();
        // Exactly one entry is expected: the deleted picture is left out, and the failed first
        // submit must not leave a second copy of the work.
        assertEquals(works, 1, sent.size());
        // Finds the second picture's upload by its first byte, 2.
        String secondKey = host.server().uploads().entrySet().stream()
                .filter(e -> e.getValue()[0] == 2).findFirst().get().getKey();
        // The content is checked only for ending with the key, so it may carry a prefix before it.
        assertTrue(works, sent.get(0).getAsJsonObject().get("content").getAsString().endsWith(secondKey));
    }

    @Test
    public void leavingWhileAPictureUploads() throws Exception {
        // Two works of one picture each, so the screen is not finished after a single pick.
        host.server().route("GET /api/race/setting/7", "{\"code\":200,\"data\":{\"sign_items\":[],\"work_attrs\":["
                + "{\"work_attr\":1,\"work_num\":2,\"work_attr_num\":1,\"work_upload_intro\":\"Two pictures\"}]}}");
        host.open(new Intent(RuntimeEnvironment.getApplication(), UploadPerformanceActivity.class)
                .putExtra("sign_id", 30).putExtra("race_id", 7).putExtra("flag", 1));
        host.settle(1);
        File picture = tmp.newFile("work.jpg");
        Files.write(picture.toPath(), new byte[]{4, 5});
        // Uploads to /qiniu/upload are held, so the screen is closed while the picked picture is
        // still uploading. Once the upload is released, exactly one upload is recorded.
        Net.hold("/qiniu/upload");
        host.step("click llOne");
        host.settle(1);
        host.step("pick " + picture);
        host.step("back");
        host.settle(1);
        Net.release();
        host.settle(1);
        assertEquals(1, host.server().uploads().size());
    }

    @Test
    public void workWithoutPictureIsNotSubmitted() throws Exception {
        host.step("type etWorksNameOne Spring");
        host.step("type etWorksDescOne Oil on canvas");
        host.step("click tvSubmit");
        // Without a picture, the submit stops at the toast asking for a work picture.
        assertEquals("请选择作品图片", ShadowToast.getTextOfLatestToast());
    }
}
