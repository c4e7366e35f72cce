/*
 * Drives MyMemoryActivity for user 7 against a stubbed server. setUp stores a token, answers the
 * member-center request and opens the screen. Each test then clicks, picks or pages through the
 * screen and checks the requests the server received. The background steps reuse the static
 * helpers of NewMyMemoryActivityTest, so picking a picture and leaving mid-upload run the same way
 * on both archive screens. tearDown calls Net.release before host.end, so a path a test held is
 * let go before the host closes.
 */
package com.cynerix.performance.view.activity.memory;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cynerix.performance.utils.SpUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import start.Host;
import testutil.Net;

/** The old growth archive header; change its background picture (picker + Qiniu upload). */
@RunWith(RobolectricTestRunner.class)
public class MyMemoryActivityTest {
    /**
     * A fresh folder for each test holds the picture file that the background picker is given.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        host.begin(null);
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("token", "t1");
        host.server().route("GET /api/remember/memeber_center/7", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"fans\":12,\"follow\":3,"
                + "\"work_num\":5,\"likes\":40,\"user\":{\"id\":7,\"nickname\":\"Cat\",\"intro\":\"Painter\",\"major\":{\"id\":2,\"name\":\"Oil\"}}}}");
        host.open(new Intent(RuntimeEnvironment.getApplication(), MyMemoryActivity.class).putExtra("userId", 7));
        host.settle(1);
    }

    @After
    public void tearDown() throws Exception {
        Net.release();
        host.end();
    }

    @Test
    public void leavingBeforeTheHeaderAndTheNewBackgroundArrive() throws Exception {
        assertTrue(host.screen(), host.screen().contains("tvName: Cat"));
        // The picture is prepared first, because the helper also routes the upload token and the
        // member update that the leave step depends on.
        File picture = NewMyMemoryActivityTest.backgroundToPick(host, folder);
        Net.hold("/api/remember/memeber_center/7");
        // A second copy of the screen is opened while its header request is held, so the header
        // cannot arrive before the user leaves.
        host.open(new Intent(RuntimeEnvironment.getApplication(), MyMemoryActivity.class).putExtra("userId", 7));
        host.settle(1);

        NewMyMemoryActivityTest.setTheBackgroundAndLeave(host, picture);

        // the new background is still saved
        assertTrue(host.server().received().stream().anyMatch(r -> (r.method + " " + r.path).equals("PUT /api/member")));
    }

    @Test
    public void citationTabLoadsAPageMoreAfterTheFirst() throws Exception {
        // Both pages answer with the same one-prize body, so only the page=2 request proves that a
        // further page was asked for.
        String page = "{\"code\":200,\"msg\":\"ok\",\"data\":{\"data\":[{\"id\":3,\"art_title\":\"Spring\",\"race_title\":\"Cup\",\"is_open\":true}]}}";
        host.server().route("GET /api/remember/memeber_center/prize/7?page=1", page)
                .route("GET /api/remember/memeber_center/prize/7?page=2", page);
        host.step("click mRadio3");
        host.settle(1);
        ((SmartRefreshLayout) host.find("rl_refresh", 1)).autoLoadMore();
        host.settle(1);

        assertTrue(host.server().received().stream().anyMatch(r -> r.path.endsWith("/prize/7?page=2")));
        // The screen is still on top after the second page, which shows that loading more neither
        // closed nor replaced it.
        assertTrue(host.screen(), host.current() instanceof MyMemoryActivity);
    }
}
