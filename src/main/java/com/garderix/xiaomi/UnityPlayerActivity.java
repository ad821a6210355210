/*
 * Hosts the Unity player in a full-screen activity and runs platform login, analytics and several
 * ad formats around it. Login starts in onCreate. Unless it is cancelled or still in progress,
 * permissions are then requested and DelayTODO chains timed steps: a Unity message, a banner load
 * and a native preload. The public show methods gate each ad format with shared flags and
 * timestamps (isClick, Limit, BannerLimit, LastTime, LastTime_Chaping) and move onto the UI thread
 * before loading. Loaded ads sit in MutableLiveData holders that are cleared once shown. Reward
 * results go back to Unity as UnitySendMessage calls, and lifecycle and input events are forwarded
 * to the player.
 */
package com.garderix.xiaomi;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;
import com.garderix.xiaomi.privacyview.PrivacyPolicyActivity;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.util.Arrays;
import java.util.List;

/**
 * One activity owns every ad loader, container and timer, so all ad state lives in instance
 * fields, and each new load of a format replaces that format's current holder.
 */
public class UnityPlayerActivity extends Activity {

    public static final String TAG = "logcatTag";
    protected UnityPlayer mUnityPlayer;
    /**
     * Assigned to this in onCreate; the ad methods call act.runOnUiThread, so none of them may run
     * before that assignment.
     */
    public UnityPlayerActivity act;


    public static final String appSecrete = "YOUR_APP_SECRET";
    private static final String appToken = "YOUR_APP_TOKEN";
    public static String appId = "YOUR_APP_ID"; //AppID
    public static String appKey = "YOUR_APP_KEY";

    /**
     * Passed together with QuDao as the app key and channel to UMConfigure.init inside InitUM.
     */
    public static String Umkey = "YOUR_UMENG_APP_KEY"; //友盟key
    public static String QuDao = "XIAOMI"; //友盟QuDao渠道

    /**
     * Picks which ID of each horizontal/vertical pair the reward and interstitial loaders get;
     * with true, the reward request goes through the loader built with REWARD_HOR_Id and the
     * interstitial through CHAPING_HOR_ID.
     */
    public static final boolean IsHorizontal = true; //小游戏横屏为true,竖屏为false

    //---------------------------  Tag ------------------------------
    public static boolean isDebug =  false ;
    /**
     * Becomes true 120000 ms after onCreate; until then ADShowPop and ADShowNativeCall do nothing,
     * while ADShowTable and ADShowNative never check it.
     */
    public boolean isClick = false;
    /**
     * Cleared for 32000 ms after a reward video completes, which blocks the native entry points
     * that test it: ADShowPop, ADShowNativeCall and ADShowTable.
     */
    public boolean Limit = true;
    // 延时两秒，执行进入游戏后的事情
    private int delayTODO = 2000;
    // 延时横幅广告展示
    private int delay_banner = 10000;

    //---------------------------  横幅广告 ------------------------------
    private static final String BANNER_ID = "YOUR_BANNER_ID";
    /**
     * Toggled by EnableShowBanner and DisableShowBanner; ADShowBanner returns early while it is
     * false, so pending refresh timers also stop producing banners.
     */
    private boolean enableShowBanner = true;
    /**
     * Layout size in pixels of the banner container before AdapteBanner scales it by 0.7, so on
     * screen it covers about 525 by 182.
     */
    private int banner_width = 750;
    private int banner_height = 260;
    private boolean isBannerBottom = true;
    /**
     * Milliseconds used twice: the wait before reloading after a player dismisses a banner, and
     * how long BannerLimit stays false after DestroyBannerAd.
     */
    private int RefreshBanner = 30000;
    /**
     * While false, ADShowBanner does nothing at all; DestroyBannerAd clears it and a delayed task
     * sets it back.
     */
    private boolean BannerLimit = true;

    private MMAdBanner mAdLoader;
    private MMBannerAd mBannerAd;
    private FrameLayout mBannerAdContainer;
    private FrameLayout.LayoutParams params_banner;



    //---------------------------  激励广告 ------------------------------
    private static String REWARD_HOR_Id = "YOUR_REWARD_ID";
    private static String REWARD_VER_Id = "YOUR_REWARD_ID";
    /**
     * Recreated on every LoadRewardAd; holds the loaded video until onAdShown sets the value to
     * null.
     */
    private MutableLiveData<MMRewardVideoAd> mRewardAd;
    private MutableLiveData<MMAdError> mRewardAdError;
    private MMAdRewardVideo mAdVerRewardVideoLoader;
    private MMAdRewardVideo mAdHorRewardVideoLoader;
    /**
     * Set by ADShowAward and read twice: as the reward name in the request and to pick the Unity
     * callback in onAdReward.
     */
    private String rewardIndex = "";

    //---------------------------  插屏广告 ------------------------------
    private static String CHAPING_HOR_ID = "YOUR_INTERSTITIAL_ID";
    private static String CHAPING_VER_ID = "YOUR_INTERSTITIAL_ID";

    private MutableLiveData<MMFullScreenInterstitialAd> mChapingAd;
    private MutableLiveData<MMAdError> mChapingAdError;
    private MMAdFullScreenInterstitial mVerFullScreenInterstitialAd;
    private MMAdFullScreenInterstitial mHorFullScreenInterstitialAd;

