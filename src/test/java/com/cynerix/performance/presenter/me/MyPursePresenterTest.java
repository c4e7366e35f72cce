/*
 * Checks MyPursePresenter's paging of purse logs against a local server. getPurse loads page 1,
 * and each getPurseMore asks for the next page and appends its records to the bean already shown.
 * A hand-written MyPurseIView records which view callbacks fire and keeps the last bean passed to
 * showBill. The page helper builds a JSON envelope with a balance and one record per id, so tests
 * can count records and read remarks such as r3.
 */
package com.cynerix.performance.presenter.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.cynerix.performance.bean.me.MyPurseBean;
import com.cynerix.performance.iView.me.MyPurseIView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.ServerStub;
import testutil.Net;

@RunWith(RobolectricTestRunner.class)
public class MyPursePresenterTest {
    private ServerStub server;
    /**
     * attachView in setUp must run before any request, so the presenter has a view to call back.
     */
    private final MyPursePresenter presenter = new MyPursePresenter();
    private final List<String> calls = new ArrayList<>();
    /**
     * Stays null until showBill runs. Later pages are read from this same object, so appended
     * records have to land in it.
     */
    private MyPurseBean.DataBeanX shown;

    private final MyPurseIView view = new MyPurseIView() {
        @Override
        public void showBill(MyPurseBean.DataBeanX billX) {
            shown = billX;
            calls.add("showBill");
        }

        @Override
        public void notifyAdapter() {
            calls.add("notifyAdapter");
        }

        @Override
        public void stopRefresh() {
            calls.add("stopRefresh");
        }

        @Override
        public void showToast(String msg) {
        }

        @Override
        public Context getContext() {
            return RuntimeEnvironment.getApplication();
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public void showErr() {
            calls.add("showErr");
        }
    };

    /**
     * For example, page("12.50", 1, 2) gives two records with ids 1 and 2 and remarks r1 and r2.
     * The length check puts commas only between rows.
     */
    private static String page(String balance, int... ids) {
        StringBuilder rows = new StringBuilder();
        for (int id : ids) {
            rows.append(rows.length() == 0 ? "" : ",").append("{\"id\":").append(id)
                    .append(",\"credit_type\":\"in\",\"num\":\"5.00\",\"remark\":\"r").append(id)
                    .append("\",\"created_at\":\"2026-01-01\"}");
        }
        return "{\"code\":200,\"msg\":\"ok\",\"data\":{\"balance\":\"" + balance + "\",\"records\":{\"data\":[" + rows + "]}}}";
    }

    @Before
    public void setUp() throws Exception {
        server = new ServerStub().start();
        server.pointApp();
        presenter.attachView(view);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void getPurseLoadsPageOneAndMoreAppendsTheNextPageAdvancingOnlyOn200() throws Exception {
        server.route("GET /api/purse/logs?page_size=10&page=1", page("12.50", 1, 2));
        server.route("GET /api/purse/logs?page_size=10&page=2", page("12.50", 3));
        presenter.getPurse(false);
        // stopRefresh marks the end of the first load, whether it succeeded or not.
        Net.await(() -> calls.contains("stopRefresh"));
        assertEquals("12.50", shown.getBalance());
        assertEquals(2, shown.getRecords().getData().size());

        presenter.getPurseMore();
        // Waits on the record count rather than on a view callback, because the append into the
        // shown bean is what is being checked.
        Net.await(() -> shown.getRecords().getData().size() == 3);
        assertEquals("/api/purse/logs?page_size=10&page=2", server.received().get(1).path);
        assertEquals(3, shown.getRecords().getData().size());
        assertEquals("r3", shown.getRecords().getData().get(2).getRemark());

        // page 3 has no route: the stand-in answers code 404, so the page stays 3
        presenter.getPurseMore();
        Net.await(() -> server.received().size() == 3 && ShadowToast.shownToastCount() == 1);
        // Asking again requests page 3 a second time, which proves the counter did not move after
        // the failed reply; the record count stays 3.
        presenter.getPurseMore();
        Net.await(() -> server.received().size() == 4);
        assertEquals("/api/purse/logs?page_size=10&page=3", server.received().get(3).path);
        assertEquals(3, shown.getRecords().getData().size());
    }

    @Test
    public void aNon200EnvelopeShowsMsgAsAToastAndCallsNoSuccessCallback() throws Exception {
        // A 401 envelope with null data is used to check the non-200 path.
        server.route("GET /api/purse/logs?page_size=10&page=1", "{\"code\":401,\"msg\":\"请先登录\",\"data\":null}");
        presenter.getPurse(false);
        Net.await(() -> calls.contains("stopRefresh"));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(shown);
        // Only stopRefresh and the toast should follow a refused envelope.
        assertFalse(calls.contains("showBill") || calls.contains("notifyAdapter"));
    }
}
