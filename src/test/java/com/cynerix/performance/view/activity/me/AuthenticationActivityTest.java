/*
 * Covers real-name verification in two paths. A first application fills the form, chooses a
 * gender, picks both card photos and submits. A refused application is opened from the status
 * screen, reopened in the form with its stored values, and sent again with PUT. setUp serves the
 * upload token, stores a login token and grants the camera and storage permissions the photo
 * picker needs. pick() drives the picker and answers it through the library's static result
 * listener.
 */
package com.cynerix.performance.view.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cynerix.performance.utils.SpUtil;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import server.ServerStub;
import start.Host;

/** Real-name verification with both ID card photos; a refused one is resubmitted from the status screen. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationActivityTest {
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        // Each picked photo first fetches an upload token from this route before it is uploaded.
        host.server().route("GET /api/file/qiniu_imagetoken", "{\"code\":200,\"msg\":\"ok\",\"data\":\"up1\"}");
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("token", "t1");
        // Without these grants the picker would not open, and pick() would have no listener to
        // answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    /** The picker answers through the listener PhotoUtils gave it (the library's listener mode). */
    private void pick(String row) throws Exception {
        // A real file with a few bytes is written, so the upload has content to read.
        File picture = File.createTempFile("card", ".jpg");
        Files.write(picture.toPath(), new byte[]{4, 5, 6});
        Thread.sleep(1000); // the picker ignores a second open within a moment
        host.step("click " + row);
        host.settle(1);
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        // The result goes straight to the listener the picker was opened with, standing in for the
        // user's choice in the gallery.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        host.settle(1);
    }

    @Test
    public void firstApplicationUploadsBothSidesAndSubmits() throws Exception {
        // A 203 answer from the status lookup leaves the form empty, as for someone who has never
        // applied.
        host.server().route("GET /api/member/user_auth/auth", "{\"code\":203,\"msg\":\"none\"}");
        host.server().route("POST /api/member/user_auth", "{\"code\":200,\"msg\":\"ok\"}");
        host.open(new Intent(RuntimeEnvironment.getApplication(), AuthenticationActivity.class));
        host.settle(1);
        host.step("type etName 张三");
        host.step("type etCard 110101199001011234");
        host.step("click tvSubmit");
        // Name and card number alone are not enough; the gender check stops the submit and raises
        // this toast.
        assertEquals("请选择您的性别", ShadowToast.getTextOfLatestToast());

        host.step("click llGender");
        host.step("click tvWoMan");
        pick("llFont");
        pick("llBack");
        // One upload per card side: front and back each go to the upload server once.
        assertEquals(2, host.server().uploads().size());
        host.step("click tvSubmit");
        host.settle(1);
        // The submit is the last request received; both card fields must be present, and gender 2
        // follows from tapping the woman option.
        ServerStub.Request request = host.server().received().get(host.server().received().size() - 1);
        assertEquals("/api/member/user_auth", request.path);
        assertTrue(request.body, request.body.contains("id_card=110101199001011234") && request.body.contains("gender=2")
                && request.body.contains("card_front=") && request.body.contains("card_back="));
        assertEquals("认证成功，请等待审核", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedApplicationIsResubmitted() throws Exception {
        // Status 3 together with a refuse reason is what the status screen shows as a refusal; the
        // stored card photo names come back in the resubmission.
        host.server().route("GET /api/member/user_auth/auth", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"name\":\"张三\","
                + "\"id_card\":\"110101199001011234\",\"gender\":1,\"card_front\":\"f.jpg\",\"card_back\":\"b.jpg\",\"status\":3,\"refuse\":\"照片不清晰\"}}");
        host.server().route("PUT /api/member/user_auth/", "{\"code\":200,\"msg\":\"已重新提交\"}");
        // The is_auth extra of 3 matches the refused status in the served data.
        host.open(new Intent(RuntimeEnvironment.getApplication(), AuthenticationStatusActivity.class).putExtra("is_auth", 3));
        host.settle(1);
        assertTrue(host.screen().contains("tvAuthenticationError: 照片不清晰"));
        // On the status screen this button opens the form, which is filled from the stored
        // application, hence the name check.
        host.step("click tvSubmit");
        host.settle(1);
        assertTrue(host.screen().contains("etName: 张三"));
        // This second tap on the form's submit sends the resubmission.
        host.step("click tvSubmit");
        host.settle(1);
        ServerStub.Request request = host.server().received().get(host.server().received().size() - 1);
        assertEquals("PUT", request.method);
        // card_front carries the stored name "f.jpg" and gender 1 from the served data, so
        // unchanged fields are resent as they were loaded.
        assertTrue(request.body.contains("card_front=f.jpg") && request.body.contains("gender=1"));
        assertEquals("Bearer t1", request.token);
        assertEquals("已重新提交", ShadowToast.getTextOfLatestToast());
    }
}
