/*
 * Opens NewMyMemoryActivity for user 5 and switches to the teacher/student works tab, where one
 * row pairs a student's work with a teacher's comment. Each test opens the row's menu dialog and
 * then deletes or edits, routing the reply it needs first. A successful action reloads the list,
 * seen as a second list request, while a refused one only shows the reply's msg. The last test
 * routes an empty first page and a filled second page to check loading after the list becomes
 * empty.
 */
package com.cynerix.performance.view.fragment.memory.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.cynerix.performance.R;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.view.activity.main.NewEditWorkActivity;
import com.cynerix.performance.view.activity.memory.NewMyMemoryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import start.Host;
import testutil.Pages;

/** The teacher/student works tab of NewMyMemoryActivity: list, delete, edit. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class NewMyForeignWorkFragmentTest {
    /**
     * Paged list for user 5; the tests route page 1 here and page 2 where needed.
     */
    private static final String LIST = "GET /api/remember/v1/member_center/ts_list/5?page=1";
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("token", "t1");
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putInt("user_id", 5);
        // The work is id 11 by user 5 and the comment is by user 8; the delete and edit routes use
        // the work id 11.
        host.server().route(LIST, "{\"code\":200,\"msg\":\"ok\",\"data\":{\"data\":[{\"artwork\":{\"id\":11,\"title\":\"Etude\","
                + "\"created_at\":\"2023-04-05 10:00:00\",\"user\":{\"id\":5,\"nickname\":\"Cat\"}},\"comments\":{\"content\":\"Nice tone\",\"created_at\":\"2023-04-06 09:00:00\","
                + "\"user\":{\"id\":8,\"nickname\":\"Teacher Li\",\"created_at\":\"2021-01-01 08:00:00\"}}}]}}");
        host.open(new Intent(RuntimeEnvironment.getApplication(), NewMyMemoryActivity.class).putExtra("userId", 5));
        host.settle(1);
        ((ViewPager) host.current().findViewById(R.id.viewPager)).setCurrentItem(2);
        host.settle(1);
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    private long count(String request) {
        return host.server().received().stream().filter(r -> (r.method + " " + r.path).equals(request)).count();
    }

    @Test
    public void showsWorkWithTeacherCommentAndDeletesIt() throws Exception {
        String screen = host.screen();
        // Work and comment dates must show only their date parts.
        assertTrue(screen, screen.contains("tvJiao: +交作业") && screen.contains("tvName: Cat\ntvTime: 2023-04-05")
                && screen.contains("tvContent: Etude") && screen.contains("tvUserName: Teacher Li\ntvUserTime: 2023-04-06\ntvCommentContent: Nice tone"));
        host.server().route("DELETE /api/remember/v1/member_center/ts_item/11", "{\"code\":200,\"msg\":\"删除成功\"}");
        host.step("click llMore");
        // The menu dialog lists edit, delete and cancel in that order.
        assertTrue(host.screen(), host.screen().contains("[dialog MemoryTeacherStudentDialog]\ntvEdit: 编辑\ntvDelete: 删除\ntvCancel: 取消"));
        host.step("click tvDelete");
        host.settle(1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The delete carries the stored token as a Bearer token.
        assertEquals("Bearer t1", host.server().received().get(host.server().received().size() - 1).token);
        assertEquals(2, count(LIST));
    }

    @Test
    public void editsTheWorkAndReloadsTheList() throws Exception {
        // Work detail for the editor; its to_arr entry supplies user 8, which the update must send
        // back as to=8.
        host.server().route("GET /api/remember/v1/art_work/11", "{\"code\":200,\"data\":{\"id\":11,\"title\":\"Etude\",\"desc\":\"d\","
                + "\"work_type\":1,\"content\":\"https://media.example/a.jpg\",\"cate_ids\":\"\",\"user\":{\"id\":5},\"to_arr\":[{\"id\":8,\"nickname\":\"Teacher Li\"}]}}");
        host.server().route("PUT /api/remember/v1/art_work/11", "{\"code\":200,\"msg\":\"修改成功\"}");
        host.step("click llMore");
        host.step("click tvEdit");
        host.settle(1);
        assertTrue(host.current() instanceof NewEditWorkActivity);
        host.step("type etTitle Nocturne");
        host.step("click tvSend");
        host.settle(1);
        // The update is the only PUT in this flow, so the first PUT is the one to check.
        String body = host.server().received().stream().filter(r -> r.method.equals("PUT")).findFirst().get().body;
        assertTrue(body, body.contains("title=Nocturne") && body.contains("to=8"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Sending returns to the memory activity, which reloads the list.
        assertTrue(host.current() instanceof NewMyMemoryActivity);
        assertEquals(2, count(LIST));
    }

    @Test
    public void refusedDeleteIsToastedWithoutReload() throws Exception {
        host.server().route("DELETE /api/remember/v1/member_center/ts_item/11", "{\"code\":403,\"msg\":\"无权删除\"}");
        host.step("click llMore");
        host.step("click tvDelete");
        host.settle(1);
        assertEquals("无权删除", ShadowToast.getTextOfLatestToast());
        // A code 403 reply shows its msg and skips the reload.
        assertEquals(1, count(LIST));
    }

    @Test
    public void aPageLoadedAfterTheLastWorkIsDeletedShowsItsWork() throws Exception {
        // route returns the server so calls chain; the list is routed again as empty, so the
        // reload after the delete finds no rows, while page 2 still holds work 12.
        host.server().route("DELETE /api/remember/v1/member_center/ts_item/11", "{\"code\":200,\"msg\":\"删除成功\"}")
                .route(LIST, "{\"code\":200,\"msg\":\"ok\",\"data\":{\"data\":[]}}")
                .route("GET /api/remember/v1/member_center/ts_list/5?page=2", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"data\":[{\"artwork\":{\"id\":12,"
                        + "\"title\":\"Sonata\",\"created_at\":\"2023-04-07 10:00:00\",\"user\":{\"id\":5,\"nickname\":\"Cat\"}}}]}}");
        host.step("click llMore");
        host.step("click tvDelete");
        host.settle(1);
        // The helper gets the empty-list text expected now and the row text page 2 must bring.
        Pages.nextPageReplacesThePlaceholder(host, "暂时没有内容", "tvContent: Sonata");
    }
}
