/*
 * Checks, one at a time, the rules the screen tests rely on. It covers which ResponseListener
 * callback each Retrofit outcome reaches, and how AccountManage stores the account, calls its
 * listeners and accepts URLs. It also covers which class types HomeFragment keeps in its grid, how
 * RecommendRecycleViewAdapter formats quota and rate, when ViewPagerSlide lets a swipe turn the
 * page, and how MainActivity fills its bottom bar with two tabs or none. Real responses come from
 * Backend, while 404s and refused connections come from a separate Retrofit pointed at a wrong
 * path or a closed port. Activities load their data asynchronously and are waited on with
 * Backend.await.
 */
package com.dratenix.fangxinjie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.dratenix.fangxinjie.entity.BaseResponse;
import com.dratenix.fangxinjie.entity.Home;
import com.dratenix.fangxinjie.entity.Product;
import com.dratenix.fangxinjie.entity.Tabbar;
import com.dratenix.fangxinjie.entity.UserEntity;
import com.dratenix.fangxinjie.model.api.Api;
import com.dratenix.fangxinjie.model.api.ApiClient;
import com.dratenix.fangxinjie.model.api.ResponseListener;
import com.dratenix.fangxinjie.model.api.service.ApiServer;
import com.dratenix.fangxinjie.ui.MainActivity;
import com.dratenix.fangxinjie.ui.adapter.RecommendRecycleViewAdapter;
import com.dratenix.fangxinjie.ui.fragment.HomeFragment;
import com.dratenix.fangxinjie.utils.AccountManage;
import com.dratenix.fangxinjie.view.ViewPagerSlide;
import com.google.gson.Gson;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The rules and branches the jobs rest on: response branches, account state, home grid filter, list texts, bottom slots. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /**
     * The Robolectric application, used as the Context for AccountManage calls and for views built
     * directly.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** Records which ResponseListener branch ran, with its code or error. */
    static class Branch extends ResponseListener<List<Tabbar>> {
        /**
         * Volatile, so the polling in run sees a value written by whichever thread delivers the
         * callback.
         */
        volatile String seen;
        /**
         * Records the size of the data list, e.g. "success 2" for the back-end's two tabs.
         */
        public void onResponseSuccess(Call<BaseResponse<List<Tabbar>>> c, BaseResponse<List<Tabbar>> r) { seen = "success " + r.getData().size(); }
        public void onResponseCodeError(Call<BaseResponse<List<Tabbar>>> c, BaseResponse<List<Tabbar>> r) { seen = "code " + r.getCode(); }
        public void onResponseError(Call<BaseResponse<List<Tabbar>>> c, Throwable t) { seen = "error " + t.getClass().getSimpleName(); }
        public void onResponseCancel(Call<BaseResponse<List<Tabbar>>> c, Throwable t) { seen = "cancel"; }
    }

    /**
     * Each call gets a fresh Branch and waits until any one of the four callbacks has written to
     * it.
     */
    private static String run(Call<BaseResponse<List<Tabbar>>> call) throws Exception {
        Branch b = new Branch();
        call.enqueue(b);
        Backend.await(() -> b.seen != null);
        return b.seen;
    }

    /**
     * A Retrofit that is separate from ApiClient, so a test can point ApiServer at any base.
     * Retrofit requires the base to end with "/", which both callers keep.
     */
    private static ApiServer server(String base) {
        return new Retrofit.Builder().baseUrl(base).addConverterFactory(GsonConverterFactory.create()).build().create(ApiServer.class);
    }

    /**
     * Binding port 0 lets the system pick a free port. The socket is closed when the try block
     * ends, so a later connect is refused unless something else has taken the port meanwhile.
     */
    private static int closedPort() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void responseListenerBranches() throws Exception {
        Backend.get();
        // Through ApiClient the back-end's tab list arrives with two entries.
        assertEquals("success 2", run(ApiClient.getInstance().getApiServer().getTabbarList()));
        // 404 from the back-end: no body.
        assertEquals("error Throwable", run(server(Api.BASE_URL + "none/").getTabbarList()));
        // Nothing listens: a transport failure, not cancelled.
        assertEquals("error ConnectException", run(server("http://127.0.0.1:" + closedPort() + "/").getTabbarList()));
        // The call is cancelled before it is enqueued, so it fails at once. The listener must send
        // it to onResponseCancel, not onResponseError.
        Call<BaseResponse<List<Tabbar>>> cancelled = ApiClient.getInstance().getApiServer().getTabbarList();
        cancelled.cancel();
        assertEquals("cancel", run(cancelled));
        Branch b = new Branch();
        // Calls onResponse directly with a successful HTTP response whose body carries code 1002,
        // so a non-success code inside a 200 reply must reach onResponseCodeError. The raw
        // BaseResponse from Gson is why the test suppresses unchecked warnings.
        b.onResponse(null, retrofit2.Response.success(new Gson().fromJson("{\"code\":1002,\"msg\":\"x\"}", BaseResponse.class)));
        assertEquals("code 1002", b.seen);
    }

    @Test
    public void accountLoginExitListenersAndUrls() {
        List<String> calls = new ArrayList<>();
        // Records each callback in the order it arrives, with the user's phone where one is
        // passed.
        AccountManage.OnAccountListenner l = new AccountManage.OnAccountListenner() {
            public void onLogin(UserEntity u) { calls.add("login " + u.getUserNumber()); }
            public void onExit() { calls.add("exit"); }
            public void onRefresh(UserEntity u) { calls.add("refresh " + u.getUserNumber()); }
        };
        UserEntity user = new UserEntity();
        user.setUserId("71");
        user.setUserNumber("13700000071");
        user.setUserPasswd("pw1234");
        AccountManage.registAccountListenner(l);
        try {
            assertFalse(AccountManage.isLogin(app));
            // Saving the login member calls onRefresh first and onLogin second, both with the
            // saved user.
            AccountManage.saveLoginMember(app, user);
            assertTrue(AccountManage.isLogin(app));
            assertEquals("13700000071", AccountManage.getUserEntitiy(app).getUserNumber());
            assertEquals(List.of("refresh 13700000071", "login 13700000071"), calls);
            // Logging out clears the login, leaves the stored phone empty, and adds "exit" as the
            // third call.
            AccountManage.exit(app);
            assertFalse(AccountManage.isLogin(app));
            assertEquals("", AccountManage.getUserEntitiy(app).getUserNumber());
            assertEquals("exit", calls.get(2));
        } finally {
            AccountManage.unRegistAccountListenner(l);
        }
        // Once unregistered, the listener hears nothing: another save leaves the count at 3.
        AccountManage.saveLoginMember(app, user);
        assertEquals(3, calls.size());

        AccountManage.setBaseUrl(app, "http://a.example");
        AccountManage.setBaseUrl(app, "b.example");
        assertEquals("http://a.example", AccountManage.getBaseUrl());
        AccountManage.setProtocolRegisterAndPrivacyUrl(app, "/r1.html", "/p1.html");
        // A blank register path leaves "/r1.html" in place while the privacy path is replaced.
        // Both getters return the server's webserver address plus the stored path.
        AccountManage.setProtocolRegisterAndPrivacyUrl(app, " ", "/p2.html");
        assertEquals("http://www.app-server.example/webserver/r1.html", AccountManage.getProtocolRegister(app));
        assertEquals("http://www.app-server.example/webserver/p2.html", AccountManage.getProtocolPrivacy(app));
    }

    private static MainActivity main() throws Exception {
        // Built without an intent. The pager gets an adapter once the tab request has either
        // answered or failed.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = a.findViewById(R.id.main_vp);
        Backend.await(() -> pager.getAdapter() != null);
        return a;
    }

    @Test
    public void homeGridDropsFirstKeepsEightAndOrders() throws Exception {
        Backend.get();
        MainActivity a = main();
        // The fragment is needed to call showData directly with chosen class types, bypassing the
        // back-end's data.
        HomeFragment home = (HomeFragment) a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).findFirst().get();
        GridView grid = a.findViewById(R.id.classtype_list);
        // The wait for the grid's first adapter keeps it from arriving after, and overwriting, the
        // data given below.
        Backend.await(() -> grid.getAdapter() != null);
        // #1 is dropped as first; #10-#12 fall beyond eight; hot, fund, work are left out.
        home.showData(home("sesame", "work", "newest", "credit", "fund", "rapidly", "hot", "credit", "work", "sesame", "sesame", "rapidly"));
        assertEquals(View.VISIBLE, grid.getVisibility());
        List<String> cells = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            cells.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.icon_title)).getText().toString());
        }
        // Traced: entry #1 is dropped as first, and #2 to #9 are kept as eight. Of those, #2, #5,
        // #7 and #9 (work, fund, hot) are left out, leaving #3 newest, #4 credit, #6 rapidly and
        // #8 credit. They are ordered rapidly, then the credit entries, then newest, and rapidly
        // shows a fixed title in place of its "n6".
        assertEquals(List.of("身份证贷", "n4", "n8", "n3"), cells);
        // Sesame is dropped as first and fund is left out, so nothing remains and the grid becomes
        // INVISIBLE, not GONE.
        home.showData(home("sesame", "fund"));
        assertEquals(View.INVISIBLE, grid.getVisibility());
    }

    /**
     * Builds Home JSON with empty products and banners. Entry i gets id i+1, class_path paths[i]
     * and class_name "n"+(i+1); e.g. home("a") yields one type
     * {"id":1,"class_path":"a","class_name":"n1"}.
     */
    private static Home home(String... paths) {
        StringBuilder json = new StringBuilder("{\"products\":[],\"banners\":[],\"classTypes\":[");
        for (int i = 0; i < paths.length; i++) {
            json.append(i > 0 ? "," : "").append("{\"id\":").append(i + 1).append(",\"class_path\":\"").append(paths[i])
                    .append("\",\"class_name\":\"n").append(i + 1).append("\"}");
        }
        return new Gson().fromJson(json.append("]}").toString(), Home.class);
    }

    @Test
    public void recommendQuotaAndRateTexts() throws Exception {
        Backend.get();
        // Each row is minimum quota, maximum quota and rate. The expected texts further on are the
        // adapter's rendering of these rows, in the same order.
        String[][] rows = {{"3000", "50000", "0.05%/日"}, {"2000", "5000", "0.8%/月"}, {"1000", "20000", "9.6%/年"}, {"1000", "", "1.2%"}};
        List<Product> products = new ArrayList<>();
        for (String[] r : rows) {
            Product p = new Product();
            p.setProduct_name("p");
            p.setProduct_quota_min(r[0]);
            p.setProduct_quota_max(r[1]);
            p.setProduct_rate(r[2]);
            products.add(p);
        }
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        RecommendRecycleViewAdapter adapter = new RecommendRecycleViewAdapter(products);
        list.setAdapter(adapter);
        // The detached list is measured 20000 pixels tall so that all four rows are laid out and
        // have holders to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        // Amounts are shown in units of 10,000 with one decimal, e.g. 3000 and 50000 give
        // "0.3~5.0万". The rate's "/日", "/月" or "/年" suffix is cut off and chooses the daily,
        // monthly or yearly label. A rate without a suffix gets the plain label, and an empty
        // maximum leaves the quota text empty.
        String[][] expected = {{"0.3~5.0万", "0.05%", "参考日利率"}, {"0.2~0.5万", "0.8%", "参考月利率"}, {"0.1~2.0万", "9.6%", "参考年利率"}, {"", "1.2%", "参考利率"}};
        for (int i = 0; i < rows.length; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(expected[i][0], ((TextView) row.findViewById(R.id.prod_quota_max)).getText().toString());
            assertEquals(expected[i][1], ((TextView) row.findViewById(R.id.prod_msg)).getText().toString());
            assertEquals(expected[i][2], ((TextView) row.findViewById(R.id.prod_msg_memony)).getText().toString());
        }
        // a recycled row keeps nothing of the product it showed before
        RecommendRecycleViewAdapter.ItemViewHolder first = (RecommendRecycleViewAdapter.ItemViewHolder) list.findViewHolderForAdapterPosition(0);
        // Row 0's holder is rebound with product 3 (empty maximum, no suffix); the blank quota and
        // plain label show that binding sets every text instead of keeping the old ones.
        adapter.onBindViewHolder(first, 3);
        assertEquals("", ((TextView) first.itemView.findViewById(R.id.prod_quota_max)).getText().toString());
        assertEquals("参考利率", ((TextView) first.itemView.findViewById(R.id.prod_msg_memony)).getText().toString());
    }

    @Test
    public void slidePagerTurnsOnlyWhenOnAndLeavesTapsToItsPages() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPagerSlide pager = new ViewPagerSlide(a);
        int[] clicks = {0};
        // Two pages, each a FrameLayout with a 200x100 button at its top left that counts clicks.
        pager.setAdapter(new PagerAdapter() {
            public int getCount() { return 2; }
            public boolean isViewFromObject(View view, Object o) { return view == o; }
            public Object instantiateItem(ViewGroup container, int position) {
                FrameLayout page = new FrameLayout(a);
                Button button = new Button(a);
                button.setOnClickListener(v -> clicks[0]++);
                page.addView(button, new FrameLayout.LayoutParams(200, 100));
                container.addView(page);
                return page;
            }
            public void destroyItem(ViewGroup container, int position, Object o) { container.removeView((View) o); }
        });
        a.setContentView(pager);
        // Idling after setContentView lets the pager be laid out and its pages instantiated before
        // any touch arrives.
        shadowOf(Looper.getMainLooper()).idle();
        // Swiping is off by default, so the page stays at 0.
        swipeLeft(pager); // swiping is off
        assertEquals(0, pager.getCurrentItem());
        pager.setSlide(true);
        long t = SystemClock.uptimeMillis();
        // The tap lands at (50,50), inside the 200x100 button, and must still reach it once
        // sliding is on.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("a tap reaches the page's button", 1, clicks[0]);
        swipeLeft(pager);
        // With sliding on, the same drag turns the pager to page 1.
        assertEquals(1, pager.getCurrentItem());
    }

    /** A slow drag from right to left over the empty part of the page. */
    private static void swipeLeft(View pager) {
        // Starts at w-10 and y 300, below the 100-pixel button. Twenty moves 50 ms apart each step
        // (w-20)/20 pixels left, ending at x 10. For example, with w 1080 each step is 53 pixels,
        // from 1070 down to 10, with the up event at 1100 ms.
        long t = SystemClock.uptimeMillis();
        int w = pager.getWidth();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w - 10, 300, 0));
        for (int i = 1; i <= 20; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, w - 10 - i * (w - 20) / 20f, 300, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, 10, 300, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bottomSlotsForTwoAndNoTabs() throws Exception {
        Backend.get();
        MainActivity two = main();
        // Two back-end tabs give four pages, and the find slot shows with its label.
        assertEquals(4, ((ViewPager) two.findViewById(R.id.main_vp)).getAdapter().getCount());
        assertEquals(View.VISIBLE, two.findViewById(R.id.bottom_find).getVisibility());
        assertEquals("发现", ((TextView) two.findViewById(R.id.tv_find)).getText().toString());

        // The tab request fails: the back-end is down.
        Backend.stop();
        // The pager's adapter is still set once the tab request fails, so main() returns.
        MainActivity none = main();
        ViewPager pager = none.findViewById(R.id.main_vp);
        // With no tabs there are two pages, Home and Me; the credit and find slots are GONE and Me
        // maps to index 1 instead of 3.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(View.GONE, none.findViewById(R.id.bottom_credit).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.bottom_find).getVisibility());
        none.findViewById(R.id.bottom_me).performClick();
        assertEquals(1, pager.getCurrentItem());
        none.findViewById(R.id.bottom_home).performClick();
        assertEquals(0, pager.getCurrentItem());
        // The wait dialog and the home tab's loading dialog close on the error path too.
        Backend.await(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }
}
