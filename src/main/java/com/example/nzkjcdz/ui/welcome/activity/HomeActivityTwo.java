/*
 * Hosts the app's main tab screen: a pager of fragments that cannot be swiped and is switched by
 * four tab buttons, plus two floating views. One floating view opens the charging page and the
 * other shows an appointment countdown. At startup it restores a saved token and sends version,
 * appointment and charging-status requests through BasePresenter, handling the replies in
 * resultSucess by the request code each call passes. Replies and EventBus events change the UI by
 * sending numbered messages to two Handlers. A newer server version leads to an update dialog, a
 * storage-permission check, an OkHttp download into app storage and a signature check before the
 * system installer starts.
 */
package com.example.nzkjcdz.ui.welcome.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.app.hubert.guide.util.ScreenUtils;
import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.StatusBarUtil;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.constant.RequestURLTwo;
import com.example.nzkjcdz.mvp.presenter.BasePresenter;
import com.example.nzkjcdz.mvp.view.BaseView;
import com.example.nzkjcdz.ui.bespeak.activity.BespeakDetailsActivity;
import com.example.nzkjcdz.ui.bespeak.bean.JsonOneAppintment;
import com.example.nzkjcdz.ui.home.activity.LoginActivity;
import com.example.nzkjcdz.ui.home.activity.SonnyJackDragView;
import com.example.nzkjcdz.ui.home.bean.jsonToken;
import com.example.nzkjcdz.ui.home.event.IsCharing;
import com.example.nzkjcdz.ui.home.event.LoginEvent;
import com.example.nzkjcdz.ui.home.event.Switch;
import com.example.nzkjcdz.ui.home.fragment.HomePageFragment;
import com.example.nzkjcdz.ui.home.fragment.MyFragmentThree;
import com.example.nzkjcdz.ui.home.util.DisplayUtils;
import com.example.nzkjcdz.ui.money.activity.PayActivity;
import com.example.nzkjcdz.ui.personal.bean.JsonUpdateVersion;
import com.example.nzkjcdz.ui.personal.event.RefreshMyEvent;
import com.example.nzkjcdz.ui.scan.activity.ChargeActivity;
import com.example.nzkjcdz.ui.scan.activity.ScanActivity;
import com.example.nzkjcdz.ui.scan.bean.JsonquerMemberStatus;
import com.example.nzkjcdz.ui.service.fragment.ServiceFragment;
import com.example.nzkjcdz.ui.site.fragment.SiteListThreeFragment;
import com.example.nzkjcdz.ui.welcome.bean.JsongetMemberBalanceBill;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.EasyPermissions;
import com.example.nzkjcdz.utils.SPUtils;
import com.example.nzkjcdz.utils.SystemBarTintManager;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.HorizontalProgressBarWithNumber;
import com.example.nzkjcdz.view.NoScrollViewPager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.youth.banner.Banner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements BaseView so BasePresenter can report results back through resultSucess and
 * resultFailure, and acts as the click listener for the tab buttons and the scan icon.
 */
public class HomeActivityTwo extends AppCompatActivity implements View.OnClickListener, BaseView {

    /**
     * Tab containers; each shares a click case with the matching radio button, so tapping either
     * one switches to the same page.
     */
    private LinearLayout ll_home, ll_service, ll_community, ll_personal;
    private RadioGroup radioGroup;
    /**
     * initFragment and onSwitchEvent check one of these and explicitly uncheck the other three
     * each time.
     */
    private RadioButton rb_home, rb_service, rb_community, rb_personal;
    /**
     * Paging is turned off in initView, so pages change only through setCurrentItem from the tab
     * handlers and onSwitchEvent.
     */
    private NoScrollViewPager viewPager;
    //判断当前是否处于充电状态
    private boolean isCharg = true;
    /**
     * Fragments are created with the activity and added to arrayList in initView; siteListFragment
     * gets arguments and is added only when RequestURL.isZH is false.
     */
    private HomePageFragment homePageFragment = new HomePageFragment();
    private SiteListThreeFragment siteListFragment = new SiteListThreeFragment();
    private MyFragmentThree myFragmentThree = new MyFragmentThree();
    private Banner banner_notice;
    /**
     * Backing list handed to MyFragmentPagerAdapter; insertion order defines pager positions:
     * home, then service or site list, then my page.
     */
    private List<Fragment> arrayList = new ArrayList<>();
    private ImageView iv_scan;
    /**
     * Countdown for an ongoing appointment; replaced each time handlers gets message 3, and
     * cancelled in onDestroy.
     */
    private MyCountDownTimer mTimer;
    private SonnyJackDragView mSonnyJackDragView;
    // 这里用一个TextView来显示计时器
    private TextView textView;

    // 充电中悬浮按钮
    private ImageView imageView;

    /**
     * Raw JSON of the last member-status reply (request code 5); the charging ball's click handler
     * parses it again to build the ChargeActivity extras, and does nothing while it is null.
     */
    private String ChargindJson;

    /**
     * Status string of the loaded appointment; empty means none is loaded, and the countdown view
     * then ignores taps.
     */
    private String appointStatusEnum = "";
    /**
     * Appointment bill id, sent to BespeakDetailsActivity as a string.
     */
    private int id;
    /**
     * Value in seconds: handler message 3 multiplies it by 1000 for the timer and compares it with
     * 300.
     */
    private int AppointDuration;//预约时间

