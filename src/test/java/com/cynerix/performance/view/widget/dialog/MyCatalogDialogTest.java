/*
 * Opens the growth record screen for user 5 with a token, an empty growth list and one catalog (id
 * 3, Piano). It then taps the catalog button inside the view pager, so each test starts with the
 * catalog dialog showing. One test taps the first catalog row and checks the detail screen of that
 * catalog's works. The other submits the add form twice: first without a description, which gives
 * the prompt toast, then with both fields. It then accepts the offer to add works and lands in the
 * add activity for the new catalog.
 */
package com.cynerix.performance.view.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.view.activity.memory.AddCatalogWorkActivity;
import com.cynerix.performance.view.activity.memory.CatalogWorkDetailActivity;
import com.cynerix.performance.view.activity.memory.NewMyMemoryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.ServerStub;
import start.Host;

/** The catalog dialog of my growth record: list, open a catalog, add a catalog. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class MyCatalogDialogTest {
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("token", "t1");
        // user_id 5 matches the userId extra and the 5 that ends both routes below.
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putInt("user_id", 5);
        host.server().route("GET /api/remember/v1/member_center/grow_lists/5", "{\"code\":200,\"msg\":\"ok\",\"data\":[]}");
        // One catalog with is_me true; the dialog's first row should show index 1 and the name
        // Piano.
        host.server().route("GET /api/remember/art_work_catalog/cates/5",
                "{\"code\":200,\"msg\":\"ok\",\"data\":{\"is_me\":true,\"list\":[{\"id\":3,\"name\":\"Piano\",\"desc\":\"Lessons\"}]}}");
        host.open(new Intent(RuntimeEnvironment.getApplication(), NewMyMemoryActivity.class).putExtra("userId", 5));
        host.settle(1);
        // the growth record tab's catalog button (the header has an ivCatalog of its own)
        host.current().findViewById(R.id.viewPager).findViewById(R.id.ivCatalog).performClick();
        host.settle(1);
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    @Test
    public void opensACatalogWithItsWorks() throws Exception {
        assertTrue(host.screen(), host.screen().contains("tvIndex: 1") && host.screen().contains("tvTitle: Piano"));
        // Routed just before the row click that needs it, with page_size fixed at 10000 in the
        // query.
        host.server().route("GET /api/remember/v1/member_center/grow_catalog/3?page_size=10000",
                "{\"code\":200,\"msg\":\"ok\",\"data\":{\"data\":[{\"id\":11,\"user_id\":5,\"title\":\"Etude\",\"created_at\":\"2023-04-05 10:00:00\"}]}}");
        ((ViewGroup) host.find("rvGroup", 1)).getChildAt(0).performClick();
        host.settle(1);
        assertTrue(host.current() instanceof CatalogWorkDetailActivity);
        String screen = host.screen();
        // The detail screen combines the catalog's name and description from the dialog's list
        // with the work title Etude from the works route.
        assertTrue(screen, screen.contains("tvTitle: Piano") && screen.contains("tvDesc: Lessons") && screen.contains("tvContent: Etude"));
    }

    @Test
    public void addsACatalogThenOffersToAddWorks() throws Exception {
        host.step("click tvAddCatalog");
        host.step("type etCatalogTitle Violin");
        // This first submit has a title but no description, so it must stop at the description
        // toast; the POST route is only added afterwards.
        host.step("click tvOk");
        assertEquals("请输入目录描述", ShadowToast.getTextOfLatestToast());

        // The reply's data, 8, is the new catalog id expected as the id extra at the end.
        host.server().route("POST /api/remember/art_work_catalog", "{\"code\":200,\"msg\":\"ok\",\"data\":8}");
        host.step("type etCatalogDesc Strings");
        host.step("click tvOk");
        host.settle(1);
        // The last received request is the add call, whose form body must carry both typed values.
        ServerStub.Request add = host.server().received().get(host.server().received().size() - 1);
        assertTrue(add.body, add.body.contains("name=Violin") && add.body.contains("desc=Strings"));
        assertEquals("目录添加成功", ShadowToast.getTextOfLatestToast());
        host.step("click tvSubmit");
        host.settle(1);
        assertTrue(host.current() instanceof AddCatalogWorkActivity);
        // The default of 0 makes a missing extra fail this check.
        assertEquals(8, host.current().getIntent().getIntExtra("id", 0));
    }
}
