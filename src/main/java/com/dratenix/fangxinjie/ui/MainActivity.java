/*
 * Runs the app's main screen: a ViewPager whose first page is HomeFragment, whose middle pages are
 * one WebFragment per tab entry fetched from the server, and whose last page is MeFragment, under
 * a bottom bar of home, credit, find and me buttons. initView registers for account events and
 * starts the tab request behind a wait dialog that cannot be cancelled. Each of the four request
 * callbacks dismisses the dialog and calls initFragment, which builds the page list and the
 * adapter. Page changes, button clicks, login, logout and a login result all end in
 * initAllBottomBtn, which greys every button and then highlights one of indices 0 to 3. Back is
 * handled as a two-press exit with a one-second window.
 */
package com.dratenix.fangxinjie.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.dratenix.fangxinjie.AppContext;
import com.dratenix.fangxinjie.R;
import com.dratenix.fangxinjie.base.BaseActivity;
import com.dratenix.fangxinjie.entity.BaseResponse;
import com.dratenix.fangxinjie.entity.Tabbar;
import com.dratenix.fangxinjie.entity.UserEntity;
import com.dratenix.fangxinjie.model.api.Api;
import com.dratenix.fangxinjie.model.api.ApiClient;
import com.dratenix.fangxinjie.model.api.ResponseListener;
import com.dratenix.fangxinjie.ui.adapter.MainAdapter;
import com.dratenix.fangxinjie.ui.dialog.WaitDialog;
import com.dratenix.fangxinjie.ui.fragment.HomeFragment;
import com.dratenix.fangxinjie.ui.fragment.MeFragment;
import com.dratenix.fangxinjie.ui.fragment.WebFragment;
import com.dratenix.fangxinjie.utils.AccountManage;
import com.dratenix.fangxinjie.utils.DataType;
import com.dratenix.fangxinjie.utils.DensityUtil;
import com.dratenix.fangxinjie.utils.GlideImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;

public class MainActivity extends BaseActivity implements View.OnClickListener, HomeFragment.PageCheckListenner, AccountManage.OnAccountListenner {
    @BindView(R.id.title_choose_title)
    TextView titleChooseTitle;
    @BindView(R.id.title_choose_choose)
    TextView titleChooseChoose;
    @BindView(R.id.main_top)
    RelativeLayout mainTop;
    @BindView(R.id.main_vp)
    ViewPager viewPager;


    @BindView(R.id.bottom_home)
    LinearLayout bottomHome;
    @BindView(R.id.bottom_me)
    LinearLayout bottomMe;


    @BindView(R.id.main_lin)
    LinearLayout mainLin;
    /**
     * Last page of the pager, added after every web page.
     */
    private Fragment me;
    private Fragment home;
    /**
     * Pages in pager order: home at 0, web tabs at 1..n, me at n+1. Its size locates the Me page
     * and decides which tab icons are reset, so it only holds the full list once initFragment has
     * run.
     */
    private ArrayList<Fragment> fragmentist = new ArrayList<>();
    private MainAdapter mainAdapter;
    @BindView(R.id.iv_home)
    ImageView iv_home;
    @BindView(R.id.iv_me)
    ImageView iv_me;

    @BindView(R.id.bottom_credit)
    LinearLayout bottomCredit;
    @BindView(R.id.bottom_find)
    LinearLayout bottomFind;
    @BindView(R.id.iv_find)
    ImageView iv_find;
    @BindView(R.id.iv_credit)
    ImageView iv_credit;
    @BindView(R.id.tv_credit)
    TextView tv_credit;
    @BindView(R.id.tv_find)
    TextView tv_find;
    @BindView(R.id.tv_home)
    TextView tv_home;
    @BindView(R.id.tv_me)
    TextView tv_me;


