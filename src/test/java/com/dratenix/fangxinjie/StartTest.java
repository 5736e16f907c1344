/*
 * Launches the app the way a launcher does, resolving the launcher activity from the manifest,
 * then checks the welcome screen. It covers the splash, the base address the screen stores, where
 * its timer routes and the first-run privacy dialog. A stored phone routes to MainActivity and no
 * stored user routes to NewRegistActivity. While the privacy dialog shows, nothing is started, and
 * tapping 同意 lets routing go on. The timer and the dialog appear after later looper passes or from
 * another thread, so the helpers poll with Backend.await. The "MWD" preferences are read directly
 * to see which keys have been written.
 */
package com.dratenix.fangxinjie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratenix.fangxinjie.entity.UserEntity;
import com.dratenix.fangxinjie.ui.MainActivity;
import com.dratenix.fangxinjie.ui.NewRegistActivity;
import com.dratenix.fangxinjie.ui.WebViewActivity;
import com.dratenix.fangxinjie.ui.WelcomeActivity;
import com.dratenix.fangxinjie.utils.AccountManage;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Jobs 1 and 2: the launcher's start, its routing, and the first-run privacy dialog. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        Backend.get();
        app = RuntimeEnvironment.getApplication();
        // The preferences file the test reads to see whether "baseUrl" or "privacyStrategy" has
        // been written.
        prefs = app.getSharedPreferences("MWD", 0);
    }

    /** Starts the activity the manifest names as launcher, as the user's launcher does. */
    private AppCompatActivity launch() throws Exception {
        // setPackage limits the query to this app's activities.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
        // Exactly one activity may be marked as launcher.
        assertEquals(1, found.size());
        // asSubclass fails if the manifest's launcher is not an Activity.
        Class<? extends Activity> cls = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        // The cast requires an AppCompatActivity, whose support fragment manager holds the privacy
        // dialog.
        return (AppCompatActivity) Robolectric.buildActivity(cls, launch).setup().get();
    }

    /** Waits for the routing timer and returns the screen it opened; the launcher closes. */
    private Intent routed(Activity welcome) throws Exception {
        // the timer's thread starts the next screen, then finishes this one
        Backend.await(() -> shadowOf(welcome).peekNextStartedActivity() != null && welcome.isFinishing());
        // peek leaves the intent in place; this call consumes it.
        return shadowOf(welcome).getNextStartedActivity();
    }

    /** Waits for the privacy dialog and returns its content view. */
    private View privacyDialog(AppCompatActivity welcome) throws Exception {
        Backend.await(() -> {
            DialogFragment f = (DialogFragment) welcome.getSupportFragmentManager().findFragmentByTag("privacy");
            return f != null && f.getDialog() != null && f.getDialog().isShowing();
        });
        // The dialog's decor view is returned so its content views can be looked up by id.
        return ((DialogFragment) welcome.getSupportFragmentManager().findFragmentByTag("privacy")).getDialog().getWindow().getDecorView();
    }

    /**
     * The same check as privacyDialog, without waiting: false when the fragment is absent, its
     * dialog not yet created, or hidden.
     */
    private boolean privacyShowing(AppCompatActivity welcome) {
        DialogFragment f = (DialogFragment) welcome.getSupportFragmentManager().findFragmentByTag("privacy");
        return f != null && f.getDialog() != null && f.getDialog().isShowing();
    }

    @Test
    public void startShowsSplashStoresAddressAndOpensSignUpAfterDelay() throws Exception {
        // With the strategy false the privacy dialog is skipped, so the timer routes straight
        // away.
        AccountManage.setPrivacyShowStrategy(app, false);
        // The time is taken before launching, so the elapsed time measured below covers the whole
        // start.
        long started = System.currentTimeMillis();
        AppCompatActivity welcome = launch();
        ImageView splash = welcome.findViewById(R.id.iv_welcome);
        assertEquals(View.VISIBLE, splash.getVisibility());
        // The splash image is set after the view itself is visible.
        Backend.await(() -> splash.getDrawable() != null);

        // The base address is stored asynchronously under the key "baseUrl".
        Backend.await(() -> prefs.contains("baseUrl"));
        assertEquals("http://www.app-server.example", AccountManage.getBaseUrl());
        Intent next = routed(welcome);
        // Wall-clock time is used because the routing timer runs on real time.
        assertTrue("routed before 1.5 s", System.currentTimeMillis() - started >= 1500);
        assertNull(welcome.getSupportFragmentManager().findFragmentByTag("privacy"));
        assertEquals(NewRegistActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(NewRegistActivity.class, next).setup().get().isFinishing());
    }

    @Test
    public void startWithStoredPhoneOpensMain() throws Exception {
        AccountManage.setPrivacyShowStrategy(app, false);
        UserEntity user = new UserEntity();
        user.setUserId("41");
        user.setUserNumber("13800000141");
        // An empty password: the stored user alone is enough to route to MainActivity.
        user.setUserPasswd("");
        AccountManage.saveUserEntity(app, user);
        AppCompatActivity welcome = launch();
        Intent next = routed(welcome);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(MainActivity.class, next).setup().get().isFinishing());
    }

    @Test
    public void privacyAgreeSavesChoiceAndRoutes() throws Exception {
        // First run: the dialog shows the back-end's texts; 同意 with 不再提醒 ticked (the default).
        AppCompatActivity welcome = launch();
        View dialog = privacyDialog(welcome);
        String content = ((TextView) dialog.findViewById(R.id.privacy_content)).getText().toString();
        assertTrue(content, content.startsWith("欢迎使用本客户端。我们会按照隐私政策保护您的个人信息"));
        assertEquals("《用户注册使用协议》", ((TextView) dialog.findViewById(R.id.privacy_tv_register_protocol)).getText().toString());
        assertEquals("《用户隐私保护政策》", ((TextView) dialog.findViewById(R.id.privacy_tv_privacy_protocol)).getText().toString());
        // Nothing is started while the dialog shows.
        assertNull(shadowOf(welcome).peekNextStartedActivity());
        dialog.findViewById(R.id.privacy_tv_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(privacyShowing(welcome));
        // With 不再提醒 ticked, agreeing stores false, so the dialog is skipped on later starts.
        assertFalse(AccountManage.getPrivacyShowStrategy(app));
        assertEquals(NewRegistActivity.class.getName(), routed(welcome).getComponent().getClassName());

        // 不再提醒 unticked (its mark changes), then 同意: the dialog is to show again next time.
        AccountManage.setPrivacyShowStrategy(app, true);
        // The strategy set to true makes the dialog show again on this launch.
        welcome = launch();
        dialog = privacyDialog(welcome);
        TextView notAgain = dialog.findViewById(R.id.privacy_tv_not_again);
        // Keeps the drawable object, so assertNotSame can tell that the tap replaced it.
        Object ticked = notAgain.getCompoundDrawables()[0];
        notAgain.performClick();
        assertNotSame(ticked, notAgain.getCompoundDrawables()[0]);
        dialog.findViewById(R.id.privacy_tv_agree).performClick();
        // Agreeing with the tick removed writes the key, and its value stays true.
        assertTrue(prefs.contains("privacyStrategy"));
        assertTrue(AccountManage.getPrivacyShowStrategy(app));
        assertEquals(NewRegistActivity.class.getName(), routed(welcome).getComponent().getClassName());
    }

    @Test
    public void privacyDialogShowsAgainWhenTheScreenIsRecreated() throws Exception {
        // Built directly with no strategy stored, so this counts as a first run and the dialog
        // shows.
        ActivityController<WelcomeActivity> c = Robolectric.buildActivity(WelcomeActivity.class).setup();
        privacyDialog(c.get());
        // e.g. a rotation: the restored dialog fragment has no content to show; the new screen shows its own
        c.recreate();
        AppCompatActivity welcome = c.get();
        // The wait lasts until the shown dialog has its agree view, meaning it has content, not
        // just until some dialog shows.
        Backend.await(() -> privacyShowing(welcome) && ((DialogFragment) welcome.getSupportFragmentManager()
                .findFragmentByTag("privacy")).getDialog().findViewById(R.id.privacy_tv_agree) != null);
        privacyDialog(welcome).findViewById(R.id.privacy_tv_agree).performClick();
        assertEquals(NewRegistActivity.class.getName(), routed(welcome).getComponent().getClassName());
    }

    @Test
    public void privacyLinksOpenProtocolPagesAndExitCloses() throws Exception {
        AppCompatActivity welcome = launch();
        View dialog = privacyDialog(welcome);

        dialog.findViewById(R.id.privacy_tv_register_protocol).performClick();
        Intent page = shadowOf(welcome).getNextStartedActivity();
        // The register link opens WebViewActivity with "url" and "title" extras. The title is the
        // link text without its 《》 brackets.
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://www.app-server.example/webserver/protocol/register.html", page.getStringExtra("url"));
        assertEquals("用户注册使用协议", page.getStringExtra("title"));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        assertEquals("用户注册使用协议", ((TextView) web.findViewById(R.id.webview_title)).getText().toString());
        WebView webView = (WebView) ((LinearLayout) web.findViewById(R.id.web_container)).getChildAt(0);
        assertEquals(page.getStringExtra("url"), shadowOf(webView).getLastLoadedUrl());

        dialog.findViewById(R.id.privacy_tv_privacy_protocol).performClick();
        page = shadowOf(welcome).getNextStartedActivity();
        assertEquals("http://www.app-server.example/webserver/protocol/privacy.html", page.getStringExtra("url"));
        assertEquals("用户隐私保护政策", page.getStringExtra("title"));
        // Opening the protocol pages leaves the dialog showing.
        assertTrue(privacyShowing(welcome));

        dialog.findViewById(R.id.privacy_tv_exit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Exit finishes the welcome screen, closes the dialog, writes no strategy and starts
        // nothing.
        assertTrue(welcome.isFinishing());
        assertFalse(privacyShowing(welcome));
        assertFalse(prefs.contains("privacyStrategy"));
        assertNull(shadowOf(welcome).peekNextStartedActivity());
    }
}
