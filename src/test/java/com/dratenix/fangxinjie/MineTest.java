/*
 * Drives the Me tab of MainActivity and the screens it opens (records, business cooperation,
 * settings and the help and protocol web pages) through Robolectric. Each test first sets the
 * account state through AccountManage, builds an activity, and waits with Backend.await for data
 * that arrives asynchronously. It then clicks views and checks the next started intent. Each such
 * intent is built with start(), which first confirms the target class. The main looper is idled
 * after clicks so that posted work runs before the assertions, and tearDown idles it once more
 * after every test.
 */
package com.dratenix.fangxinjie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratenix.fangxinjie.entity.Product;
import com.dratenix.fangxinjie.entity.UserEntity;
import com.dratenix.fangxinjie.ui.BusinessActivity;
import com.dratenix.fangxinjie.ui.LoginActivity;
import com.dratenix.fangxinjie.ui.MainActivity;
import com.dratenix.fangxinjie.ui.NewRegistActivity;
import com.dratenix.fangxinjie.ui.ProductDetailActivity;
import com.dratenix.fangxinjie.ui.RecordActivity;
import com.dratenix.fangxinjie.ui.SettingActivity;
import com.dratenix.fangxinjie.ui.WebViewActivity;
import com.dratenix.fangxinjie.ui.fragment.MeFragment;
import com.dratenix.fangxinjie.utils.AccountManage;
import com.dratenix.fangxinjie.utils.DataType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** Jobs 9-12: the Me tab, records, business cooperation and settings. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * The Robolectric application, used as the Context for intents and for every AccountManage
     * call.
     */
    private Context app;

    @Before
    public void setUp() throws Exception {
        // Called before any activity is built, because the screens built in these tests request
        // their data from the back-end as soon as they are created.
        Backend.get();
        app = RuntimeEnvironment.getApplication();
    }

    /** Runs what a failed step left queued, e.g. ButterKnife's re-enabling of clicks for later tests. */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Stores a user with id "7" and the given phone. With notify true the user goes through
     * saveLoginMember, which RulesTest shows calls onRefresh and then onLogin on registered
     * listeners, so an open Me tab can update. The false path, saveUserEntity, is used here only
     * before any screen exists.
     */
    private void signIn(String phone, boolean notify) {
        UserEntity user = new UserEntity();
        user.setUserId("7");
        user.setUserNumber(phone);
        if (notify) {
            AccountManage.saveLoginMember(app, user);
        } else {
            AccountManage.saveUserEntity(app, user);
        }
    }

    /**
     * setup() takes the activity through create, start and resume. The controller is returned
     * rather than the activity so that a test can recreate it.
     */
    private ActivityController<MainActivity> main() {
        return Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
    }

    /** Waits for the pages (Home, two tabs, Me), then goes to Me with bottom_me. */
    private static MainActivity onMe(MainActivity main) throws Exception {
        ViewPager pager = main.findViewById(R.id.main_vp);
        // The adapter appears only after the tab request finishes. A count of 4 means Home, the
        // two back-end tabs and Me. RulesTest shows that the same activity builds only two pages
        // when no tabs arrive.
        Backend.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        main.findViewById(R.id.bottom_me).performClick();
        // Idling lets the click's page change run; index 3 is the last of the four pages, Me.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, pager.getCurrentItem());
        return main;
    }

    /**
     * Returns the root view of the first MeFragment found. Throwing here makes a missing fragment
     * fail with a clear message instead of a NullPointerException further on.
     */
    private static View me(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) return f.getView();
        }
        throw new AssertionError("no MeFragment");
    }

    /**
     * Casts without checking, so an id that is not a TextView fails with ClassCastException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The me_phone text holds the phone number when someone is signed in and the sign-in prompt
     * otherwise, as the tests below assert.
     */
    private static String header(MainActivity main) {
        return text(me(main), R.id.me_phone);
    }

    private static Intent click(Activity from, View view) {
        // Clears older intents so that the returned intent is the one this click caused, or null
        // if the click started nothing.
        shadowOf(from).clearNextStartedActivities();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(from).getNextStartedActivity();
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // Checking the component first makes a wrong route fail with both class names before the
        // activity is built. The same intent then becomes the target's launch intent, so its
        // extras reach it.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static String loaded(WebViewActivity web) {
        LinearLayout container = web.findViewById(R.id.web_container);
        // WebViewActivity puts its WebView first in web_container. The shadow records the URL
        // passed to loadUrl without loading anything.
        return ((ShadowWebView) Shadow.extract((WebView) container.getChildAt(0))).getLastLoadedUrl();
    }

    @Test
    public void meTabSignedOutPromptsSignInAndOpensItsRows() throws Exception {
        // No signIn call, so the Me tab starts signed out.
        MainActivity main = onMe(main().get());
        assertEquals("登录/注册", header(main));

        // Both the header and the record row need a signed-in user. Each must start LoginActivity
        // for a result with tag 1 and request code DataType.loginactivity.
        for (int row : new int[]{R.id.me_header, R.id.me_record}) {
            me(main).findViewById(row).performClick();
            ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
            assertEquals(1, login.intent.getIntExtra("tag", 0));
            assertEquals(DataType.loginactivity, login.requestCode);
            // the login screen's result reaches MainActivity unchanged: back to the first page
            shadowOf(main).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
            shadowOf(Looper.getMainLooper()).idle();
            // After a cancelled login MainActivity is back on page 0, so the user is not left on
            // Me.
            assertEquals(0, ((ViewPager) main.findViewById(R.id.main_vp)).getCurrentItem());
        }

        // Business and settings open without signing in; the settings quit row stays hidden while
        // no one is signed in.
        start(BusinessActivity.class, click(main, me(main).findViewById(R.id.me_business)));
        SettingActivity setting = start(SettingActivity.class, click(main, me(main).findViewById(R.id.me_setting)));
        assertEquals(View.GONE, setting.findViewById(R.id.shezhi_quit).getVisibility());

        shadowOf(main).clearNextStartedActivities();
        // The help page's intent is started later than click's immediate read would see, so it is
        // polled for. getNextStartedActivity consumes the intent, so the one-slot array keeps the
        // first non-null result the lambda sees.
        me(main).findViewById(R.id.me_help).performClick();
        Intent[] help = new Intent[1];
        Backend.await(() -> (help[0] = shadowOf(main).getNextStartedActivity()) != null);
        WebViewActivity web = start(WebViewActivity.class, help[0]);
        // The help URL is the server address followed by webserver/help.html.
        assertEquals("http://www.app-server.example/webserver/help.html", loaded(web));
        assertEquals("帮助中心", text(web.getWindow().getDecorView(), R.id.webview_title));
    }

    @Test
    public void meHeaderFollowsSignInAndSettingsLogout() throws Exception {
        // saveUserEntity runs before the activity is built, so MainActivity starts signed in
        // without any listener being called.
        signIn("13900000901", false);
        ActivityController<MainActivity> controller = main();
        MainActivity old = onMe(controller.get());
        assertEquals("13900000901", header(old));
        // the screen turns: the activity is built anew and the old one destroyed
        MainActivity main = onMe(controller.recreate().get());
        // The try/finally runs the unregistering even when an assertion inside loggedInMeTab
        // fails.
        try {
            loggedInMeTab(main);
        } finally {
            // keeps a destroyed activity that the app still holds out of later tests' account callbacks
            AccountManage.unRegistAccountListenner(old);
        }
    }

    /**
     * Walks from signed in, through logout in settings, to signed out, then signs in again through
     * the listener path, checking the header of the same MainActivity at each step.
     */
    private void loggedInMeTab(MainActivity main) throws Exception {
        assertEquals("13900000901", header(main));
        // Signed in, the record row opens RecordActivity directly instead of asking for a sign-in.
        start(RecordActivity.class, click(main, me(main).findViewById(R.id.me_record)));

        SettingActivity setting = start(SettingActivity.class, click(main, me(main).findViewById(R.id.me_setting)));
        View quit = setting.findViewById(R.id.shezhi_quit);
        assertEquals(View.VISIBLE, quit.getVisibility());
        // Quitting must start NewRegistActivity with origin 1, finish settings, and clear the
        // login, leaving the stored phone empty.
        Intent next = click(setting, quit);
        assertEquals(NewRegistActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("origin", 0));
        assertTrue(setting.isFinishing());
        assertFalse(AccountManage.isLogin(app));
        assertEquals("", AccountManage.getUserEntitiy(app).getUserNumber());
        // The MainActivity was never rebuilt, so the header can only revert if the logout reaches
        // that open activity.
        assertEquals("登录/注册", header(main));

        // signed out now: the record row asks for the sign-in
        me(main).findViewById(R.id.me_record).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // With notify true, listeners hear the login; idling lets any update posted to the looper
        // run before the header is read.
        signIn("13900000902", true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("13900000902", header(main));
    }

    @Test
    public void recordsListTheApplicationMadeOnProductDetail() throws Exception {
        String phone = "13900000903";
        // The application below is made as this stored user.
        signIn(phone, false);
        Product product = new Product();
        product.setId(1);
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent(app, ProductDetailActivity.class).putExtra("product", product)).setup().get();
        Backend.await(() -> !text(detail.getWindow().getDecorView(), R.id.info_tv_name).isEmpty());
        // The log is cleared so that the wait below can only match the success line logged under
        // tag "a" for this click.
        ShadowLog.clear();
        click(detail, detail.findViewById(R.id.info_btn_regist));
        Backend.await(() -> ShadowLog.getLogsForTag("a").stream().anyMatch(l -> l.msg.contains("申请成功")));

        RecordActivity records = Robolectric.buildActivity(RecordActivity.class, new Intent(app, RecordActivity.class)).setup().get();
        RecyclerView list = records.findViewById(R.id.recycle_history);
        // Waiting for a non-zero count and then asserting exactly 1 also catches a duplicated
        // record.
        Backend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        // An explicit measure and layout at a fixed 720x1280 make sure row 0 has a bound holder,
        // since findViewHolderForAdapterPosition returns null for a position that has none.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The name, the quota range in yuan and the term range in days come from the back-end's
        // data for product 1.
        assertEquals("速易贷", text(row, R.id.jiludaikuan_lv_item_tv_name));
        assertEquals("1000~20000元", text(row, R.id.jiludaikuan_lv_item_tv_money));
        assertEquals("7~30天", text(row, R.id.jiludaikuan_lv_item_tv_term));

        // The check button opens that product's page, webserver/product/1.html, named by the id
        // from the record.
        WebViewActivity web = start(WebViewActivity.class, click(records, row.findViewById(R.id.jiludaikuan_lv_item_btn_check)));
        assertEquals("http://www.app-server.example/webserver/product/1.html", loaded(web));

        // The phone button only shows a dialog carrying the number; the null next activity shows
        // that nothing was started directly.
        row.findViewById(R.id.jiludaikuan_lv_item_btn_phone).performClick();
        AlertDialog call = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(call.isShowing());
        assertTrue(shadowOf(call).getMessage().toString().contains("13800000000"));
        assertEquals(null, shadowOf(records).getNextStartedActivity());
    }

    @Test
    public void businessFormIsSentAndTheScreenCloses() throws Exception {
        BusinessActivity business = Robolectric.buildActivity(BusinessActivity.class, new Intent(app, BusinessActivity.class)).setup().get();
        // Each field gets "合作" plus its own id, so every field is non-empty and different from the
        // others; the phone field gets an 11-digit number instead.
        for (int field : new int[]{R.id.name, R.id.product_name, R.id.company_name, R.id.weixin_name, R.id.qq_name, R.id.liuyan_name}) {
            ((EditText) business.findViewById(field)).setText("合作" + field);
        }
        ((EditText) business.findViewById(R.id.phone_name)).setText("13900000904");
        business.findViewById(R.id.send_msg).performClick();
        // The screen finishes only after the send, so the toast is read once finishing is seen.
        Backend.await(business::isFinishing);
        assertEquals("您的信息已收到，我们会尽快联系您", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsOpenAssetAndProtocolPagesAndTheCooperationDialog() throws Exception {
        // the protocol pages as the start stores them from `init`
        AccountManage.setProtocolRegisterAndPrivacyUrl(app, "/protocol/register.html", "/protocol/privacy.html");
        // The titles are stored alongside the URLs; the web screen shows them in its title bar.
        AccountManage.setProtocolRegisterAndPrivacy(app, "注册协议", "隐私政策");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, new Intent(app, SettingActivity.class)).setup().get();
        String[][] rows = {
                {"file:///android_asset/set_product.html", "产品介绍"},
                {"file:///android_asset/p_aboutus.html", "关于我们"},
                {"http://www.app-server.example/webserver/protocol/privacy.html", "隐私政策"},
                {"http://www.app-server.example/webserver/protocol/register.html", "注册协议"}};
        int[] ids = {R.id.shezhi_lin_jieshao, R.id.shezhi_lin_guanyu, R.id.shezhi_lin_privacy, R.id.shezhi_lin_register};
        for (int i = 0; i < ids.length; i++) {
            WebViewActivity web = start(WebViewActivity.class, click(setting, setting.findViewById(ids[i])));
            assertEquals(rows[i][0], loaded(web));
            assertEquals(rows[i][1], text(web.getWindow().getDecorView(), R.id.webview_title));
            // Opening the asset by its path after the prefix throws IOException if the file is
            // absent. The stream is closed at once.
            if (rows[i][0].startsWith("file:///android_asset/")) {
                // the page is packed with the app
                setting.getAssets().open(rows[i][0].substring("file:///android_asset/".length())).close();
            }
        }

        // The cooperation row shows a dialog with the contact address and starts no activity.
        setting.findViewById(R.id.shezhi_lin_hezuo).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("contact@partner.example"));
        assertEquals(null, shadowOf(setting).getNextStartedActivity());
    }
}
