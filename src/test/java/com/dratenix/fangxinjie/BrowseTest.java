/*
 * Robolectric tests for browsing, all fed by the local back end: the main pager and its tab bar,
 * and the home page's categories, products, banner and pull-to-refresh. They also cover a
 * category's product list, product detail with apply, and the web view screen. Helpers start
 * activities straight from intents, take the intent an activity started next and assert its target
 * class, and wait with Backend.await until server data reaches the views. Some tests stop the back
 * end to check that failed refreshes still end. Signed-in tests write the account through
 * AccountManage. Tests needing ordered requests switch RxJava's io scheduler to trampoline, which
 * is reset after each test.
 */
package com.dratenix.fangxinjie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dratenix.fangxinjie.entity.ClassType;
import com.dratenix.fangxinjie.entity.Product;
import com.dratenix.fangxinjie.entity.UserEntity;
import com.dratenix.fangxinjie.ui.LoanActivity;
import com.dratenix.fangxinjie.ui.MainActivity;
import com.dratenix.fangxinjie.ui.NewRegistActivity;
import com.dratenix.fangxinjie.ui.ProductDetailActivity;
import com.dratenix.fangxinjie.ui.RecordActivity;
import com.dratenix.fangxinjie.ui.WebViewActivity;
import com.dratenix.fangxinjie.ui.fragment.HomeFragment;
import com.dratenix.fangxinjie.ui.fragment.MeFragment;
import com.dratenix.fangxinjie.ui.fragment.WebFragment;
import com.dratenix.fangxinjie.utils.AccountManage;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Jobs 4-8: main pages, home tab, category list, product detail with apply, web pages. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    /**
     * The server address that the tab, product and help page URLs checked here begin with.
     */
    private static final String HOST = "http://www.app-server.example/webserver";

    @Before
    public void setUp() throws Exception {
        // Starts the back end, or a new one after a test stopped it, so every test has one.
        Backend.get();
    }

    @After
    public void tearDown() {
        // Removes the trampoline scheduler handler so it does not reach later tests.
        RxJavaPlugins.reset();
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup runs the activity through create, start and resume, so its views exist on return.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static Intent next(Activity activity, Class<?> expected) {
        // Takes, and so removes, the next started intent; if nothing was started the intent is
        // null and the check throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static MainActivity startMain() throws InterruptedException {
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ViewPager pager = main.findViewById(R.id.main_vp);
        // Waits until the pager has an adapter, since the page checks read it.
        Backend.await(() -> pager.getAdapter() != null);
        return main;
    }

    /** Home, in MainActivity, after gethome has filled the grid. */
    private static View startHome(MainActivity main) throws InterruptedException {
        ViewPager pager = main.findViewById(R.id.main_vp);
        View home = ((HomeFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0)).getView();
        GridView grid = home.findViewById(R.id.classtype_list);
        // Waits until the grid is both filled and laid out, so its child rows can be read.
        Backend.await(() -> grid.getAdapter() != null && grid.getChildCount() > 0);
        return home;
    }

    private static void assertSelected(MainActivity main, int selected) {
        int[] tabs = {R.id.tv_home, R.id.tv_credit, R.id.tv_find, R.id.tv_me};
        for (int i = 0; i < tabs.length; i++) {
            // The selected index must use tab_select and every other tab tab_normal: with 1
            // selected, tab 1 is tab_select and tabs 0, 2 and 3 are tab_normal.
            int color = ContextCompat.getColor(main, i == selected ? R.color.tab_select : R.color.tab_normal);
            assertEquals("tab " + i, color, ((TextView) main.findViewById(tabs[i])).getCurrentTextColor());
        }
    }

    @Test
    public void mainPagesFollowTheTabListAndButtonsAndSwipesStayInStep() throws Exception {
        MainActivity main = startMain();
        ViewPager pager = main.findViewById(R.id.main_vp);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        // Four pages: home at 0, two web tabs at 1 and 2, and Me at 3.
        assertEquals(4, pages.getCount());
        assertTrue(pages.getItem(0) instanceof HomeFragment);
        assertTrue(pages.getItem(3) instanceof MeFragment);
        View root = main.getWindow().getDecorView();
        assertEquals("信用卡", text(root, R.id.tv_credit));
        assertEquals("发现", text(root, R.id.tv_find));
        // each server tab is a WebFragment showing its title and loading its page
        String[][] tabs = {{"信用卡", HOST + "/tab/credit.html"}, {"发现", HOST + "/tab/find.html"}};
        for (int i = 0; i < 2; i++) {
            View web = ((WebFragment) pages.getItem(i + 1)).getView();
            assertEquals(tabs[i][0], text(web, R.id.web_fragment_title));
            assertEquals(tabs[i][1], shadowOf((WebView) web.findViewById(R.id.web_fragment_webview)).getLastLoadedUrl());
        }

        // buttons home, credit, find, me are pages 0..3 (Me is the last page)
        int[] buttons = {R.id.bottom_home, R.id.bottom_credit, R.id.bottom_find, R.id.bottom_me};
        // Clicks in a mixed order so each button is checked against its own page, not the one
        // before it.
        for (int b : new int[]{3, 1, 2, 0}) {
            main.findViewById(buttons[b]).performClick();
            assertEquals(b, pager.getCurrentItem());
            assertSelected(main, b);
        }
        // a swipe (page change) moves the highlight; the last page is Me
        for (int page : new int[]{2, 3, 1, 0}) {
            pager.setCurrentItem(page);
            // Idling lets the page-change listener update the tab colours before they are checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertSelected(main, page);
        }

        // first back only warns (a second would end the JVM through System.exit)
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void homeShowsOrderedCategoriesAndProductsAndPullRefreshReloads() throws Exception {
        MainActivity main = startMain();
        View home = startHome(main);
        Object fragment = ((FragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.main_vp)).getAdapter()).getItem(0);
        GridView grid = home.findViewById(R.id.classtype_list);
        String[] names = {"芝麻分贷", "身份证贷", "信用卡贷", "新品专区"};
        // The four categories must keep the server's order, name by name.
        assertEquals(names.length, grid.getAdapter().getCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], text(grid.getChildAt(i), R.id.icon_title));
        }
        RecyclerView list = home.findViewById(R.id.recommend_list);
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("速易贷", text(list.getChildAt(0), R.id.prod_title));
        // scrolled to the bottom, the last product below the first screen has a row
        View page = (View) list.getParent().getParent();
        // A huge offset reaches the bottom; scrolling back to 0 afterwards puts the page at its
        // top for the pull.
        page.scrollTo(0, Integer.MAX_VALUE / 2);
        shadowOf(Looper.getMainLooper()).idle();
        // A view holder for position 4, the fifth product, shows that row was bound.
        assertTrue(list.findViewHolderForAdapterPosition(4) != null);
        page.scrollTo(0, 0);

        // back at the top, a real pull down on the refresh layout: content stays down until gethome answers again
        View content = pull(home.findViewById(R.id.recomed_refresh));
        // The content returning to translation 0 marks the end of the refresh.
        Backend.await(() -> content.getTranslationY() == 0);
        // the refreshed grid and ticker are rebuilt, not appended to
        assertEquals(names.length, grid.getAdapter().getCount());
        assertEquals("身份证贷", text(grid.getChildAt(1), R.id.icon_title));
        // The ticker list is read by reflection: it holds five entries after the second load,
        // where appending would have made ten.
        Field ticker = HomeFragment.class.getDeclaredField("notifyTypes");
        ticker.setAccessible(true);
        assertEquals(5, ((List<?>) ticker.get(fragment)).size());

        // a refresh that fails ends too
        Backend.stop();
        pull(home.findViewById(R.id.recomed_refresh));
        Backend.await(() -> content.getTranslationY() == 0);
    }

    /** A real pull down on the refresh layout; returns its content, which stays down while refreshing. */
    private static View pull(View refresh) {
        // Child 1 of the refresh layout is taken as the content that moves down during the pull.
        View content = ((ViewGroup) refresh).getChildAt(1);
        // All events share one timestamp; only their positions matter here.
        long t = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        // Twenty moves, 50 px apart from y 50 to 1000, drag the pointer 990 px below the down
        // event at y 10.
        for (int y = 50; y <= 1000; y += 50) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 1000, 0));
        // The pull must leave the content lowered, or the later waits would pass without any
        // refresh.
        assertTrue(content.getTranslationY() > 0);
        return content;
    }

    @Test
    public void homeCategoryProductAndBannerOpenTheirScreens() throws Exception {
        MainActivity main = startMain();
        View home = startHome(main);
        GridView grid = home.findViewById(R.id.classtype_list);
        // Position 1 is the second category, which the server sends as id 3, 身份证贷.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        ClassType type = (ClassType) next(main, LoanActivity.class).getSerializableExtra("classtype");
        assertEquals(3, type.getId());
        assertEquals("身份证贷", type.getClass_name());

        RecyclerView list = home.findViewById(R.id.recommend_list);
        // The first recommended product, id 1, opens product detail.
        list.getChildAt(0).performClick();
        Product product = (Product) next(main, ProductDetailActivity.class).getSerializableExtra("product");
        assertEquals(1, product.getId());
        assertEquals("速易贷", product.getProduct_name());

        // the banner's first page (its pager is the banner's first child) shows banner 0 -> product 1
        ViewGroup banner = home.findViewById(R.id.convenientBanner);
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        assertEquals(1, ((Product) next(main, ProductDetailActivity.class).getSerializableExtra("product")).getId());
    }

    @Test
    public void categoryListShowsItsProductsAndRowsOpenDetail() throws Exception {
        // The category is built from JSON as the server would send it, so it fills the app's own
        // field names.
        ClassType rapid = new Gson().fromJson("{\"id\":3,\"class_name\":\"身份证贷\",\"class_path\":\"rapidly\"}", ClassType.class);
        // A plain activity serves as caller, so the intent ActionStart sends can be taken and
        // replayed.
        Activity caller = start(Activity.class, new Intent());
        LoanActivity.ActionStart(caller, rapid);
        LoanActivity loan = start(LoanActivity.class, next(caller, LoanActivity.class));
        ListView list = loan.findViewById(R.id.load_list);
        // The list is ready once both of the category's products have rows.
        Backend.await(() -> list.getAdapter() != null && list.getChildCount() == 2);
        assertEquals("身份证贷", text(loan.getWindow().getDecorView(), R.id.title_choose_title));
        assertEquals("速易贷", text(list.getChildAt(0), R.id.prod_title));
        assertEquals("新手小贷", text(list.getChildAt(1), R.id.prod_title));

        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(1, ((Product) next(loan, ProductDetailActivity.class).getSerializableExtra("product")).getId());
        // The apply button inside a row opens detail too, here for the second row's product, id 4.
        list.getChildAt(1).findViewById(R.id.product_shenqing).performClick();
        assertEquals(4, ((Product) next(loan, ProductDetailActivity.class).getSerializableExtra("product")).getId());

        // a refresh that fails ends and says so
        Backend.stop();
        View content = pull(loan.findViewById(R.id.loan_refresh));
        Backend.await(() -> content.getTranslationY() == 0);
        // A failed refresh also shows the load-failure toast.
        assertEquals("加载失败,请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    private static ProductDetailActivity startDetail(int id) throws InterruptedException {
        // Only the id is set; the detail screen loads the rest, and the wait ends once the name is
        // shown.
        Product product = new Product();
        product.setId(id);
        Activity caller = start(Activity.class, new Intent());
        ProductDetailActivity.ActionStart(caller, product);
        ProductDetailActivity detail = start(ProductDetailActivity.class, next(caller, ProductDetailActivity.class));
        Backend.await(() -> !text(detail.getWindow().getDecorView(), R.id.info_tv_name).isEmpty());
        return detail;
    }

    private static int records() throws InterruptedException {
        // Opens the application record screen and counts its rows once its adapter is set, so the
        // count reflects requests already made.
        RecordActivity record = start(RecordActivity.class, new Intent(RuntimeEnvironment.getApplication(), RecordActivity.class));
        RecyclerView list = record.findViewById(R.id.recycle_history);
        Backend.await(() -> list.getAdapter() != null);
        return list.getAdapter().getItemCount();
    }

    @Test
    public void signedInApplyOpensProductPageAndIsRecorded() throws Exception {
        // requests run in order on the caller's thread, so the record exists before it is looked up
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // Saving an account through AccountManage makes the app treat the user as signed in; the
        // password is stored empty.
        UserEntity user = new UserEntity();
        user.setUserId("801");
        user.setUserNumber("13900000801");
        user.setUserPasswd("");
        AccountManage.saveUserEntity(RuntimeEnvironment.getApplication(), user);

        ProductDetailActivity detail = startDetail(2);
        View root = detail.getWindow().getDecorView();
        assertEquals("芝麻快借", text(root, R.id.info_tv_name));
        assertEquals("2000~50000元", text(root, R.id.info_tv_loans_scope));
        assertEquals("0.8%/月", text(root, R.id.info_tv_rate));
        assertEquals("等额本息", text(root, R.id.info_tv_repay_method));

        root.findViewById(R.id.info_btn_regist).performClick();
        // Apply opens the product's own web page under HOST, numbered by product id.
        assertEquals(HOST + "/product/2.html", next(detail, WebViewActivity.class).getStringExtra("url"));
        // Idles so any main-thread work from the apply click runs before the records are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, records());
    }

    @Test
    public void signedOutApplyOpensSignUpAndRecordsNothing() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        ProductDetailActivity detail = startDetail(3);
        detail.findViewById(R.id.info_btn_regist).performClick();
        // Signed out, apply goes to phone sign-up with tag 1.
        assertEquals(1, next(detail, NewRegistActivity.class).getIntExtra("tag", 0));
        shadowOf(Looper.getMainLooper()).idle();
        // no account, so no application may be filed (under an empty phone)
        assertEquals(0, records());
    }

    @Test
    public void webViewShowsTitleLoadsUrlAndBackCloses() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", HOST + "/help.html").putExtra("title", "帮助中心");
        WebViewActivity web = start(WebViewActivity.class, intent);
        assertEquals("帮助中心", text(web.getWindow().getDecorView(), R.id.webview_title));
        ViewGroup container = web.findViewById(R.id.web_container);
        // The web view is taken as the last child of the container.
        assertEquals(HOST + "/help.html", shadowOf((WebView) container.getChildAt(container.getChildCount() - 1)).getLastLoadedUrl());
        // The back button must finish the screen.
        web.findViewById(R.id.web_back).performClick();
        assertTrue(web.isFinishing());
    }
}
