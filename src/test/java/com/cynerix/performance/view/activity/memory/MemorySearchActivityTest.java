/*
 * Tests MemorySearchActivity, reached from the memory tab of MainActivity or opened directly.
 * Results come from the index list endpoint keyed on page and keywords, and an empty keyword loads
 * all works. Each searched term is kept in SpUtil under listStr as a JSON array and listed as
 * tvHistory rows. The tests check a search followed by a like, that an empty term sends nothing,
 * that a history row searches again, that deleting history empties listStr and hides the history
 * block, and that a page loaded after an empty one shows its work.
 */
package com.cynerix.performance.view.activity.memory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.view.activity.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ServerStub;
import start.Host;
import testutil.Pages;

/** Search memory works, keep the search history, like a found work. */
@RunWith(RobolectricTestRunner.class)
public class MemorySearchActivityTest {
    /**
     * One work row whose title is the format argument: id 31, one like, nine views, author Amy;
     * created_at shows as 2023-04-05.
     */
    private static final String ROWS = "{\"code\":200,\"msg\":\"ok\",\"data\":{\"data\":[{\"id\":31,\"title\":\"%s\","
            + "\"created_at\":\"2023-04-05 10:00:00\",\"likes\":1,\"views\":9,\"user\":{\"id\":8,\"nickname\":\"Amy\"}}]}}";
    private final Host host = new Host();
    private SpUtil sp;

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        sp = SpUtil.getInstance(RuntimeEnvironment.getApplication());
        sp.putString("token", "t1");
        // The empty-keyword route answers the list shown when the screen opens, seen as tvContent
        // All.
        host.server().route("GET /api/remember/v1/index/list?page=1&keywords=", String.format(ROWS, "All"));
        host.server().route("GET /api/remember/v1/index/list?page=1&keywords=cat", String.format(ROWS, "Cat"));
        host.server().route("GET /api/remember/v1/index/list?page=1&keywords=dog", String.format(ROWS, "Dog"));
        host.server().route("POST /api/likes", "{\"code\":200,\"msg\":\"liked\"}");
    }

    @After
    public void tearDown() throws Exception {
        host.end();
    }

    private ServerStub.Request last() {
        return host.server().received().get(host.server().received().size() - 1);
    }

    @Test
    public void searchesFromTheMemoryTabKeepsTheTermAndLikesAWork() throws Exception {
        // Starts with empty history, so afterwards cat is the only history entry.
        sp.putString("listStr", "");
        host.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        host.settle(1);
        host.step("click mRadio4");
        host.settle(1);
        host.step("click llSearch");
        host.settle(1);
        assertTrue(host.current() instanceof MemorySearchActivity);
        assertTrue(host.screen().contains("tvContent: All"));

        host.step("type etSearch cat");
        host.step("click tvSearch");
        host.settle(1);
        assertEquals("/api/remember/v1/index/list?page=1&keywords=cat", last().path);
        // The searched term appears at once in the history list.
        assertTrue(host.screen().contains("tvHistory: cat"));
        assertTrue(host.screen().contains("tvName: Amy\ntvTime: 2023-04-05\ntvFollow: +关注\ntvContent: Cat\nAppCompatTextView: 点赞\ntvGoodsCount: 1\ntvSeeCount: 9"));
        // History is stored as a JSON array of terms.
        assertEquals("[\"cat\"]", sp.getString("listStr", ""));

        host.step("click llDianZan");
        host.settle(1);
        // The like posts work id 31 with attr art_work, and the shown count goes from 1 to 2.
        assertEquals("POST /api/likes attr=art_work&doc_id=31", last().method + " " + last().path + " " + last().body);
        assertTrue(host.screen().contains("tvGoodsCount: 2"));
    }

    @Test
    public void anEmptyTermIsRefused() throws Exception {
        host.open(new Intent(RuntimeEnvironment.getApplication(), MemorySearchActivity.class));
        host.settle(1);
        // Counted after opening, so only requests caused by the tap could change it.
        int sent = host.server().received().size();
        host.step("click tvSearch");
        host.settle(1);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, host.server().received().size());
    }

    @Test
    public void aHistoryTermSearchesAgainAndTheHistoryCanBeCleared() throws Exception {
        // A stored history of one term, dog, which is shown as a row when the screen opens.
        sp.putString("listStr", "[\"dog\"]");
        host.open(new Intent(RuntimeEnvironment.getApplication(), MemorySearchActivity.class));
        host.settle(1);
        // the row (the item view around tvHistory) takes the tap
        ((View) host.find("tvHistory", 1).getParent()).performClick();
        host.settle(1);
        // The history row's term is sent as the keyword for page one.
        assertEquals("/api/remember/v1/index/list?page=1&keywords=dog", last().path);
        assertTrue(host.screen().contains("tvContent: Dog"));

        host.step("click ivDeleteHistory");
        host.settle(1);
        // Cleared history is stored as an empty string, not an empty array; the x default proves
        // the key is still present.
        assertEquals("", sp.getString("listStr", "x"));
        // llHistory is hidden and no tvHistory rows remain.
        assertEquals(View.GONE, host.current().findViewById(com.cynerix.performance.R.id.llHistory).getVisibility());
        assertFalse(host.screen().contains("tvHistory"));
    }

    @Test
    public void aPageLoadedAfterAnEmptyOneShowsItsWork() throws Exception {
        // Page one for bird is empty and page two holds one row.
        host.server().route("GET /api/remember/v1/index/list?page=1&keywords=bird", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"data\":[]}}")
                .route("GET /api/remember/v1/index/list?page=2&keywords=bird", String.format(ROWS, "Bird"));
        host.open(new Intent(RuntimeEnvironment.getApplication(), MemorySearchActivity.class));
        host.settle(1);
        host.step("type etSearch bird");
        host.step("click tvSearch");
        host.settle(1);
        // The shared helper is given the placeholder text and the row expected from page two.
        Pages.nextPageReplacesThePlaceholder(host, "暂时没有内容", "tvContent: Bird");
    }
}