    /**
     * Starts empty and stays empty when the request fails, so initFragment then builds only home
     * and me.
     */
    private List<Tabbar> tabbarList = new ArrayList<>();
    /**
     * 0 if the user was logged in when the view was built, 1 otherwise; later login or logout
     * events do not change it.
     */
    private int tag;
    /**
     * Kept in step with AccountManage through onLogin and onExit.
     */
    private boolean isLogind;
    private WaitDialog waitDialog;//等待框
    /**
     * Message code that returns the pager to page 0 and highlights the home button.
     */
    private static final int WHAT_TOFIRST = 17;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_TOFIRST:
                    setTitleText(1);
                    viewPager.setCurrentItem(0);
                    setButtonCheck(0);
                    break;
            }
        }
    };

    @Override
    protected int getLayoutView() {
        // The flag is set on the window before the layout id is handed back to BaseActivity.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        return R.layout.activity_main;
    }


    @Override
    protected void initView() {
        // Must exist before initTabbarList, which shows it.
        waitDialog = new WaitDialog(this);
        mainTop.setVisibility(View.GONE);
        AccountManage.registAccountListenner(this);
        // Read once here; after this the listener callbacks keep isLogind current.
        isLogind = AccountManage.isLogin(this);
        if (isLogind) {
            tag = 0;
        } else {
            tag = 1;
        }


        // Fragments are not created here but in whichever request callback fires.
        initTabbarList();

        bottomHome.setOnClickListener(this);
        bottomMe.setOnClickListener(this);

        bottomCredit.setOnClickListener(this);
        bottomFind.setOnClickListener(this);


    }



    private void initTabbarList() {

        // Not cancellable, so the screen stays covered until a callback dismisses it and the pager
        // has pages.
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.setCancelable(false);
        waitDialog.show();

        ApiClient.getInstance().getApiServer().getTabbarList()
                .enqueue(new ResponseListener<List<Tabbar>>() {
                    @Override
                    public void onResponseSuccess(Call<BaseResponse<List<Tabbar>>> call, BaseResponse<List<Tabbar>> response) {
                        waitDialog.dismiss();
                        tabbarList = response.getData();

                        // Null data becomes an empty list, so the loop below and initFragment can
                        // call size() on it.
                        if (tabbarList == null) {
                            tabbarList = new ArrayList<>();
                        }

                        for (int i = 0; i < tabbarList.size(); i++) {
                            Log.d("哈哈", tabbarList.get(i).getTabbarHref());

                        }

                        // Called only after tabbarList has been replaced, so the web pages match
                        // the server's entries.
                        initFragment();
                    }

                    @Override
                    public void onResponseCancel(Call call, Throwable e) {
                        super.onResponseCancel(call, e);
                        waitDialog.dismiss();
                        // On cancel, code error or failure, tabbarList is still the initial empty
                        // list, and initFragment builds home and me only.
                        initFragment();
                    }

                    @Override
                    public void onResponseCodeError(Call<BaseResponse<List<Tabbar>>> call, BaseResponse<List<Tabbar>> response) {
                        super.onResponseCodeError(call, response);
                        waitDialog.dismiss();
                        initFragment();
                    }

                    @Override
                    public void onResponseError(Call call, Throwable e) {
                        super.onResponseError(call, e);
                        waitDialog.dismiss();
                        initFragment();
                    }
                });
    }

    /**
     * Appends to fragmentist, so it must run once per activity. With two entries the pages are
     * home, web0, web1, me, and the list size is 4.
     */
    private void initFragment() {
        home = new HomeFragment();
        fragmentist.add(home);


        for (int i = 0; i < tabbarList.size(); i++) {
            WebFragment webFragment = new WebFragment();
            webFragment.setUrl(tabbarList.get(i).getTabbarHref());
            webFragment.setTitle(tabbarList.get(i).getTabbarName());

            fragmentist.add(webFragment);
        }

        if (tabbarList != null) {
            // One entry shows the credit button with entry 0's name and hides find. Two entries
            // show both, named in order. Any other size leaves the layout's own visibility as it
            // is.
            if (tabbarList.size() == 1) {
                bottomCredit.setVisibility(View.VISIBLE);
                tv_credit.setText(tabbarList.get(0).getTabbarName());

                bottomFind.setVisibility(View.GONE);

            } else if (tabbarList.size() == 2) {
                bottomCredit.setVisibility(View.VISIBLE);
                bottomFind.setVisibility(View.VISIBLE);
                tv_credit.setText(tabbarList.get(0).getTabbarName());
                tv_find.setText(tabbarList.get(1).getTabbarName());
            }

        } else {
            bottomCredit.setVisibility(View.GONE);
            bottomFind.setVisibility(View.GONE);
        }


        me = new MeFragment();
        fragmentist.add(me);


        mainAdapter = new MainAdapter(getSupportFragmentManager(), fragmentist);
        // Keeps pages within four of the current one alive, so with up to five pages none is
        // destroyed while swiping.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(mainAdapter);


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reads the pager's current item, which equals position once the page is selected.
                int currentItem = viewPager.getCurrentItem();
                setButtonCheck(currentItem);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Example: with one web tab the pages are 0..2, so page 2 maps to button 3 (me), not to find.
     */
    private void setButtonCheck(int tab_index) {
        // The last page is Me (button 3); pages 0, 1 and 2 are home, credit and find.
        initAllBottomBtn(tab_index == fragmentist.size() - 1 ? 3 : tab_index);
    }

    /**
     * Index 1 to 4 picks a fixed title; any other value leaves the text unchanged.
     */
    private void setTitleText(int index) {
        switch (index) {
            case 1:
                titleChooseTitle.setText("借钱");
                break;
            case 2:
                titleChooseTitle.setText("我的");
                break;
            case 3:
                titleChooseTitle.setText("发现");
                break;
            case 4:
                titleChooseTitle.setText("信用");
                break;
        }
    }


    /**
     * Static, so the flag is shared by every instance, and the timer thread writes it from outside
     * the main thread.
     */
    private static Boolean isExit = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only back is acted on; super is not called and false is returned for every key, so the
        // activity's default key handling does not run here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();      //调用双击退出函数
        }
        return false;
    }

    /**
     * 双击退出函数
     */
    private void exitBy2Click() {
        Timer tExit = null;
        // Example: a press at 0 s shows the toast, a second press at 0.6 s exits, and a second
        // press at 1.2 s shows the toast again because the timer has reset the flag.
        if (isExit == false) {
            isExit = true; // 准备退出
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            tExit = new Timer();
            // A new Timer is made on each first press and only clears the flag after 1000 ms.
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                }
            }, 1000); // 1秒后重置退出标记

        } else {
            finish();
            // finish alone would only close this activity; the process is ended as well.
            System.exit(0);
        }
    }


    @Override
    public void toXyk() {
        viewPager.setCurrentItem(2);
    }

    @Override
    public void onLogin(UserEntity entity) {
        isLogind = true;
        // Posted through the handler rather than changing views here.
        handler.sendEmptyMessage(WHAT_TOFIRST);
    }

    @Override
    public void onExit() {
        isLogind = false;

        setTitleText(1);
        viewPager.setCurrentItem(0);
        setButtonCheck(0);
    }

    @Override
    public void onRefresh(UserEntity entity) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any result from the login screen returns to the first page, whatever resultCode is.
        if (requestCode == DataType.loginactivity) {
            handler.sendEmptyMessage(WHAT_TOFIRST);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // One-shot flag set outside this class: it is cleared before acting, so the jump to home
        // happens once for each time it is set.
        if (AppContext.origin == 1) {
            AppContext.origin = 0;
            initAllBottomBtn(0);
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A destroyed instance must not get the login and exit callbacks, which load into its views.
        AccountManage.unRegistAccountListenner(this);
    }

    @Override
    public void onClick(View view) {
        // The Me button targets the last page, whose index depends on how many web pages were
        // added. Find and credit target fixed pages 2 and 1.
        if (view.getId() == bottomHome.getId()) {
            initAllBottomBtn(0);
            viewPager.setCurrentItem(0);
        } else if (view.getId() == bottomMe.getId()) {
            initAllBottomBtn(3);
            viewPager.setCurrentItem(fragmentist.size() - 1);
        } else if (view.getId() == bottomFind.getId()) {
            initAllBottomBtn(2);
            viewPager.setCurrentItem(2);
        } else if (view.getId() == bottomCredit.getId()) {
            initAllBottomBtn(1);
            viewPager.setCurrentItem(1);
        }

    }


    /**
     * Builds one 80 dp bottom item for a tab entry, with its icon loaded from Api.BASE_IMAGE_URL
     * plus the entry's icon path and its name as the label.
     */
    private View getItemView(final Tabbar tabbar) {
        LinearLayout itemBottom = (LinearLayout) getLayoutInflater().inflate(R.layout.main_bottom_item, null, false);
        itemBottom.setGravity(Gravity.CENTER);
        // dip2px turns 80 dp into pixels for this screen's density.
        itemBottom.setLayoutParams(new ViewGroup.LayoutParams(DensityUtil.dip2px(this, 80.0F), ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView icon = (ImageView) itemBottom.findViewById(R.id.main_bottom_item_icon);
        TextView name = (TextView) itemBottom.findViewById(R.id.main_bottom_item_text);
        GlideImageLoader glideImageLoader = new GlideImageLoader();
        glideImageLoader.displayImage(this, Api.BASE_IMAGE_URL + tabbar.getTabbarIcon(), icon);
        name.setText(tabbar.getTabbarName());
        itemBottom.setClickable(true);
        itemBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tabs are matched by name, and the first equal name wins. If none match, tabIndex
                // stays 0 and page 1 is shown. The page is j + 1 because page 0 is Home.
                int tabIndex = 0;

                for (int j = 0; j < tabbarList.size(); j++) {
                    if (tabbar.getTabbarName().equals(tabbarList.get(j).getTabbarName())) {
                        // j is the entry's index in tabbarList, passed as the button index.
                        initAllBottomBtn(j);
                        tabIndex = j;
                        break;
                    }
                }
                viewPager.setCurrentItem(tabIndex + 1);
            }
        });
        return itemBottom;
    }

    /**
     * Button indices: 0 home, 1 credit, 2 find, 3 me. Any other value leaves every button grey.
     */
    private void initAllBottomBtn(int tab_default) {

        int select = ContextCompat.getColor(this, R.color.tab_select);
        int normal = ContextCompat.getColor(this, R.color.tab_normal);

        Glide.with(this).load(R.mipmap.n_loan).into(iv_home);
        Glide.with(this).load(R.mipmap.n_me).into(iv_me);

        // A credit icon is reset only if a web page exists (home, web, me gives size 3). The find
        // icon is reset only from size 4 on.
        if (fragmentist.size() > 2) {
            Glide.with(this).load(R.mipmap.n_credit).into(iv_credit);
        }
        if (fragmentist.size() > 3) {
            Glide.with(this).load(R.mipmap.n_find).into(iv_find);
        }


        // All labels turn grey first, so only the case below is coloured.
        tv_home.setTextColor(normal);
        tv_credit.setTextColor(normal);
        tv_find.setTextColor(normal);
        tv_me.setTextColor(normal);


        switch (tab_default) {
            case 0:
                Glide.with(this).load(R.mipmap.n_loan_select).into(iv_home);
                tv_home.setTextColor(select);

                break;

            case 3:
                Glide.with(this).load(R.mipmap.n_me_select).into(iv_me);
                tv_me.setTextColor(select);
                break;
            case 2:
                Glide.with(this).load(R.mipmap.n_find_select).into(iv_find);
                tv_find.setTextColor(select);

                break;
            case 1:
                Glide.with(this).load(R.mipmap.n_credit_select).into(iv_credit);
                tv_credit.setTextColor(select);
                break;
        }
    }
}