    /**
     * Milliseconds of the last interstitial show attempt; starting at 0 makes the first interval
     * check pass, because the gap in seconds is then the whole epoch.
     */
    private long LastTime_Chaping = 0;
    private long CurrentTime_Chaping = 0;
    /**
     * Gap in whole seconds that must be exceeded; the check is strictly greater-than, so 36
     * seconds is the first gap that loads.
     */
    private int intervalTime_Chaping = 35;
    /**
     * The first ADShowChaPing call skips the interval check and loads directly; later calls go
     * through ADShowChaping_IntervalTime.
     */
    private boolean isFirst_Cp = true;

    //---------------------------  开屏广告 ------------------------------
    public static String SPLASH_ID = "YOUR_SPLASH_ID";


    /**
     * Milliseconds of the last native show or dismissal; the native interval check measures from
     * it.
     */
    private long LastTime = 0;
    private long CurrentTime = 0;
    /**
     * Whole seconds that must be exceeded between native shows, so a 33-second gap is the first
     * that loads.
     */
    private int intervalTime = 32;


//--------------------- Native ------------------------------

    private static String NATIVE_ID_1 = "YOUR_NATIVE_ID";

    private static String NATIVE_ID_2 = "YOUR_NATIVE_ID";
    private static String NATIVE_ID_3 = "YOUR_NATIVE_ID";

    private static String NATIVE_ID_4 = "YOUR_NATIVE_ID";
    private static String NATIVE_ID_5 = "YOUR_NATIVE_ID";
    private static String NATIVE_ID_6 = "YOUR_NATIVE_ID";

    /**
     * Index into templateIdList; 4 selects NATIVE_ID_5, used by both the preload and the direct
     * request.
     */
    private int idIndex = 4;
    private int AD_PADDING_SIZE_BIG = 0;
    private int AD_PADDING_SIZE_MIDDLE = 50;
    private int AD_PADDING_SIZE_SMALL = 100;


    /**
     * Index into adSizeList; 2 selects AD_PADDING_SIZE_SMALL, so the native container gets 100
     * pixels of padding on every side.
     */
    private int NATIVE_PADDING_INDEX = 2; // 0:大 1:中 2:小
    private int native_width =1280;
    private int native_height = 1080;
    private FrameLayout mNativeAdContainer;
    private FrameLayout.LayoutParams params_native;

    private MMAdTemplate mAdTemplate;

    /**
     * Current native ad: set by a preload or a request, its value cleared in onAdShow, and the
     * holder itself dropped by DestroyNativeAd.
     */
    MutableLiveData<MMTemplateAd> mNativeAd;
    MutableLiveData<MMAdError> mNativeAdError;

    /**
     * Padding last applied to the native container, read again from adSizeList on each load.
     */
    private int mSize;

    private List<String> templateIdList = Arrays.asList(NATIVE_ID_1, NATIVE_ID_2, NATIVE_ID_3, NATIVE_ID_4, NATIVE_ID_5, NATIVE_ID_6);
    /**
     * Built from the instance fields declared above it, so in field order it holds 0, 50 and 100.
     */
    private List<Integer> adSizeList = Arrays.asList(AD_PADDING_SIZE_BIG,AD_PADDING_SIZE_MIDDLE,AD_PADDING_SIZE_SMALL);

    /**
     * LoadNativeAd tests this flag rather than mNativeAd to decide between showing the preloaded
     * ad and requesting a fresh one.
     */
    boolean isPreloadNative = false; //预加载原生广告标志位

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The no-title feature has to be requested before any content is set, so it comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // The 'unity' extra passes through updateUnityCommandLineArguments and is written back
        // before the UnityPlayer is constructed, so an override can change it.
        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
        getIntent().putExtra("unity", cmdLine);
        mUnityPlayer = new UnityPlayer(this);
        // The player view fills the content; banner and native containers are layered on top later
        // with addContentView.
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        act = this;

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        // Analytics start 3 seconds later inside InitUM; login starts at once and drives the rest
        // of startup through its callback.
        InitUM();
        XiaoMiLogin();

