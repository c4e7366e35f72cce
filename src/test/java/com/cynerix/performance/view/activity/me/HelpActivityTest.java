/*
 * Covers the help list and the feedback form it leads to. setUp stores a token, serves a
 * one-question first page and opens the list. The feedback test types the fields, picks a
 * temporary picture through the picker step and checks that the upload's file name appears in the
 * posted images. The other tests check the title check on submit and paging past an empty first
 * page.
 */
package com.cynerix.performance.view.activity.me;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import server.ServerStub;
import start.Host;
import testutil.Pages;

/** Read the help list and send feedback with a picture. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class HelpActivityTest {
    /**
     * Holds the picture file picked in the feedback test; the rule deletes the folder after each
     * test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("token", "t1");
        // One question on page 1; the paging test later registers its own routes for page 1 and
        // page 2.
        host.server().route("GET /api/feedback/help?page=1", "{\"code\":200,\"data\":{\"data\":[{\"id\":1,\"title\":\"如何报名\",\"desc\":\"在展演页报名\"}]}}");
        host.open(new Intent(RuntimeEnvironment.getApplication(), HelpActivity.class));
        host.settle(1);
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    /**
     * The newest request received, used to check what the submit sent.
     */
    private ServerStub.Request last() {
        return host.server().received().get(host.server().received().size() - 1);
    }

    @Test
    public void sendsFeedbackWithAnUploadedPicture() throws Exception {
        // The number and the "、" before the title come from the question's place in the list, here
        // the first.
        assertTrue(host.screen().contains("tvTitle: 1、如何报名\ntvDesc: 在展演页报名"));
        // Camera and storage grants let the picture picker open from addImg.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        File shot = tmp.newFile("shot.jpg");
        Files.write(shot.toPath(), new byte[]{7, 8, 9});
        // The picture upload fetches its token from this route first.
        host.server().route("GET /api/file/qiniu_imagetoken", "{\"code\":200,\"data\":\"up1\"}");
        host.server().route("POST /api/feedback", "{\"code\":200,\"msg\":\"ok\"}");

        host.step("click tvOtherQuestion");
        host.settle(1);
        assertTrue(host.current() instanceof OtherQuestionActivity);
        host.step("type etTitle 无法登录");
        host.step("type etMiaoShu 提示错误");
        host.step("type etName Li");
        host.step("type etPhone 139");
        host.step("click addImg");
        host.settle(1);
        // The step hands the picker the path of the temporary file.
        host.step("pick " + shot.getAbsolutePath());
        host.settle(2);
        // Exactly one upload, the picked picture, before anything is submitted.
        assertEquals(1, host.server().uploads().size());
        host.step("click tvSubmit");
        host.settle(1);
        // Only one upload exists, so the first key is that picture's key.
        String key = host.server().uploads().keySet().iterator().next();
        assertEquals("POST /api/feedback", last().method + " " + last().path);
        // The feedback body refers to the picture by the part of the upload key after its last
        // slash: a key "a/b/c.jpg" would have to appear as "c.jpg".
        assertTrue(last().body, last().body.contains("name=Li") && last().body.contains("phone=139")
                && last().body.contains("feed_images=") && last().body.contains(key.substring(key.lastIndexOf('/') + 1)));
        assertEquals("问题提交成功", ShadowToast.getTextOfLatestToast());
        // After a successful submit, the form closes and the help list is current again.
        assertTrue(host.current() instanceof HelpActivity);
    }

    @Test
    public void feedbackNeedsATitle() throws Exception {
        host.step("click tvOtherQuestion");
        host.settle(1);
        // Counted after the form opens, so any request the submit sent would raise the count.
        int sent = host.server().received().size();
        host.step("click tvSubmit");
        assertEquals("请输入问题标题", ShadowToast.getTextOfLatestToast());
        // The empty title stops the submit before any request goes out.
        assertEquals(sent, host.server().received().size());
    }

    @Test
    public void helpPageLoadedAfterAnEmptyOneShowsItsQuestion() throws Exception {
        // These routes replace setUp's page 1 with an empty one and serve the question on page 2.
        host.server().route("GET /api/feedback/help?page=1", "{\"code\":200,\"data\":{\"data\":[]}}")
                .route("GET /api/feedback/help?page=2", "{\"code\":200,\"data\":{\"data\":[{\"id\":2,\"title\":\"如何缴费\",\"desc\":\"在订单页缴费\"}]}}");
        host.open(new Intent(RuntimeEnvironment.getApplication(), HelpActivity.class));
        host.settle(1);
        // The number is "1" again, since the question is the first one on the list.
        Pages.nextPageReplacesThePlaceholder(host, "暂时没有内容", "tvTitle: 1、如何缴费");
    }
}
