/*
 * Opens MoreWorkActivity over one recommended entry. The entry id is 5, it wraps art_work 50, and
 * its author is user 8. The tests like the work, follow its author, and open it. Checks read the
 * form body and path of the requests the stub recorded, along with the toast. The like and the
 * open must use art_work id 50 rather than the entry id, and the follow must use the author's id.
 */
package com.cynerix.performance.view.activity.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.view.activity.memory.MemoryWorkDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ServerStub;
import start.Host;

/** More recommended works; like one, follow its author, open it. */
@RunWith(RobolectricTestRunner.class)
public class MoreWorkActivityTest {
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("token", "t1");
        host.server().route("GET /api/screen/works/list?page=1", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"data\":[{\"id\":5,\"art_work\":"
                + "{\"id\":50,\"title\":\"山水\",\"work_type\":1,\"likes\":2,\"created_at\":\"2024-05-01 10:00:00\",\"user\":{\"id\":8,\"nickname\":\"画家甲\"}}}]}}");
        host.open(new Intent(RuntimeEnvironment.getApplication(), MoreWorkActivity.class));
        host.settle(1);
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    /**
     * Returns the most recent recorded request; List.get(-1) throws if nothing was recorded.
     */
    private ServerStub.Request last() {
        return host.server().received().get(host.server().received().size() - 1);
    }

    @Test
    public void likesAWork() throws Exception {
        // Before the like, the row shows a count of 2 and the follow button in its unfollowed
        // form.
        assertTrue(host.screen(), host.screen().contains("tvFollow: +关注\ntvName: 画家甲\ntvTime: 2024-05-01\ntvTitle: 山水\nAppCompatTextView: 点赞\ntvGoodsCount: 2"));
        host.server().route("POST /api/likes", "{\"code\":200,\"msg\":\"点赞成功\"}");
        host.step("click llDianZan");
        host.settle(1);
        // Each field is checked with contains, so the test does not depend on the order of fields
        // in the form-encoded body.
        assertTrue(last().body, last().body.contains("doc_id=50") && last().body.contains("attr=art_work"));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        // After the server accepts, the shown count rises from 2 to 3.
        assertTrue(host.screen(), host.screen().contains("tvGoodsCount: 3"));
    }

    @Test
    public void followsTheAuthorAndReloads() throws Exception {
        host.server().route("POST /api/follow", "{\"code\":200,\"msg\":\"关注成功\"}");
        host.step("click tvFollow");
        host.settle(1);
        // Request 1 is the one straight after the initial page-1 load, which is the follow; its
        // body carries only the author id.
        assertEquals("user_id=8", host.server().received().get(1).body);
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        // The last request is page 1 of the list again, so a successful follow reloads the list
        // from the first page.
        assertEquals("/api/screen/works/list?page=1", last().path);
    }

    @Test
    public void opensTheWork() throws Exception {
        // the row itself takes the tap
        ((View) host.find("tvTitle", 1).getParent()).performClick();
        host.settle(1);
        assertTrue(host.current() instanceof MemoryWorkDetailActivity);
        // The detail screen receives the art_work id 50, not the list entry id 5.
        assertEquals(50, host.current().getIntent().getIntExtra("id", 0));
    }
}