    /**
     * Built with this activity as both context and view; the request methods below pass request
     * codes 1 (bills), 2 (version), 3 (appointment), 4 (token) and 5 (member status), which
     * resultSucess switches on.
     */
    private BasePresenter basePresenter = new BasePresenter(this, this);

    /**
     * Tab icons chosen in initView by the app-name resource; they need explicit bounds because
     * setCompoundDrawables draws them with the bounds as set.
     */
    private Drawable drawableHome;
    private Drawable drawableService;
    private Drawable drawableCommunity;
    private Drawable drawableMy;

    /**
     * Created anew for each download.
     */
    private OkHttpClient okHttpClient;
    /**
     * URL of the offered update, kept so onRequestPermissionsResult can start the download once
     * storage permission is granted; cleared after that.
     */
    private String downloadUrl;
    /**
     * The install button and the progress bar belong to the download dialog built by downloadAPK;
     * the button stays hidden until mHandler gets message 3.
     */
    private Button bt_install;
    /**
     * Request code that ties the storage-permission request in showUpdateVersion to its callback.
     */
    private final int RC_WRITE_EXTERNAL_STORAGE = 111;
    /**
     * Fourth dot-separated version segment of the server version and of the installed app, or 0
     * when absent; compared only when the first three segments are equal.
     */
    private int son_version;
    private int son_versionName;
    private HorizontalProgressBarWithNumber withNumber;
    private String version;
    private String version_two;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this runs before
        // super.onCreate and setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setStatusBarTransparent();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_main);