        // Opens the two-minute window after which the isClick-gated native entry points may show
        // ads.
        new Handler(Looper.getMainLooper()).postDelayed(() -> isClick = true, 120000);
    }

    /**
     * 开启友盟统计
     */
    private void InitUM() {
        // Posted on the main looper so the analytics configuration runs 3000 ms after the activity
        // is created.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            UMConfigure.init(this, Umkey, QuDao, UMConfigure.DEVICE_TYPE_PHONE, null);
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
            UMConfigure.setProcessEvent(true);
        }, 3000);
    }

    /**
     * Hook for subclasses; here the argument comes back unchanged, including null when the intent
     * has no 'unity' extra.
     */
    protected String updateUnityCommandLineArguments(String cmdLine) {
        return cmdLine;
    }

    /**
     * 小米账户登录
     */
    private void XiaoMiLogin() {
        // The result code decides startup: success (0), the -102 failure and any unlisted code all
        // continue into SetPermissions and DelayTODO, while cancel (-12) and the in-progress code
        // (-18006) only log, so no banner, native preload or Unity tag is scheduled for them.
        MiCommplatform.getInstance().miLogin(UnityPlayerActivity.this,
                new OnLoginProcessListener() {

                    @Override
                    public void finishLoginProcess(int code, MiAccountInfo result) {

                        switch (code) {
                            case 0:
                                Log.d(TAG, "MI_XIAOMI_PAYMENT_SUCCESS = 小米账户登录成功!");
                                Log.d(TAG, "uid = " + result.getUid());
                                SetPermissions();
                                DelayTODO();
                                break;
                            case -102:
                                Log.e(TAG, " MI_XIAOMI_PAYMENT_ERROR_LOGIN_FAIL = 小米账户登录失败!不需要重新登陆,直接进入游戏!...");
                                SetPermissions();
                                DelayTODO();
                                break;
                            case -12:
                                Log.d(TAG, "MI_XIAOMI_PAYMENT_ERROR_CANCEL = 小米账户取消登录!");
                                break;
                            case -18006:
                                Log.d(TAG, "MI_XIAOMI_PAYMENT_ERROR_ACTION_EXECUTED = 小米账户登录进行中...");
                                break;
                            default:
                                Log.e(TAG, "default = 小米账户登录异常!但仍然进入游戏...");
                                SetPermissions();
                                DelayTODO();
                                break;
                        }
                    }
                });
    }


    /**
     * 动态申请权限
     */
    public void SetPermissions() {
        Log.d(TAG, "SetPermissions() 动态申请权限方法执行...");
        // Runtime permission requests exist only from API 23 (M) on; below that nothing is
        // requested here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            String[] mPermissionList = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
                    Manifest.permission.WAKE_LOCK,
                    Manifest.permission.REQUEST_INSTALL_PACKAGES,
                    Manifest.permission.ACCESS_NETWORK_STATE,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_WIFI_STATE,
                    Manifest.permission.SYSTEM_ALERT_WINDOW,
                    Manifest.permission.INTERNET};

            // Each permission not yet granted triggers a request for the whole list under request
            // code 101, logging the permission that caused it.
            for (String mPermission : mPermissionList) {
                if (checkSelfPermission(mPermission) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(mPermissionList, 101);
                    Log.d(TAG, "动态申请权限 : " + mPermission);
                }
            }

        }
    }

    /**
     * 延迟执行自定义事件,进行游戏主逻辑
     */
    private void DelayTODO() {
        Log.d(TAG, "DelayTODO() 进入游戏主界面需要做的事情....");
        // Timeline after login: at 2000 ms the Unity tag is set, the banner follows 10000 ms later
        // (about 12 s after login) and the native preload 5000 ms later (about 7 s).
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            act.runOnUiThread(() -> {
                SetAdTagToTrue();
                delayShowBannerAd();
                DelayPreloadNativeAd();
            });

        }, delayTODO);
    }


    /**
     * 将游戏Tag设置成true
     */
    private void SetAdTagToTrue() {
        Log.d(TAG, "设置游戏Tag标签=true!");
        // 游戏对象名称, 方法名称,参数
        UnityPlayer.UnitySendMessage("ADEMPTY", "SetAdTagToTrue", "");
    }

    /**
     * 延迟展示横幅广告...
     */
    private void delayShowBannerAd() {
        Log.d(TAG, "delayShowBannerAd() 延迟展示横幅广告方法调用...");
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            act.runOnUiThread(() -> {
                ADShowBanner();
            });
        }, delay_banner);
    }


    // 小米SDK的退出游戏接口,退出
    public void ADShowQuit() {
        Log.e(TAG, "ADShowQuit() 退出游戏接口调用开始...");
        // Only result code 10001 ends the app: analytics are told of the kill, the activity
        // finishes, then the process is killed and the VM exits; any other code leaves the game
        // running.
        MiCommplatform.getInstance().miAppExit(act, code -> {
            if (code == 10001) {
                MobclickAgent.onKillProcess(getApplication());
                UnityPlayerActivity.this.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        });
    }

    /**
     * 展示隐私政策
     */
    public void YinSiZhengCe() {
        Log.d(TAG, "YinSiZhengCe() 展示隐私政策...");
        // Starts PrivacyPolicyActivity on top; this activity stays below it in the back stack.
        Intent intent = new Intent(UnityPlayerActivity.this, PrivacyPolicyActivity.class);
        startActivity(intent);
    }


    /**
     * 展示原生广告
     */
    public void ADShowPop() {
        Log.d(TAG, "ADShowPop() 播放原生广告！");
        act.runOnUiThread(() -> {
           // Both isClick and Limit must be true; the interval check then decides whether a native
           // ad actually loads.
           if (isClick && Limit) {
                      ADShowNative_IntervalTime();
           }
        });
    }


    /**
     * Same gate as ADShowPop: isClick and Limit must both be true before the interval check runs.
     */
    public void ADShowNativeCall() {
        Log.d(TAG, "ADShowNativeCall() 播放原生广告！");
        act.runOnUiThread(() -> {
            if (isClick && Limit) {
                    ADShowNative_IntervalTime();
                }
        });
    }


    /**
     * 播放原生广告
     */
    public void ADShowTable() {
        Log.d(TAG, "ADShowTable() 播放原生广告！");

        act.runOnUiThread(() -> {
           // Only Limit is tested here, so this entry can show a native ad during the first two
           // minutes, when isClick is still false.
           if (Limit) {
                      ADShowNative_IntervalTime();
           }
        });
    }


    /**
     * 允许展示横幅广告
     */
    public void EnableShowBanner() {
        Log.d(TAG, "EnableShowBanner() 允许横幅广告展示!");
        // Re-enabling tries to show at once, but ADShowBanner does nothing while BannerLimit is
        // still false from a recent destroy.
        enableShowBanner = true;
        ADShowBanner();
    }

    /**
     * 禁止展示横幅广告
     */
    public void DisableShowBanner() {
        Log.d(TAG, "DisableShowBanner() 禁止横幅广告展示!");
        enableShowBanner = false;
        // Removes any current banner and, if one existed, starts the RefreshBanner lock.
        DestroyBannerAd();
    }

    /**
     * Tests BannerLimit first and enableShowBanner second, then posts the load to the UI thread;
     * nothing is retried when either test fails.
     */
    public void ADShowBanner() {
        if (BannerLimit) {
            Log.d(TAG, "ADShowBanner() 播放横幅广告!");
            if (!enableShowBanner) return;
            act.runOnUiThread(()->{
                LoadBannerAd();
            });
        }
    }


    /**
     * 加载横幅广告
     */
    private void LoadBannerAd() {

        // Clearing the previous banner first keeps at most one banner container attached; when a
        // banner existed this also sets BannerLimit false, but this load is already past that test
        // and goes on.
        DestroyBannerAd();

        mAdLoader = new MMAdBanner(this, BANNER_ID);
        //配置广告自适应容器
        mBannerAdContainer = (FrameLayout) this.getLayoutInflater().inflate(R.layout.ad_banner_layout, null);
        mAdLoader.onCreate();
        mBannerAdContainer.removeAllViews();
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        //传入实际图片宽高
        adConfig.imageWidth = 640;
        adConfig.imageHeight = 320;
        // The SDK is asked for a 600 by 90 view, which is separate from the 750 by 260 container
        // layout set in AdapteBanner.
        adConfig.viewWidth = 600;
        adConfig.viewHeight = 90 ;
        adConfig.setBannerContainer(mBannerAdContainer);
        adConfig.setBannerActivity(this);

        mAdLoader.load(adConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoaded(List<MMBannerAd> list) {
                Log.d(TAG, "onBannerAdloaded() 横幅广告被成功加载....");
                // Only the first banner in the list is used; a null or empty list shows nothing
                // and schedules nothing.
                if (list != null && list.size() > 0) {
                    mBannerAd = list.get(0);
                    ShowBannerAd();
                }
            }

            @Override
            public void onBannerAdLoadError(MMAdError mmAdError) {
                // A load error only logs, so banners stop until ADShowBanner or EnableShowBanner
                // is called again.
                Log.e(TAG, String.format("onBannerAdLoadError() 横幅广告加载异常!手动延迟刷新下一条横幅广告! error.Message = {%s}", mmAdError.errorMessage));
            }
        });
    }

    /**
     * 自适应横幅广告容器
     */
    private void AdapteBanner() {

        Log.d(TAG, "AdapteBanner() 横幅广告自适应...");
        // 横幅广告容器的宽和对应高度

        params_banner = new FrameLayout.LayoutParams(banner_width, banner_height);
        // Scaling by 0.7 about the view's centre shrinks 260 to 182 pixels, leaving a 39-pixel
        // empty band above and below; the top margin of -39 cancels that band exactly, and the
        // bottom margin of -70 moves the banner 31 pixels past it.
        if (isBannerBottom) {
            params_banner.gravity = Gravity.BOTTOM | Gravity.CENTER;
            params_banner.bottomMargin = -70;

        } else {
            params_banner.gravity = Gravity.TOP | Gravity.CENTER;
            params_banner.topMargin = -39;
        }

        mBannerAdContainer.setScaleX(0.7f);
        mBannerAdContainer.setScaleY(0.7f);

        // addContentView layers the container over the Unity view without replacing it; the view
        // must have no parent, which the fresh inflate in LoadBannerAd provides.
        addContentView(mBannerAdContainer, params_banner);
    }

    /**
     * Called only from onBannerAdLoaded, right after mBannerAd is set, so the container is
     * attached before show is requested.
     */
    private void ShowBannerAd() {
        Log.d(TAG, "ShowBannerAd() 正式展示横幅广告...");

        //根据Banner尺寸，自适应创建BannerView
        AdapteBanner();

        //BannerAd对象创建成功，此时进行展示
        mBannerAd.show(new MMBannerAd.AdBannerActionListener() {

            @Override
            public void onAdShow() {
                Log.d(TAG, "ShowBannerAd.onAdShow() 横幅广告显示...");
            }

            @Override
            public void onAdClicked() {
                Log.d(TAG, "ShowBannerAd.onAdClicked() 横幅广告被点击...");
            }

            @Override
            public void onAdDismissed() {
                Log.d(TAG, "ShowBannerAd.onAdDismissed() 横幅广告被玩家手动关闭消失,因此需要我们手动延迟刷新下一条横幅广告...");
                // Only a dismissal by the player schedules the next banner, RefreshBanner (30000
                // ms) later; show, click and render failure schedule nothing.
                RefreshShowBanner();
            }

            @Override
            public void onAdRenderFail(int code, String message) {
                Log.e(TAG, String.format("横幅广告渲染异常失败!不再手动延迟刷新下一条横幅广告! error= {%s} , code = {%d} .", message, code));
            }
        });
    }

    /**
     * 刷新展示横幅广告
     */
    private void RefreshShowBanner() {
        // When the delay ends, ADShowBanner tests BannerLimit and enableShowBanner again, so a
        // DisableShowBanner in the meantime cancels this refresh.
        new Handler(Looper.getMainLooper()).postDelayed(()->{
            ADShowBanner();
        }, RefreshBanner);
    }

    // 销毁后需等待RefreshBanner毫秒才能再次展示横幅
    public void DestroyBannerAd() {
        // Does nothing when no banner object is held, so the lock starts only when a real banner
        // is torn down.
        if (mBannerAd != null) {
            mBannerAd.destroy();
            if (mBannerAdContainer != null) {
                ViewGroup parent = (ViewGroup) mBannerAdContainer.getParent();
                if (parent != null) {
                    parent.removeView(mBannerAdContainer);
                }
            }
            mBannerAd = null;
            BannerLimit = false;
            new Handler(Looper.getMainLooper()).postDelayed(()->BannerLimit = true , RefreshBanner);
         }
    }

