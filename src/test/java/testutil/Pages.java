package testutil;

import static org.junit.Assert.assertTrue;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import start.Host;

/** A list's next page after an empty first one, which showed the placeholder. */
public final class Pages {
    private Pages() {
    }

    /** The placeholder shows; a load-more then brings the row, and the placeholder goes. */
    public static void nextPageReplacesThePlaceholder(Host host, String placeholder, String row) throws Exception {
        assertTrue(host.screen(), host.screen().contains(placeholder));
        ((SmartRefreshLayout) host.find("rl_refresh", 1)).autoLoadMore();
        host.settle(1);
        assertTrue(host.screen(), host.screen().contains(row) && !host.screen().contains(placeholder));
    }
}
