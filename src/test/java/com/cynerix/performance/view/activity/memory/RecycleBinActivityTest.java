/*
 * Runs RecycleBinActivity as user 5 against a list of two binned works, ids 11 and 12, fetched in
 * a single request with page_size=10000. A restore needs a checked work and then a catalog picked
 * from the user's catalogs; it sends the recovery request and reloads the list. A delete sends
 * only the ids that are checked. Rows are tapped directly through the list's children, and the
 * tall screen in @Config gives room for both rows to be laid out.
 */
package com.cynerix.performance.view.activity.memory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.cynerix.performance.utils.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import start.Host;

/** Restore works from the recycle bin into a catalog, or delete them for good. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class RecycleBinActivityTest {
    private static final String LIST = "GET /api/remember/v1/member_center/recycle_list?page_size=10000";
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("token", "t1");
        // The catalog request is built from this stored user id, as /cates/5.
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putInt("user_id", 5);
        host.server().route(LIST, "{\"code\":200,\"msg\":\"ok\",\"data\":{\"data\":["
                + "{\"id\":11,\"title\":\"Etude\",\"created_at\":\"2023-04-05 10:00:00\"},{\"id\":12,\"title\":\"Sonata\",\"created_at\":\"2023-04-06 10:00:00\"}]}}");
        host.open(new Intent(RuntimeEnvironment.getApplication(), RecycleBinActivity.class));
        host.settle(1);
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    /**
     * Clicks the child at the given index of the named list, then settles. The index counts
     * laid-out children, so the row must be on screen.
     */
    private void tapRow(String list, int index) throws Exception {
        ((ViewGroup) host.find(list, 1)).getChildAt(index).performClick();
        host.settle(1);
    }

    private String lastPath() {
        return host.server().received().get(host.server().received().size() - 1).path;
    }

    @Test
    public void restoresTheCheckedWorkIntoAPickedCatalog() throws Exception {
        // The time column shows only the date part of created_at: 2023-04-06 comes from the Sonata
        // row.
        assertTrue(host.screen().contains("tvTitle: Etude") && host.screen().contains("tvTime: 2023-04-06"));
        host.step("click tvRecovery");
        // The first tap, made with nothing checked, gets a refusal toast and sends no recovery.
        assertEquals("请选择要恢复的作品", ShadowToast.getTextOfLatestToast());

        host.server().route("GET /api/remember/art_work_catalog/cates/5",
                "{\"code\":200,\"msg\":\"ok\",\"data\":{\"list\":[{\"id\":3,\"name\":\"Piano\"}]}}");
        host.server().route("GET /api/remember/v1/member_center/recovery/3?ids=[12]", "{\"code\":200,\"msg\":\"ok\"}");
        // Row 1 is Sonata, id 12, which is why the recovery request carries ids=[12].
        tapRow("recyclerView", 1);
        Thread.sleep(1000); // the button takes one tap a second
        host.step("click tvRecovery");
        host.settle(1);
        // Catalog row 0 has id 3, the number that appears in the recovery path.
        tapRow("rvGroup", 0);
        host.step("click tvOk");
        host.settle(1);
        assertEquals("/api/remember/v1/member_center/recovery/3?ids=[12]",
                host.server().received().get(host.server().received().size() - 2).path);
        // LIST without its four-character "GET " prefix is the list path, so the list reload is
        // the last request, right after the recovery.
        assertEquals(LIST.substring(4), lastPath());
    }

    @Test
    public void deletesForGoodOnlyTheWorksCheckedSinceTheLastDelete() throws Exception {
        host.server().route("GET /api/remember/v1/member_center/recovery/deletes?ids=[11]", "{\"code\":200,\"msg\":\"ok\"}");
        host.server().route("GET /api/remember/v1/member_center/recovery/deletes?ids=[12]", "{\"code\":200,\"msg\":\"ok\"}");
        tapRow("recyclerView", 0);
        host.step("click tvDelete");
        host.step("click tvSubmit");
        host.settle(1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        // Row 1 is checked after the first delete; expecting ids=[12] rather than [11,12] shows
        // the earlier check was cleared.
        tapRow("recyclerView", 1);
        Thread.sleep(1000);
        host.step("click tvDelete");
        host.step("click tvSubmit");
        host.settle(1);
        // The delete is the second-to-last request, because another request follows it.
        assertEquals("/api/remember/v1/member_center/recovery/deletes?ids=[12]",
                host.server().received().get(host.server().received().size() - 2).path);
    }
}