/**
 * Stores the reward key before loading so the callbacks can read it; a second call before the
 * reward arrives overwrites it.
 */
public void ADShowAward(final String param) {
        Log.d(TAG, "ADShowAward() 播放激励广告!");
        rewardIndex = param;
        act.runOnUiThread(() -> {
            LoadRewardAd();
        });
      }


    private void LoadRewardAd() {
        // singleton ad pattern
        DestroyRewardAd();

        mRewardAd = new MutableLiveData<>();
        mRewardAdError = new MutableLiveData<>();
        // With IsHorizontal true, the 'Ver' loader gets REWARD_VER_Id and the 'Hor' loader
        // REWARD_HOR_Id; the ternaries swap them when it is false.
        mAdVerRewardVideoLoader = new MMAdRewardVideo(this, IsHorizontal ? REWARD_VER_Id : REWARD_HOR_Id);
        mAdHorRewardVideoLoader = new MMAdRewardVideo(this, IsHorizontal ? REWARD_HOR_Id : REWARD_VER_Id);
        // Both loaders are initialised, although RequestRewardAd loads through just one of them.
        mAdVerRewardVideoLoader.onCreate();
        mAdHorRewardVideoLoader.onCreate();
        RequestRewardAd(IsHorizontal);
    }

    /**
     * Requests one reward unit named by rewardIndex at 1920 by 1080; true routes through the 'Hor'
     * loader, false through the 'Ver' loader.
     */
    private void RequestRewardAd(Boolean isHorizontal) {

        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1080;
        adConfig.imageWidth = 1920;
        adConfig.viewWidth = 1920;
        adConfig.viewHeight = 1080;
        adConfig.rewardCount = 1;
        adConfig.rewardName = rewardIndex;
        adConfig.userId = "userId-custom";
        adConfig.setRewardVideoActivity(this);

        if (isHorizontal) {
            mAdHorRewardVideoLoader.load(adConfig, mRewardVideoAdListener);
        } else {
            mAdVerRewardVideoLoader.load(adConfig, mRewardVideoAdListener);
        }

    }

    /**
     * Shared by both reward loaders; a loaded video is shown at once rather than kept for later.
     */
    private MMAdRewardVideo.RewardVideoAdListener mRewardVideoAdListener = new MMAdRewardVideo.RewardVideoAdListener() {
        @Override
        public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
            // A null ad counts as a failure: error -100 is recorded and a toast asks the player to
            // retry.
            if (mmRewardVideoAd != null) {
                mRewardAd.setValue(mmRewardVideoAd);
                ShowRewardAd();
            } else {
                //代码执行到此处，表示广告拉取异常，请稍后重试。
                mRewardAdError.setValue(new MMAdError(-100));
                Log.d(TAG, "onRewardVideoAdLoadError() 激励广告请求失败!" + mRewardAdError);
                DelayShowRewardText(false);
                Toast.makeText(UnityPlayerActivity.this.getApplicationContext(), "广告播放失败,请稍后重试！", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onRewardVideoAdLoadError(MMAdError mmAdError) {
            //广告加载异常触发
            mRewardAdError.setValue(mmAdError);
            Log.d(TAG, String.format("onRewardVideoAdLoadError() 激励广告请求失败! error.Message = {%s}", mmAdError.errorMessage));
            DelayShowRewardText(false);
        }
    };

    /**
     * Relies on mRewardAd holding a value, which onRewardVideoAdLoaded sets just before calling
     * this.
     */
    private void ShowRewardAd() {
        mRewardAd.getValue().showAd(UnityPlayerActivity.this);
        mRewardAd.getValue().setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
            @Override
            public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                //激励视频广告展示。
                mRewardAd.setValue(null);
                // With the value cleared, DestroyRewardAd later finds nothing to destroy for a
                // video that was shown.
                Log.d(TAG, "onAdShown() 激励广告展示中...");
            }

            @Override
            public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
                //广告点击触发。
                Log.d(TAG, "onAdShown() 激励广告被点击...");
            }

            @Override
            public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                //激励视频广告播放异常。
                Log.e(TAG, String.format("onAdShown() 激励广告展示异常!error.Message = {%s}", mmAdError.errorMessage));
            }

            @Override
            public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                //激励视频广告播放完成。
                Log.d(TAG, "onAdShown() 激励广告展示完成...");

                // Completion blocks the Limit-gated native entry points, and the posted task opens
                // them again after 32000 ms.
                Limit = false;
                new Handler(Looper.getMainLooper()).postDelayed(()-> Limit = true, 32000);

            }

            @Override
            public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                //激励视频广告关闭。
                Log.d(TAG, "onAdShown() 激励广告关闭...");

            }

            @Override
            public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                //广告播放获取奖励
                Log.d(TAG, "onAdShown() 激励广告成功获取奖励！");
                // The reward key picks the Unity object that gets Call_back: '50' goes to
                // AdsInitialize, 'Rifle' and 'Sniper' to objects of the same name, and any other
                // key sends nothing to Unity.
                if (rewardIndex.equals("50")) {
                    UnityPlayer.UnitySendMessage("AdsInitialize", "Call_back", "");
                } else if (rewardIndex.equals("Rifle")) {
                    Log.e(TAG, "onAdReward: " + rewardIndex);
                    UnityPlayer.UnitySendMessage("Rifle", "Call_back", "");
                } else if (rewardIndex.equals("Sniper")) {
                    Log.e(TAG, "onAdReward: " + rewardIndex);
                    UnityPlayer.UnitySendMessage("Sniper", "Call_back", "");
                }
                DelayShowRewardText(false);
            }

            @Override
            public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                //广告跳过。
                Log.d(TAG, "onAdShown() 激励广告展示跳过...");
            }
        });
    }


    /**
     * Destroys only a loaded video that was never shown, since onAdShown sets the held value to
     * null; the loaders are left alone.
     */
    protected void DestroyRewardAd() {
        if (mRewardAd != null) {
            MMRewardVideoAd ad = mRewardAd.getValue();
            if (ad != null) {
                ad.destroy();
            }
        }
    }


    /**
     * 插屏广告展示时间间隔显示
     */
    public void ADShowChaping_IntervalTime() {
        Log.d(TAG, "ADShowChaping_IntervalTime()");
        // The time is read on the calling thread before the move to the UI thread, so the gap is
        // measured from the moment of the request.
        CurrentTime_Chaping = System.currentTimeMillis();
        act.runOnUiThread(new Runnable() {
            public void run() {
                // Same whole-seconds gap as the native check, with a threshold of 35.
                long a = GetTimes(CurrentTime_Chaping);
                long b = GetTimes(LastTime_Chaping);
                long c = a - b;
                if (c > 0) {
                    // First call: LastTime_Chaping is 0, so b is 0 and any current time passes;
                    // later, a=1000 and b=960 give 40, which is above 35 and loads.
                    if (c> intervalTime_Chaping) LoadChapingAd();
                    else Log.d(TAG, "还没到达插屏间隔时长，无法播放插屏... = " + c);
                } else if (a == b) return;
                else {
                    // When the last show is later than now, 60 is added to the negative gap: a=100
                    // and b=110 give 50, which passes the 35-second test.
                    if (a + 60 - b > intervalTime_Chaping) LoadChapingAd();
                    else Log.d(TAG, "还没到达插屏间隔时长，无法播放插屏... = " + c);
                }
            }
        });
    }


    /**
     * The first call loads without the interval test; from the second call on,
     * ADShowChaping_IntervalTime decides.
     */
    public void ADShowChaPing() {
        Log.d(TAG, "ADShowChaPing() 播放插屏广告！");
        act.runOnUiThread(() -> {
            if (isFirst_Cp) { isFirst_Cp = false; LoadChapingAd();}
            else ADShowChaping_IntervalTime();
         });
    }

    /**
     * 加载插屏广告
     */
    private void LoadChapingAd() {

        Log.d(TAG, "LoadChapingAd() 加载插屏广告...");
        // Releases any earlier interstitial that was never shown before new holders and loaders
        // replace the old references.
        DestroyChaping();
        mChapingAd = new MutableLiveData<>();
        mChapingAdError = new MutableLiveData<>();
        // With IsHorizontal true, the 'Hor' object uses CHAPING_HOR_ID; only that object is
        // initialised and used to load, the other is only constructed.
        mHorFullScreenInterstitialAd = new MMAdFullScreenInterstitial(this, IsHorizontal ? CHAPING_HOR_ID : CHAPING_VER_ID);
        mVerFullScreenInterstitialAd = new MMAdFullScreenInterstitial(this, IsHorizontal ? CHAPING_VER_ID : CHAPING_HOR_ID);
        mHorFullScreenInterstitialAd.onCreate();
        RequestChapingAd();
    }

    private void RequestChapingAd() {
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1080;
        adConfig.imageWidth = 1920;
        adConfig.viewWidth = 1920;
        adConfig.viewHeight = 1080;
        adConfig.setInsertActivity(this);
        mHorFullScreenInterstitialAd.load(adConfig, mFullScreenInterstitialAdListener);
    }

    /**
     * A loaded interstitial is shown at once; a null result or a load error is only recorded, with
     * no retry.
     */
    private MMAdFullScreenInterstitial.FullScreenInterstitialAdListener mFullScreenInterstitialAdListener = new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
        @Override
        public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
            if (mmFullScreenInterstitialAd == null) {
                //代码执行到此处，表示广告拉取异常，请稍后重试。
                mChapingAdError.setValue(new MMAdError(-100));
            } else {
                mChapingAd.setValue(mmFullScreenInterstitialAd);
                ShowChapingAd();
            }
        }

        @Override
        public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
            //广告加载异常触发
            mChapingAdError.setValue(mmAdError);
            Log.e(TAG, String.format("onFullScreenInterstitialAdLoadError() 插屏广告加载异常! error.Message = {%s} ", mmAdError.errorMessage));
        }
    };

    private void ShowChapingAd() {

        Log.d(TAG, "ShowChapingAd() 展示插屏广告...");
        // The interval clock starts when showing is attempted, before the SDK reports onAdShown,
        // so a render failure still counts as a show for the 35-second gap.
        LastTime_Chaping = System.currentTimeMillis();

        mChapingAd.getValue().setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
            @Override
            public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                //全屏插屏广告展示中。
                mChapingAd.setValue(null);
                Log.d(TAG, "onAdShown() 插屏广告展示中...");
            }

            @Override
            public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                //广告点击触发
                Log.d(TAG, "onAdClicked() 插屏广告被点击...");
            }

            @Override
            public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                //视频播放完成
                Log.d(TAG, "onAdVideoComplete() 插屏广告展示完毕...");
            }

            @Override
            public void onAdClosed(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                //广告关闭
                Log.d(TAG, "onAdClosed() 插屏广告已关闭...");
            } @Override
            public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                //视频跳过
                Log.d(TAG, "onAdVideoSkipped() 插屏广告展示跳过...");
            }

            @Override
            public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int code, String message) {
                //插屏广告渲染失败。此次广告无法播放
                Log.e(TAG, String.format("onAdRenderFail() 插屏广告展示异常! error = {%s} , code = {%d}", message, code));
            }
        });
        mChapingAd.getValue().showAd(UnityPlayerActivity.this);
    }

    /**
     * Only an interstitial not yet shown is destroyed, because onAdShown sets the value to null.
     */
    private void DestroyChaping() {
        Log.d(TAG, "DestroyChaping() 插屏广告已销毁...");
        if (mChapingAd != null && mChapingAd.getValue() != null) {
            mChapingAd.getValue().onDestroy();
        }
    }


    public void ADShowNative_IntervalTime() {
            Log.d(TAG, "ADShowNative_IntervalTime()");
            // Read before the move to the UI thread; LastTime stays 0 until a native ad first
            // shows, so the first request always passes the check.
            CurrentTime = System.currentTimeMillis();
                act.runOnUiThread(new Runnable() {
                    public void run() {
                        // The ad loads once more than intervalTime (32) whole seconds have passed.
                        // A request within the same second returns without loading or logging.
                        long a = GetTimes(CurrentTime);
                        long b = GetTimes(LastTime);
                        long c = a - b;
                        if (c > 0) {
                            if (c > intervalTime) LoadNativeAd();
                            else Log.d(TAG, "时间间隔不够=" + c);
                        } else if (a == b) return;
                        else {
                            // Negative-gap case: a=100 and b=110 give c=50, which is above 32 and
                            // loads.
                            c = a + 60 - b;
                            if (c > intervalTime) LoadNativeAd();
                            else Log.d(TAG, "时间间隔不够=" + c);
                        }
                    }
                });
            }


    /**
     * Returns the timestamp in whole seconds, so both interval checks measure the elapsed time.
     */
    private long GetTimes(long time) {
        // Integer division truncates: 59999 ms and 59000 ms both give 59, so gaps under a second
        // count as zero.
        return time / 1000;
    }


    /**
     * Applies only the interval check and ignores both isClick and Limit.
     */
    public void ADShowNative() {
        Log.d(TAG, "ADShowNative() 播放原生广告！");
        act.runOnUiThread(() -> {
                            ADShowNative_IntervalTime();
        });
    }

    /**
     * 延迟5秒预加载原生广告,加载失败时重新延迟预加载
     */
    final void DelayPreloadNativeAd() {
        Log.d(TAG, "DelayPreloadNativeAd() 延迟预加载原生广告...");
        // Each attempt waits 5000 ms; an empty result or a load error calls this method again, so
        // failures repeat every 5 seconds until a load succeeds.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            mNativeAd = new MutableLiveData<>();
            mNativeAdError = new MutableLiveData<>();
            // templateIdList.get(idIndex) gives the same template ID that LoadNativeAd uses for a
            // direct request.
            mAdTemplate = new MMAdTemplate(this, templateIdList.get(idIndex));
            //配置广告容器
            mNativeAdContainer = (FrameLayout) this.getLayoutInflater().inflate(R.layout.ad_native_layout, null);
            mAdTemplate.onCreate();

            MMAdConfig adConfig = new MMAdConfig();
            adConfig.imageHeight = native_height;
            adConfig.imageWidth = native_width;
            // Same padding as RequestNativeAd: adSizeList index 2, 100 pixels on every side.
            mSize = adSizeList.get(NATIVE_PADDING_INDEX);
            mNativeAdContainer.setPadding(mSize, mSize, mSize, mSize);
            adConfig.setTemplateContainer(mNativeAdContainer);

            mAdTemplate.load(adConfig, new MMAdTemplate.TemplateAdListener() {
                @Override
                public void onTemplateAdLoaded(List<MMTemplateAd> list) {

                    if (list != null && list.size() > 0) {
                        mNativeAd.setValue(list.get(0));
                        // Only this flag marks the preload as ready; the ad itself waits in
                        // mNativeAd until LoadNativeAd shows it.
                        isPreloadNative = true;
                    } else {
                        //代码执行到此处，表示广告拉取异常，请稍后重试。
                        mNativeAdError.setValue(new MMAdError(-100));
                        Log.e(TAG, "onTemplateAdLoaded() 原生广告加载异常!");
                        DelayPreloadNativeAd();
                    }
                }

                @Override
                public void onTemplateAdLoadError(MMAdError mmAdError) {
                    mNativeAdError.setValue(mmAdError);
                    Log.e(TAG, String.format("onTemplateAdLoadError() 原生广告加载异常! error.Message = {%s}", mmAdError.errorMessage));
                    DelayPreloadNativeAd();
                }
            });
        }, 5000);
    }



    /**
     * 加载原生广告
     */
    private void LoadNativeAd() {

        //如果存在预先加载的原生广告，则可切换展示。反之，进行加载展示。
        if (isPreloadNative) {
            Log.d(TAG, "因为已经提前预加载，存在原生广告对象，所以直接展示原生广告!");
            // A preloaded ad is shown once; the next show loads anew unless a preload came since.
            isPreloadNative = false;
            ShowNativeAd();
        } else {
            Log.d(TAG, "因为不存在原生广告对象，所以需要加载原生广告!");
            // Without a preload, the old ad and container are torn down first, so ShowNativeAd
            // gets a container that has no parent.
            DestroyNativeAd();
            mNativeAd = new MutableLiveData<>();
            mNativeAdError = new MutableLiveData<>();
            mAdTemplate = new MMAdTemplate(this, templateIdList.get(idIndex));
            //配置广告容器
            mNativeAdContainer = (FrameLayout) this.getLayoutInflater().inflate(R.layout.ad_native_layout, null);
            mAdTemplate.onCreate();
            RequestNativeAd();
        }
    }


    /**
     * Unlike the preload, a successful load is shown at once, and a load error here is not
     * retried.
     */
    private void RequestNativeAd() {
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.imageHeight = native_height;
        adConfig.imageWidth = native_width;
        mSize = adSizeList.get(NATIVE_PADDING_INDEX);
        mNativeAdContainer.setPadding(mSize, mSize, mSize, mSize);
        adConfig.setTemplateContainer(mNativeAdContainer);
        mAdTemplate.load(adConfig, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> list) {
                //广告数据源加载成功回调
                if (list != null && list.size() > 0) {
                    mNativeAd.setValue(list.get(0));
                    ShowNativeAd();
                } else {
                    //代码执行到此处，表示广告拉取异常，请稍后重试。
                    mNativeAdError.setValue(new MMAdError(-100));
                    Log.e(TAG, "onTemplateAdLoaded() 原生广告加载异常!");
                    // When the native request returns no ad, an interstitial is tried instead,
                    // still subject to its own 35-second check.
                    ADShowChaping_IntervalTime();
                }
            }

            @Override
            public void onTemplateAdLoadError(MMAdError mmAdError) {
                //广告加载异常触发。
                mNativeAdError.setValue(mmAdError);
                // A load error, unlike an empty result, triggers no interstitial fallback.
                Log.e(TAG, String.format("onTemplateAdLoadError() 原生广告加载异常! error.Message = {%s}", mmAdError.errorMessage));
            }
        });
    }

    /**
     * Relies on mNativeAd holding a value and on the container having no parent; both hold after a
     * fresh request or a preload that has not yet been shown.
     */
    private void ShowNativeAd() {
        // LastTime is stamped here and again on dismissal, so the 32-second gap counts from
        // whichever happened last.
        LastTime = System.currentTimeMillis();
        // The container is laid out centred at 1280 by 1080, matching the image size asked of the
        // template.
        params_native = new FrameLayout.LayoutParams(native_width, native_height);
        params_native.gravity = Gravity.CENTER;
        addContentView(mNativeAdContainer, params_native);

        mNativeAd.getValue().showAd(new MMTemplateAd.TemplateAdInteractionListener() {
            @Override
            public void onAdLoaded() {
                //广告控件是否加载完成回调
                Log.d(TAG, "onAdLoaded() 原生广告加载完毕...");
            }

            @Override
            public void onAdRenderFailed() {
                //模板广告渲染失败
                Log.e(TAG, "onAdRenderFailed() 原生广告展示失败!");
            }

            @Override
            public void onError(MMAdError mmAdError) {
                //广告播放异常
                Log.e(TAG, String.format("onAdLoaded() 原生广告展示异常! error.Message={%s}", mmAdError.errorMessage));
            }

            @Override
            public void onAdShow() {
                //广告曝光。
                mNativeAd.setValue(null);
                Log.d(TAG, "onAdShow() 原生广告展示...");
            }

            @Override
            public void onAdClicked() {
                //广告点击触发
                Log.d(TAG, "onAdClicked() 原生广告被点击...");
            }

            @Override
            public void onAdDismissed() {
                //广告解除
                LastTime= System.currentTimeMillis();
                Log.d(TAG, "onAdDismissed() 原生广告解除...");
                isPreloadNative = false;
                DelayPreloadNativeAd();
            }
        });
    }

    /**
     * Acts only while a holder exists: it destroys an ad not yet shown, empties and detaches the
     * container, and drops the holder so the next request starts fresh.
     */
    private void DestroyNativeAd() {
        if (mNativeAd != null) {
            if (mNativeAd.getValue() != null) mNativeAd.getValue().destroy();
            mNativeAd = null;
            if (mNativeAdContainer != null) {
                mNativeAdContainer.removeAllViews();
                ViewGroup parent = (ViewGroup) mNativeAdContainer.getParent();
                if (parent != null) {
                    parent.removeView(mNativeAdContainer);
                }
            }
        }
    }


    private void DelayShowRewardText(boolean canPlay) {
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // Without setIntent, getIntent would keep returning the intent that first started the
        // activity, so the 'unity' extra would be stale.
        setIntent(intent);
    }


    @Override
    protected void onDestroy() {
        // The player is torn down before the framework's own destroy runs.
        mUnityPlayer.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unity pauses after the framework has paused, and analytics record the pause as well.
        mUnityPlayer.pause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mUnityPlayer.resume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mUnityPlayer.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mUnityPlayer.stop();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the critical running level is forwarded to Unity; other trim levels reach just the
        // framework.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Multi-character key events go straight to Unity; all others take normal dispatch, which
        // ends in onKeyDown and onKeyUp below.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    // 针对返回键进行拦截
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the platform exit flow instead of finishing the activity. Other key-down
        // events go to Unity, as onKeyUp forwards every key-up.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ADShowQuit();
            return true;
        } else {
            return mUnityPlayer.injectEvent(event);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch and generic motion events that no view consumed are handed to Unity.
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }
}