        // initView registers with EventBus and builds the floating views before any reply can
        // arrive; the version request is sent afterwards.
        initView();
        updateVersionTwo();
    }

    /**
     * Asks for fine and coarse location only when they aren't both granted and either the stored
     * flag is empty or the system says a rationale should be shown. In those cases an explanation
     * dialog appears, and the actual request, with request code 0, is sent when the dialog is
     * dismissed.
     */
    private void requestLocationPermission() {
        // 一次性申请所有权限
        final String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

        if (!EasyPermissions.hasPermissions(this, perms)) {
            if (TextUtils.isEmpty(SPUtils.getSharedStringData(this, "hasBeenRequestLocation"))
                    || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                //首次申请或需要向用户解释时，先弹出说明对话框
                DialogUtils dialogUtils = new DialogUtils();
                Dialog dialog = dialogUtils.showDialog(HomeActivityTwo.this, "定位权限申请", "定位信息将用于展示身边的站点及与站点的距离等服务，主要采集IMEI、IMSI、设备MAC地址", "好的", null);
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Runs on dismissal, so the system prompt follows the explanation however
                        // the dialog is closed.
                        ActivityCompat.requestPermissions(HomeActivityTwo.this, perms, 0);
                    }
                });
                dialog.show();

                //保存已经请求过定位权限的标识

                SPUtils.setSharedStringData(this, "hasBeenRequestLocation", "111");
            }
        }
    }

    /**
     * Requests the member's balance bills with request code 1 and no body parameters, sending the
     * current token; resultSucess calls showDialogs when the bill list is non-empty.
     */
    private void getMemberBalanceBill() {
        String getMemberBalanceBill = "http://" + RequestURLTwo.new_Url + ":" + RequestURLTwo.new_Port + RequestURLTwo.API + RequestURLTwo.getMemberBalanceBill;
        HashMap<String, Object> paramsMap = new HashMap<>();
        basePresenter.postRequesttoHead(this, getMemberBalanceBill, false, paramsMap, App.getInstance().getToken() + "", 1);
    }

    /**
     * Shows the unpaid-orders dialog with the bill count, e.g. 3 bills gives 您有3笔订单未支付; the
     * confirm button opens PayActivity and the cancel button does nothing.
     */
    private void showDialogs(int billsize) {

        DialogUtils dialogUtils = new DialogUtils();
        dialogUtils.unpaidDialog(this, "您有" + billsize + "笔订单未支付", "需要您充值支付才能继续使用充电服务", "去充值", "稍后再说");
        dialogUtils.setListener(new DialogUtils.OnDialogClickListener() {
            @Override
            public void onSave() {
                // 跳转充值页面
                startActivity(new Intent(App.getInstance(), PayActivity.class));
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Asks the server for the latest version with request code 2, for version type 1 and this
     * seller; the reply goes to checkVersion.
     */
    private void updateVersionTwo() {
        String updateVersion = "http://" + RequestURLTwo.new_Url + ":" + RequestURLTwo.new_Port + RequestURLTwo.API + RequestURLTwo.getAppVersion;
        Map<String, Object> map = new HashMap<>();
        map.put("appVersionType", "1");
        //商家标识
        map.put("sellerId", RequestURLTwo.sellerId);
        basePresenter.postRequest(this, updateVersion, false, map, 2);
    }

    /**
     * Offers the update when the server version is newer than the installed versionName. The first
     * three dot-separated parts are compared as numbers, with missing parts counting as 0; only
     * when all three tie does the fourth part decide.
     */
    private void checkVersion(String json) {
        Gson gson = new Gson();
        JsonUpdateVersion jsonUpdateVersion = gson.fromJson(json.trim().toString(), new TypeToken<JsonUpdateVersion>() {
        }.getType());
        // Any nonzero reply code leaves the screen unchanged.
        if (jsonUpdateVersion.getCode() == 0) {
            String[] serverParts = jsonUpdateVersion.getData().getVersion().split("\\.");
            Utils.out("version", jsonUpdateVersion.getData().getVersion());

            if (serverParts.length > 3) {
                son_version = Integer.parseInt(serverParts[3]);
            } else {
                son_version = 0;
            }
            // Both start at 0, so the comparison loop below always runs at least once.
            int serverPart = 0;
            // 应用的包名
            String packageName = getPackageName();
            String versionName = null;
            try {
                PackageManager packageManager = getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                versionName = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Installed versionName is split the same way as the server version.
            String[] localParts = versionName.split("\\.");
            if (localParts.length > 3) {
                son_versionName = Integer.parseInt(localParts[3]);
            } else {
                son_versionName = 0;
            }

            int localPart = 0;
            //主版本(前三段)逐段按数值比较, 停在第一处不同
            for (int i = 0; i < 3 && serverPart == localPart; i++) {
                serverPart = i < serverParts.length ? Integer.parseInt(serverParts[i]) : 0;
                localPart = i < localParts.length ? Integer.parseInt(localParts[i]) : 0;
            }
            // Dialogs must be created on the UI thread, so the call is posted there.
            if (serverPart > localPart) {
                this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showUpdateVersion(jsonUpdateVersion.getData().getVersion(), jsonUpdateVersion.getData().isToupdate(), jsonUpdateVersion.getData().getDepict(), jsonUpdateVersion.getData().getUrl());
                    }
                });
            } else {
                // Main parts equal: only a larger fourth segment on the server shows the dialog; a
                // lower or equal one does nothing.
                if (serverPart == localPart) {
                    if (son_version > son_versionName) {
                        this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showUpdateVersion(jsonUpdateVersion.getData().getVersion(), jsonUpdateVersion.getData().isToupdate(), jsonUpdateVersion.getData().getDepict(), jsonUpdateVersion.getData().getUrl());
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Does nothing for an empty URL. Otherwise it remembers the URL and shows the update dialog on
     * the UI thread, using a default description when depict is null; when isAuto is true, the
     * cancel label is passed as null.
     */
    private void showUpdateVersion(String version, boolean isAuto, final String depict, final String url) {
        if (TextUtils.isEmpty(url)) return;
        downloadUrl = url;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtils dialogUtils = new DialogUtils();
                String depict_txt = depict == null ? "修复已知bug" : depict;
                dialogUtils.showUpdateVersion(HomeActivityTwo.this, "" + version, depict_txt, "立即更新", isAuto ? null : "取消");
                dialogUtils.setListener(new DialogUtils.OnDialogClickListener() {
                    @Override
                    public void onSave() {
                        // If write-storage permission is already held, the download starts right
                        // away; otherwise the request is sent and onRequestPermissionsResult
                        // resumes the download with the saved downloadUrl.
                        String[] storagePerms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        if (EasyPermissions.hasPermissions(App.getInstance(), storagePerms)) {
                            downloadAPK(url);
                        } else {
                            EasyPermissions.requestPermissions(HomeActivityTwo.this, "应用更新需要读写SDCard的权限", RC_WRITE_EXTERNAL_STORAGE, storagePerms);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts the download only for this activity's storage request, when the first permission
        // is the storage one, it was granted and a URL is waiting; clearing downloadUrl afterwards
        // keeps a later callback from downloading again.
        if (requestCode == RC_WRITE_EXTERNAL_STORAGE && permissions.length > 0 && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED && !TextUtils.isEmpty(downloadUrl)) {
            downloadAPK(downloadUrl);
            downloadUrl = null;
        }
    }

    /**
     * Downloads the APK with OkHttp into nzkj.apk in the app's private files directory, showing a
     * dialog whose progress bar follows the bytes read. An empty URL or a network failure sends
     * message 2, an error while reading or writing sends 1, and success sends 3 and then calls
     * installApk directly; the dialog's install button calls it again on demand.
     */
    private void downloadAPK(final String url) {
        if (TextUtils.isEmpty(url)) {
            mHandler.sendEmptyMessage(2);
            return;
        }

        okHttpClient = new OkHttpClient();
        // The file name is the same each time, so a new download overwrites the previous file.
        final File file = new File(getFilesDir(), "nzkj.apk");

        DialogUtils dialogUtils = new DialogUtils();
        View dialogView = dialogUtils.showUpdateDialog(HomeActivityTwo.this);
        withNumber = (HorizontalProgressBarWithNumber) dialogView.findViewById(R.id.horizontalProgressBar);
        bt_install = (Button) dialogView.findViewById(R.id.bt_install);
        //设置最大进度
        withNumber.setMax(100);

        bt_install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                installApk(file);
            }
        });

        Request request = new Request.Builder().url(url).build();
        Call call = okHttpClient.newCall(request);
        // enqueue runs the callbacks on OkHttp worker threads; results reach the UI through
        // mHandler messages.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    // Total length from the response, used as the divisor for the percentage.
                    long total = response.body().contentLength();
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Percentage of bytes written so far, cut to an int: 1,000,000 of
                        // 4,000,000 bytes gives 25.
                        int progress = (int) (sum * 1.0f / total * 100);

                        Utils.out("下载进度", progress + "");
                        withNumber.setProgress(progress);
                    }
                    fos.flush();
                    //下载完成
                    mHandler.sendEmptyMessage(3);
                    // Installation starts right after the message is queued; installApk checks the
                    // signature first.
                    installApk(file);
                } catch (Exception e) {
                    mHandler.sendEmptyMessage(1);
                } finally {
                    // The two streams are closed separately, so an error closing one still lets
                    // the other close; close errors are ignored.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    /**
     * Created on the thread that builds the activity, so download results sent from OkHttp threads
     * are handled there. Codes: 1 is a read or verify error, 2 is a missing URL or no connection,
     * and 3 means the download finished, which shows the install button.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    showToast("下载出错,请确保网络正常!");
                    break;
                case 2:
                    showToast("下载失败,无法连接到网络!");
                    break;
                case 3:
                    if (bt_install != null) {
                        bt_install.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };

    /**
     * Accepts the file only if it reads as an archive, declares this app's package name and
     * carries at least one signature whose set equals the installed app's. Sets are compared, so
     * signature order doesn't matter; a failed lookup returns false.
     */
    private boolean isSignedAsThisApp(File file) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !getPackageName().equals(archive.packageName) || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(archive.signatures)).equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * A file that fails the signature check sends message 1, which shows the download-error toast.
     * Otherwise the system installer is launched in a new task.
     */
    private void installApk(File file) {
        if (!isSignedAsThisApp(file)) {
            mHandler.sendEmptyMessage(1);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判读版本是否在7.0以上
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);//在AndroidManifest中的android:authorities值
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            //7.0以下安装器按路径读取: 文件在应用私有目录, 需放开读权限(其他应用仍不能改写)
            file.setReadable(true, false);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void initView() {
        // Registration happens before anything is posted below; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Both floating views must exist before handlers or events touch imageView and textView.
        GetBall();
        initAppointmentView();
        ll_home = findViewById(R.id.ll_home);
        ll_home.setOnClickListener(this);
        ll_service = findViewById(R.id.ll_service);
        ll_service.setOnClickListener(this);
        ll_community = findViewById(R.id.ll_community);
        ll_community.setOnClickListener(this);
        ll_personal = findViewById(R.id.ll_personal);
        ll_personal.setOnClickListener(this);
        viewPager = findViewById(R.id.viewPager);
        radioGroup = findViewById(R.id.radioGroup);
        rb_home = findViewById(R.id.rb_home);
        rb_home.setOnClickListener(this);
        rb_service = findViewById(R.id.rb_service);
        rb_service.setOnClickListener(this);
        rb_community = findViewById(R.id.rb_community);
        rb_community.setOnClickListener(this);
        rb_personal = findViewById(R.id.rb_personal);
        rb_personal.setOnClickListener(this);

        banner_notice = findViewById(R.id.banner_notice);
        iv_scan = findViewById(R.id.iv_scan);
        iv_scan.setOnClickListener(this);
        //设置禁止滑动
        viewPager.setPagingEnabled(false);

        //设置预加载四个fragment
        viewPager.setOffscreenPageLimit(4);

        // Pager positions follow insertion order: 0 is home, 1 is service or site list, 2 is my
        // page.
        arrayList.add(homePageFragment);

        // RequestURL.isZH picks the second page: a ServiceFragment labelled 服务, or the site list
        // labelled 找桩 with isMap set to false.
        if (RequestURL.isZH) {
            rb_service.setText("服务");
            arrayList.add(new ServiceFragment());
        } else {
            rb_service.setText("找桩");
            Bundle bundle = new Bundle();
            bundle.putBoolean("isMap", false);
            siteListFragment.setArguments(bundle);
            arrayList.add(siteListFragment);
        }

        arrayList.add(myFragmentThree);

        viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), arrayList));
        // A saved token is restored into App, RefreshMyEvent is posted and the ongoing appointment
        // is fetched.
        String token = SPUtils.getSharedStringData(App.getInstance(), "token");
        Utils.out("RefreshMyEvent---token", String.valueOf(!TextUtils.isEmpty(token)));
        if (!TextUtils.isEmpty(token)) {
            App.getInstance().setToken(token);
            EventBus.getDefault().post(new RefreshMyEvent(true));
            appointBallTwo();
        }
        // Selects the home tab, which also sends a charging-status request.
        initFragment(0);
        // The icon set and sizes depend on the app-name resource: one specific name gets the tm_
        // selectors and any other name the default ones, each with its own bounds in pixels.
        if ("武汉公交快充".equals(getResources().getString(R.string.tm_app_name))) {
            drawableHome = getResources().getDrawable(R.drawable.tm_navigation_home_bg_selector);
            drawableService = getResources().getDrawable(R.drawable.tm_navigation_service_bg_selector);
            drawableCommunity = getResources().getDrawable(R.drawable.tm_navigation_community_bg_selector);
            drawableMy = getResources().getDrawable(R.drawable.tm_navigation_my_bg_selector);
            drawableHome.setBounds(0, 0, 50, 50);// 设置图片大小
            rb_home.setCompoundDrawables(null, drawableHome, null, null);

            drawableService.setBounds(0, 0, 55, 55);// 设置图片大小
            rb_service.setCompoundDrawables(null, drawableService, null, null);

            drawableCommunity.setBounds(0, 0, 50, 50);// 设置图片大小
            rb_community.setCompoundDrawables(null, drawableCommunity, null, null);

            drawableMy.setBounds(0, 0, 60, 60);// 设置图片大小
            rb_personal.setCompoundDrawables(null, drawableMy, null, null);
        } else {
            drawableHome = getResources().getDrawable(R.drawable.navigation_home_bg_selector);
            drawableService = getResources().getDrawable(R.drawable.navigation_service_bg_selector);
            drawableCommunity = getResources().getDrawable(R.drawable.navigation_community_bg_selector);
            drawableMy = getResources().getDrawable(R.drawable.navigation_my_bg_selector);

            drawableHome.setBounds(0, 0, 70, 70);// 设置图片大小
            rb_home.setCompoundDrawables(null, drawableHome, null, null);

            drawableService.setBounds(0, 0, 80, 80);// 设置图片大小
            rb_service.setCompoundDrawables(null, drawableService, null, null);

            drawableCommunity.setBounds(0, 0, 55, 55);// 设置图片大小
            rb_community.setCompoundDrawables(null, drawableCommunity, null, null);

            drawableMy.setBounds(0, 0, 60, 60);// 设置图片大小
            rb_personal.setCompoundDrawables(null, drawableMy, null, null);
        }
    }

    /**
     * Requests the member's charging status with request code 5; resultSucess shows or hides the
     * charging ball from the reply. A null token is sent as the text null because of the string
     * concatenation.
     */
    private void getIsChargingTwo() {
        String checkOrderChargingUrl = "http://" + RequestURLTwo.new_Url + ":" + RequestURLTwo.new_Port + RequestURLTwo.API + RequestURLTwo.querMemberStatus;
        HashMap<String, Object> objectHashMap = new HashMap<>();
        basePresenter.postRequesttoHead(this, checkOrderChargingUrl, false, objectHashMap, App.getInstance().getToken() + "", 5);
    }

    /**
     * Requests a new token with request code 4, using the stored phone number, the seller number
     * and source type 1; called when a status or appointment reply has code 2. On success the
     * token is stored and LoginEvent is posted.
     */
    private void getToken() {
        String getTokenUrl = "http://" + RequestURLTwo.new_Url + ":" + RequestURLTwo.new_Port + RequestURLTwo.API + RequestURLTwo.getToken;
        Map<String, Object> map = new HashMap<>();
        map.put("phoneNo", SPUtils.getSharedStringData(this, "userName"));
        map.put("sellerNo", RequestURLTwo.sellerNo);
        map.put("sourceType", 1);
        basePresenter.postRequesttoHead(this, getTokenUrl, false, map, App.getInstance().getToken() + "", 4);
    }

    /**
     * Fetches the appointment bill with status JinXingZhong using request code 3; a valid reply
     * starts the countdown through handlers message 3.
     */
    private void appointBallTwo() {
        String getAppointBill = "http://" + RequestURLTwo.new_Url + ":" + RequestURLTwo.new_Port + RequestURLTwo.API + RequestURLTwo.getAppointBill;
        Map<String, Object> map = new HashMap<>();
        //进行中
        map.put("appointStatus", "JinXingZhong");
        basePresenter.postRequesttoHead(this, getAppointBill, false, map, App.getInstance().getToken() + "", 3);

    }

    /**
     * Builds the countdown TextView and its floating container at left 0, top 1000, size 180.
     * Tapping opens the appointment details only once an appointment status has been stored.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void initAppointmentView() {
        textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!appointStatusEnum.equals("")) {
                    Intent intent = new Intent(HomeActivityTwo.this, BespeakDetailsActivity.class);
                    intent.putExtra("appointBillId", id + "");
                    intent.putExtra("AppointStatusEnum", appointStatusEnum + "");
                    startActivity(intent);
                }
            }
        });

        mSonnyJackDragView = new SonnyJackDragView.Builder()
                .setActivity(this) // 传入当前的Activity
                .setDefaultLeft(0) // 左上角 x
                .setDefaultTop(1000) // 左上角 y
                .setNeedNearEdge(false) // 不靠近边缘
                .setSize(180)
                .setView(textView) // 悬浮显示的子view
                .build();

    }

    /**
     * Turns server replies and events into view changes on the activity's thread: 1 shows the
     * charging ball, 2 hides it, 3 restarts the appointment countdown, and 4 hides the countdown.
     */
    private Handler handlers = new Handler() {
        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // 正在充电，显示悬浮按钮
                imageView.setVisibility(View.VISIBLE);
            } else {
                if (msg.what == 2) {
                    if (imageView != null) {
                        imageView.setVisibility(View.GONE);
                    }

                } else if (msg.what == 3) {

                    // Cancelled first so that only one timer updates textView.
                    if (mTimer != null) {
                        mTimer.cancel();
                    }
                    // 进行计时
                    long duration = Long.parseLong(String.valueOf(AppointDuration)) * 1000;//毫秒
                    mTimer = new MyCountDownTimer(duration, 1000);
                    mTimer.start();
                    textView.setVisibility(View.VISIBLE);
                    // More than five minutes left starts with the green background; onTick
                    // switches to djs_bg once 300 seconds or fewer remain.
                    if (AppointDuration > 300) {
                        Drawable drawable = getResources().getDrawable(R.drawable.djs_green_bg);
                        textView.setBackground(drawable);
                    } else {
                        Drawable drawable = getResources().getDrawable(R.drawable.djs_bg);
                        textView.setBackground(drawable);
                    }

                } else if (msg.what == 4) {
                    if (textView != null) {
                        textView.setVisibility(View.GONE);
                    }
                }
            }
        }
    };

    /**
     * Checks the tab button for a position, unchecks the rest, moves the pager and refreshes what
     * that page depends on. Home always requests the charging status; the second and third tabs
     * request it only with a token, and the second otherwise posts RefreshMyEvent; position 3
     * posts RefreshMyEvent.
     */
    private void initFragment(int position) {
        switch (position) {
            case 0:
                rb_home.setChecked(true);
                rb_community.setChecked(false);
                rb_personal.setChecked(false);
                rb_service.setChecked(false);
                // 设置当前点击的Viewpager 选项卡
                viewPager.setCurrentItem(0);
                getIsChargingTwo();
                break;
            case 1:
                rb_service.setChecked(true);
                rb_community.setChecked(false);
                rb_personal.setChecked(false);
                rb_home.setChecked(false);
                viewPager.setCurrentItem(1);
                if (App.getInstance().getToken() != null) {
                    getIsChargingTwo();
                } else {
                    //刷新我的界面
                    EventBus.getDefault().post(new RefreshMyEvent(true));
                }
                break;
            case 2:
                rb_community.setChecked(true);
                rb_service.setChecked(false);
                rb_personal.setChecked(false);
                rb_home.setChecked(false);
                viewPager.setCurrentItem(2);
                if (App.getInstance().getToken() != null) {
                    // 查询是否正在充电
                    getIsChargingTwo();
                }
                break;
            case 3:
                rb_service.setChecked(false);
                rb_community.setChecked(false);
                rb_home.setChecked(false);
                rb_personal.setChecked(true);
                viewPager.setCurrentItem(3);
                EventBus.getDefault().post(new RefreshMyEvent(true));
                break;
        }

    }

    /**
     * Tabs and their containers share cases, so both switch pages; the fourth tab sets the status
     * bar to mainColor and the others to mainStartColor.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_home:
            case R.id.ll_home:
                initFragment(0);
                //设置状态栏颜色
                setStatusBarColor(this, R.color.mainStartColor);
                break;
            case R.id.rb_service:
            case R.id.ll_service:
                initFragment(1);
                setStatusBarColor(this, R.color.mainStartColor);
                break;
            case R.id.rb_community:
            case R.id.ll_community:
                initFragment(2);
                setStatusBarColor(this, R.color.mainStartColor);
                break;

            case R.id.ll_personal:
            case R.id.rb_personal:
                initFragment(3);
                setStatusBarColor(this, R.color.mainColor);
                break;

            case R.id.iv_scan:
                // Scanning requires a token; without one the login screen opens instead.
                if (App.getInstance().getToken() != null) {
                    Intent intent = new Intent(this, ScanActivity.class);
                    intent.putExtra("mark", "1");
                    startActivity(intent);
                } else {
                    startActivity(new Intent(App.getInstance(), LoginActivity.class));
                }
                break;

            default:
                break;
        }
    }

    /**
     * Parses each reply by its request code. 1: unpaid bills call showDialogs. 2: checkVersion
     * runs. 3: an ongoing appointment drives the countdown. 4: the new token is saved. 5: the
     * charging status shows or hides the ball. For codes 3 and 5, a reply code of 2 calls
     * getToken.
     */
    @Override
    public void resultSucess(int requestCode, String json) {
        Gson gson = new Gson();
        if (requestCode == 1) {
            JsongetMemberBalanceBill jsongetMemberBalanceBill = gson.fromJson(json.trim().toString(), new TypeToken<JsongetMemberBalanceBill>() {
            }.getType());
            if (jsongetMemberBalanceBill.getCode() == 0) {
                // A null or empty bill list shows no dialog.
                if (jsongetMemberBalanceBill.getData().getBills() != null && jsongetMemberBalanceBill.getData().getBills().size() != 0) {
                    showDialogs(jsongetMemberBalanceBill.getData().getBills().size());
                }
            }
        } else {
            if (requestCode == 2) {
                checkVersion(json);
            } else {
                if (requestCode == 3) {
                    if (json != null) {
                        JsonOneAppintment jsonOneAppintment = gson.fromJson(json.trim().toString(), new TypeToken<JsonOneAppintment>() {
                        }.getType());
                        if (jsonOneAppintment.getCode() == 0) {
                            if (jsonOneAppintment.getData().getAppointBillDto() != null) {
                                if (jsonOneAppintment.getData().isDataPresence()) {
                                    if (jsonOneAppintment.getCode() == 2) {
                                        //业务实际错误
                                        showToast("登录已过期,请重新登录");
                                    } else {
                                        // Only a positive duration stores the appointment and
                                        // starts the countdown; zero or less keeps the previous
                                        // state.
                                        if (jsonOneAppintment.getData().getAppointBillDto().getAppointDuration() > 0) {
                                            AppointDuration = jsonOneAppintment.getData().getAppointBillDto().getAppointDuration();
                                            id = jsonOneAppintment.getData().getAppointBillDto().getId();
                                            appointStatusEnum = jsonOneAppintment.getData().getAppointBillDto().getAppointStatus();
                                            Message message = new Message();
                                            message.what = 3;
                                            handlers.sendMessage(message);
                                        }
                                    }
                                } else {
                                    //当前查询不到相关预约信息
                                    if (textView != null) {
                                        textView.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } else if (jsonOneAppintment.getCode() == 40001) {
                            showToast(jsonOneAppintment.getMsg() + "");
                        } else if (jsonOneAppintment.getCode() == 2) { //未登录
                            getToken();
                        }
                    }
                } else if (requestCode == 4) {
                    if (!TextUtils.isEmpty(json)) {
                        jsonToken jsToken = gson.fromJson(json.trim().toString(), new TypeToken<jsonToken>() {
                        }.getType());
                        if (jsToken.getCode() == 0) {
                            // The token is kept both in memory and in shared preferences, so
                            // initView can restore it on the next launch.
                            App.getInstance().setToken(jsToken.getData());
                            SPUtils.setSharedStringData(App.getInstance(),"token", jsToken.getData()+"");
                            EventBus.getDefault().post(new LoginEvent(true));
                        }
                    }
                } else if (requestCode == 5) {
                    if (!TextUtils.isEmpty(json)) {
                        // Stored before parsing so that the charging ball's click reads the latest
                        // reply.
                        ChargindJson = json;
                        JsonquerMemberStatus jsonquerMemberStatus = gson.fromJson(json, JsonquerMemberStatus.class);
                        if (jsonquerMemberStatus.code == 0) {
                            // Statuses other than Free and Charging change nothing.
                            if (jsonquerMemberStatus.data.chargeStatus.equals("Free")) {
                                Utils.out("是否充电：", "没有充电");
                                Message message = new Message();
                                message.what = 2;
                                handlers.sendMessage(message);
                            } else if (jsonquerMemberStatus.data.chargeStatus.equals("Charging")) {
                                Message message = new Message();
                                message.what = 1;
                                handlers.sendMessage(message);
                            }
                        } else if (jsonquerMemberStatus.code == 2) { //未登录
                            getToken();
                        }
                    }
                }
            }
        }
    }

    /**
     * Failures of any request are ignored.
     */
    @Override
    public void resultFailure(int requestCode, String msg) {

    }

    /**
     * A Switch event with item 0 jumps to the second page and checks its tab, without the status
     * request that initFragment(1) would send; it runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchEvent(Switch event) {
        if (event.getItem().equals("0")) {
            rb_service.setChecked(true);
            rb_community.setChecked(false);
            rb_personal.setChecked(false);
            rb_home.setChecked(false);
            viewPager.setCurrentItem(1);
        }
    }


    /**
     * Builds the charging ball: a hidden ImageView in a floating container 90 dp square, placed
     * against the right edge and 240 dp above the bottom; handlers message 1 shows it.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void GetBall() {
        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_START);
        imageView.setImageResource(R.mipmap.details);
        imageView.setVisibility(View.GONE);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Parses the cached status reply again; only a Charging status opens
                // ChargeActivity, passing bus ids, pile numbers and gun numbers from billList as
                // parallel lists, plus the saved orderId.
                if (ChargindJson != null) {
                    Gson gson = new Gson();
                    JsonquerMemberStatus jsonquerMemberStatus = gson.fromJson(ChargindJson, JsonquerMemberStatus.class);
                    if (!TextUtils.isEmpty(jsonquerMemberStatus.data.chargeStatus)) {
                        if (jsonquerMemberStatus.data.chargeStatus.equals("Charging")) {
                            Intent intent_charge = new Intent(App.getInstance(), ChargeActivity.class);
                            ArrayList<String> busIdList = new ArrayList<>();
                            ArrayList<String> listpileNo = new ArrayList<>();
                            ArrayList<String> gunNoList = new ArrayList<>();
                            for (JsonquerMemberStatus.DataBean.BillRunBindInfoS billRunBindInfoS : jsonquerMemberStatus.data.billList) {
                                busIdList.add(billRunBindInfoS.busId);
                                listpileNo.add(billRunBindInfoS.pileNo);
                                gunNoList.add(billRunBindInfoS.gunNo);
                            }
                            String orderId = SPUtils.getSharedStringData(HomeActivityTwo.this, "orderId");
                            intent_charge.putStringArrayListExtra("busId", busIdList);
                            intent_charge.putStringArrayListExtra("pileno", listpileNo);
                            intent_charge.putStringArrayListExtra("gunno", gunNoList);
                            intent_charge.putExtra("orderId", orderId);
                            startActivity(intent_charge);
                        }
                    }
                }
            }
        });
        // Left is the screen width minus 90 dp, so the 90 dp view's right side meets the screen
        // edge.
        int dp2px = (int) DisplayUtils.dp2px(this, 90);
        mSonnyJackDragView = new SonnyJackDragView.Builder()
                .setActivity(this) // 传入当前的Activity
                .setDefaultLeft(ScreenUtils.getScreenWidth(this) - dp2px) // 左上角 x
                .setDefaultTop((int) (ScreenUtils.getScreenHeight(this) - DisplayUtils.dp2px(this, 240))) // 左上角 y
                .setNeedNearEdge(false) // 不靠近边缘
                .setSize(dp2px)
                .setView(imageView) // 悬浮显示的子view
                .build();


    }

    /**
     * No thread mode is given, so EventBus delivers this on the posting thread. Message 0 hides
     * the charging ball; 1 requests the charging status again and hides the countdown; 2 fetches
     * the ongoing appointment, first posting RefreshMyEvent when logged out; 3 and 4404 hide the
     * countdown.
     */
    @Subscribe
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onEventMainThread(final IsCharing event) {
        // Checked apart from the chain below, so 0 then runs through the other comparisons without
        // matching any.
        if (event.getMsg().equals("0")) {
            imageView.setVisibility(View.GONE);
        }
        if (event.getMsg().equals("1")) {
            //如果为1   请求一次是否正在充电
            getIsChargingTwo();
            textView.setVisibility(View.GONE);
        } else if (event.getMsg().equals("2")) {
            //如果为2   判断是否登录，并查询进行中的预约
            if (App.getInstance().getToken() == null) {
                //刷新我的界面
                EventBus.getDefault().post(new RefreshMyEvent(true));
                appointBallTwo();
            } else {
                appointBallTwo();
            }
        } else if (event.getMsg().equals("3")) {
            textView.setVisibility(View.GONE);
        } else if (event.getMsg().equals("4404")) {
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }
        }
    }

    //记录最近两次点击返回键的时间
    private long[] time = new long[2];

    /**
     * Two back presses within one second close the activity and kill the process; a single press
     * shows a toast. It returns true for every key code, so this method consumes all key-down
     * events.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Posts IsCharing 100 on every back press; no branch in onEventMainThread handles that
            // value.
            EventBus.getDefault().post(new IsCharing("100"));
            //将数组向后移动一位  time[0]是本次点击   time[1]是上一次
            System.arraycopy(time, 0, time, 1, time.length - 1);
            //记录本次点击时间
            time[0] = System.currentTimeMillis();
            // Presses at 5000 ms and 5600 ms leave time as [5600, 5000]; 600 < 1000, so the app
            // exits. The first press compares against 0 and only shows the toast.
            if (time[0] - time[1] < 1000) {
                //关闭当前Activity
                finish();
                //关闭应用程序
                android.os.Process.killProcess(android.os.Process.myPid());
            } else {
                showToast("再按一次退出");
            }
        }
        return true;
    }

    /**
     * Lets content draw under the status bar: on 5.0 and later through layout-fullscreen flags and
     * a transparent bar color, and on 4.4 through the translucent-status flag. Called before
     * setContentView in onCreate.
     */
    private void setStatusBarTransparent() {
        //判断版本是否在5.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from keeping this activity as a subscriber after
        // destruction.
        EventBus.getDefault().unregister(this);

        // Cancelled so the countdown stops touching textView.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Ticks once a second over the appointment duration, writing the remaining time into textView
     * and switching its background under five minutes; hides the view when finished.
     */
    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (mTimer != null) {
                mTimer.cancel();
            }
            // 计时结束，隐藏倒计时
            textView.setVisibility(View.GONE);
        }

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onTick(long millisUntilFinished) {
            if (textView != null) {
                textView.setTextColor(Color.parseColor("#FFFFFF"));
                textView.setTextSize(13);
                // millisUntilFinished 变量是剩余的毫秒数
                long time = millisUntilFinished / 1000;
                SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
                String temp = sdf.format(time * 1000);
                textView.setText("剩余时间" + temp);

                // 300 seconds or fewer left switches to the djs_bg background, the same threshold
                // as handlers message 3.
                if (time <= 300) {
                    Drawable drawable = getResources().getDrawable(R.drawable.djs_bg);
                    textView.setBackground(drawable);
                    textView.setTextColor(Color.parseColor("#FFFFFF"));
                }

            }
        }
    }

    /**
     * Serves fragments directly from the list it was given, so count and order come from
     * arrayList.
     */
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> list;

        public MyFragmentPagerAdapter(FragmentManager supportFragmentManager, List<Fragment> list) {
            super(supportFragmentManager);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }

    /**
     * Short toast centred on screen, created with the application context.
     */
    public void showToast(String txt) {
        Toast toast = Toast.makeText(App.getInstance(), txt, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Sets the status bar color from a color resource: directly on 5.0 and later, and on 4.4 by
     * making the bar transparent and tinting it through SystemBarTintManager. Older versions are
     * left unchanged.
     */
    public static void setStatusBarColor(Activity activity, int colorResId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(activity.getResources().getColor(colorResId));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //设置状态栏透明
            StatusBarUtil.transparencyBar(activity);
            //生成一个状态栏大小的矩形
            SystemBarTintManager tintManager = new SystemBarTintManager(activity);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(colorResId);
        }
    }

}
