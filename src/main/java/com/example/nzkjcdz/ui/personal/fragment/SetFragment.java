/*
 * Backs the personal-centre settings screen (设置): it shows the version name and the image-cache
 * size, opens agreement, permission, profile and complaint screens, and runs logout, account
 * cancellation and in-app update. Network calls go through basePresenter, and the reply comes back
 * in resultSucess or resultFailure with a type code: 1 for logout and cancellation, 2 for the
 * version check. An update runs from rl_versions through updateVersionTwo, checkVersion,
 * showUpdateVersion and downloadAPK to installApk. The download thread reports to the screen
 * through mHandler and the shared withNumber and bt_install fields. Five taps on the title within
 * three seconds open a hidden configuration screen.
 */
package com.example.nzkjcdz.ui.personal.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.constant.RequestURLTwo;
import com.example.nzkjcdz.mvp.presenter.BasePresenter;
import com.example.nzkjcdz.mvp.view.BaseView;
import com.example.nzkjcdz.ui.home.activity.AgreeActivity;
import com.example.nzkjcdz.ui.home.bean.Jsonlogout;
import com.example.nzkjcdz.ui.home.event.DropOutEvent;
import com.example.nzkjcdz.ui.home.event.IsCharing;
import com.example.nzkjcdz.ui.personal.activity.AuthorityActivity;
import com.example.nzkjcdz.ui.personal.activity.CorrectedMessageActivity;
import com.example.nzkjcdz.ui.personal.activity.SafetyComplaintActivity;
import com.example.nzkjcdz.ui.personal.activity.SetconfigurationActivity;
import com.example.nzkjcdz.ui.personal.activity.VersionActivity;
import com.example.nzkjcdz.ui.personal.bean.JsonUpdateVersion;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.EasyPermissions;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.UserUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.HorizontalProgressBarWithNumber;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 我的模块 -> "设置"
 */
public class SetFragment extends BaseFragment implements BaseView {

    /**
     * Holds the formatted size of the image-loader disk cache; it is set in initData and set again
     * after the cache is cleared.
     */
    @BindView(R.id.tv_cache)
    TextView tv_cache;
    @BindView(R.id.tv_versions)
    TextView tv_versions;
    @BindView(R.id.rl_versions)
    RelativeLayout rl_versions;

    /**
     * The logout and account-cancellation buttons are shown only when App holds a token.
     */
    @BindView(R.id.btn_set_login_out)
    TextView login_out;
    @BindView(R.id.btn_set_login_out2)
    TextView login_out2;
    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.ll_authority)
    LinearLayout ll_authority;
    @BindView(R.id.ll_ysxy)
    LinearLayout ll_ysxy;

    /**
     * Filled in by downloadAPK from the download dialog and updated from the OkHttp callback
     * thread while bytes arrive.
     */
    private HorizontalProgressBarWithNumber withNumber;
    /**
     * Null until downloadAPK runs, which is why mHandler checks it before showing it.
     */
    private Button bt_install;
    /**
     * Passed to EasyPermissions when storage permission is requested for an update.
     */
    private final int RC_WRITE_EXTERNAL_STORAGE = 111;//请求码
    private OkHttpClient okHttpClient;
    /**
     * The last argument of each request is the type code that resultSucess uses to tell a logout
     * or cancellation reply (1) from a version reply (2).
     */
    BasePresenter basePresenter = new BasePresenter(getContext(), this);
    /**
     * Lets the OkHttp worker thread report download results; the toasts and view changes run on
     * the looper of the thread that built this Handler.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Code 1 means the stream failed or the APK was rejected, 2 means no connection, and 3
            // means the file was fully written.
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

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_set;
    }

    @Override
    protected void initData() {
        titleBar.setTitle("设置");
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackOnClick(this);
        titleBar.setTitleOnClick(this);
        tv_versions.setText("v" + Utils.getVersionName(App.getInstance()));
        // A null token means nobody is logged in, so the two account buttons are hidden.
        if (null != App.getInstance().getToken()) {
            login_out.setVisibility(View.VISIBLE);
            login_out2.setVisibility(View.VISIBLE);
        } else {
            login_out.setVisibility(View.GONE);
            login_out2.setVisibility(View.GONE);
        }
        //文件缓存路径
        File cacheDir = ImageLoader.getInstance().getDiskCache().getDirectory();
        long folderSize = 0;
        try {
            // Errors while measuring only leave the label unchanged; they are logged and not
            // passed on.
            folderSize = getFolderSize(cacheDir);
            tv_cache.setText(getFormatSize((double) folderSize));
            Utils.out("folderSize", "" + getFormatSize((double) folderSize));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick({R.id.rl_authority,R.id.ll_user_Agreement, R.id.rl_privacy_Agreement, R.id.rl_Information, R.id.rl_Complaint, R.id.rl_cache, R.id.rl_versions,
            R.id.btn_set_login_out, R.id.btn_set_login_out2
    })
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Closes the whole host activity, not only this fragment.
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.rl_authority://临系统权限开启
                startActivity(new Intent(getActivity(), AuthorityActivity.class));
                break;
            case R.id.ll_user_Agreement://用户协议
                Intent intent1 = new Intent(App.getInstance(), AgreeActivity.class);
                intent1.putExtra("url", RequestURLTwo.userAgreement);
                intent1.putExtra("title", "用户协议");
                startActivity(intent1);
                break;
            case R.id.rl_privacy_Agreement://隐私协议

                Intent intent = new Intent(App.getInstance(), AgreeActivity.class);
                intent.putExtra("url", RequestURLTwo.privacyPolicy);
                intent.putExtra("title", "隐私协议");
                startActivity(intent);

                break;
            case R.id.rl_Information://完善个人信息
                startActivity(new Intent(getActivity(), CorrectedMessageActivity.class));
                break;
            case R.id.rl_Complaint:
                startActivity(new Intent(getActivity(), SafetyComplaintActivity.class));
                break;
            case R.id.rl_cache:
                //一键清除图片缓存
                ImageLoader.getInstance().clearDiskCache();
                ImageLoader.getInstance().clearMemoryCache();
                //文件缓存路径
                File cacheDir = ImageLoader.getInstance().getDiskCache().getDirectory();
                long folderSize = 0;
                try {
                    folderSize = getFolderSize(cacheDir);
                    tv_cache.setText(getFormatSize((double) folderSize));
                    Utils.out("folderSize", "" + getFormatSize((double) folderSize));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // The update flow needs WRITE_EXTERNAL_STORAGE; without it, only the permission
            // request is made here and no version check starts.
            case R.id.rl_versions:
                //在Android 6.0 需要做权限申请
                String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                //判断是否申请过该权限
                if (EasyPermissions.hasPermissions(App.getInstance(), permissions)) {//有此权限
                    updateVersionTwo();
                } else {
                    /**
                     * 申请该权限
                     * 第一个参数：依附的Fragment
                     * 第二个参数：说明
                     * 第三个参数：请求码
                     * 第四个参数：所需申请的权限，可以同时申请多个权限
                     */
                    EasyPermissions.requestPermissions(this, "应用更新需要读写SDCard的权限",
                            RC_WRITE_EXTERNAL_STORAGE,
                            permissions);
                }
                break;
            case R.id.btn_set_login_out://退出登录
                showDialog();
                break;
            case R.id.btn_set_login_out2://注销账号
                showCancelAccountDialog();
                break;
            // Each tap adds one to the shared counter and starts a thread that takes it back off
            // after three seconds, so the screen opens only when five taps fall inside one
            // three-second window.
            case R.id.tv_title:
                HideClick.sRecentTaps.incrementAndGet();
                new HideClick().start();
                if (HideClick.sRecentTaps.get() >= 5) {
                    Intent intent2 = new Intent();
                    intent2.setClass(getActivity(), SetconfigurationActivity.class);
                    startActivity(intent2);
                }
                break;
        }
    }

    /**
     * The counter is static, so taps count across all instances of this fragment; each thread
     * undoes exactly one increment.
     */
    static class HideClick extends Thread {
        //点击时(主线程)加一, 3秒后减一
        public static final AtomicInteger sRecentTaps = new AtomicInteger();

        @Override
        public void run() {
            Log.i("wxc", "点了    " + sRecentTaps.get());
            try {
                // An interrupt ends the wait early, but the decrement below still runs.
                Thread.sleep(3 * 1000);// 单位：毫秒
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            sRecentTaps.decrementAndGet();
            super.run();
        }
    }

    //打开浏览器
    public static void openBrowser(Context context, final String url) {
        // Builds a VIEW intent for the URL and shows a chooser when some app can handle it;
        // otherwise it shows a toast asking the user to install a browser.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            intent.resolveActivity(context.getPackageManager());
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            Toast.makeText(context.getApplicationContext(), "请下载浏览器", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks the server for the newest app version of type "1" for the configured seller; the reply
     * comes back as type 2 and goes on to checkVersion.
     */
    private void updateVersionTwo() {
        String url = "http://" + RequestURLTwo.new_Url + ":" + RequestURLTwo.new_Port +
                RequestURLTwo.API + RequestURLTwo.getAppVersion;
        Map<String, Object> params = new HashMap<>();
        params.put("appVersionType", "1");
        params.put("sellerId", RequestURLTwo.sellerId);
        //1.服务器请求数据
        basePresenter.postRequest(getActivity(), url, true, params, 2);
    }

    /**
     * Moves to the UI thread first, because widgets, toasts and activity calls must not run on the
     * callback thread; the wait dialog from logout or cancellation is dismissed for every reply.
     */
    @Override
    public void resultSucess(final int type, final String json) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoadUtils.dissmissWaitProgress();
                // Logout and account cancellation share type 1, so both replies take the same
                // branches below.
                if (type == 1) {
                    if (!TextUtils.isEmpty(json)) {
                        Jsonlogout jsonlogout = new Gson().fromJson(json.trim().toString(), new TypeToken<Jsonlogout>() {
                        }.getType());
                        // Code 0 and any code other than 99999 both clear the stored user, close
                        // the host activity and post IsCharing("404") and DropOutEvent(true); they
                        // differ only in where the toast text comes from.
                        if (jsonlogout.getCode() == 0) {
                            showToast("" + jsonlogout.getMsg());
                            EventBus.getDefault().post(new IsCharing("404"));
                            UserUtils.clearUserStatus();
                            if (getActivity() != null) {
                                getActivity().finish();
                            } else {
                                getParentFragment().getActivity().finish();
                            }
                            EventBus.getDefault().post(new DropOutEvent(true));
                        } else if (99999 == jsonlogout.getCode()) {
                            UserUtils.clearUserStatus();
                            DialogUtils.show20Dialog(getActivity());
                        } else {
                            showToast("" + jsonlogout.getMsg());
                            EventBus.getDefault().post(new IsCharing("404"));
                            UserUtils.clearUserStatus();
                            if (getActivity() != null) {
                                getActivity().finish();
                            } else {
                                getParentFragment().getActivity().finish();
                            }
                            EventBus.getDefault().post(new DropOutEvent(true));
                        }
                    }
                } else if (type == 2) {
                    // The reply is passed to checkVersion on the UI thread.
                    checkVersion(json);
                }
            }
        });

    }

    /**
     * A failed request only dismisses the wait dialog and logs the error; no message is shown to
     * the user.
     */
    @Override
    public void resultFailure(final int type, final String error) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoadUtils.dissmissWaitProgress();
                Log.d("Version", "版本接口异常2!!!!!!");
            }
        });
    }

    /**
     * These hold the fourth dot-separated segment of the server version and of the installed
     * version, or 0 when a version has only three segments.
     */
    int son_version;
    int son_versionName;

    /**
     * Compares the first three segments as numbers, then the fourth, and shows the update dialog
     * only when the server version is higher; an equal or lower version, or a non-zero reply code,
     * opens VersionActivity.
     */
    private void checkVersion(final String json) {
        final JsonUpdateVersion updateVersion = new Gson().fromJson(json.trim().toString(), new TypeToken<JsonUpdateVersion>() {
        }.getType());
        if (updateVersion.getCode() == 0) {
            String[] version = updateVersion.getData().getVersion().split("\\.");
            Utils.out("version", updateVersion.getData().getVersion());
            int i_version = 0;
            if (version.length > 3) {
                son_version = Integer.parseInt(version[3]);
            } else {
                son_version = 0;
            }
            String packageName = getActivity().getPackageName();
            String versionName = null;
            try {
                versionName = getActivity().getPackageManager().getPackageInfo(packageName, 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // The installed version name is split the same way as the server version, so both are
            // compared segment by segment.
            String[] m_versionName = versionName.split("\\.");
            int i_versionName = 0;
            if (m_versionName.length > 3) {
                son_versionName = Integer.parseInt(m_versionName[3]);
            } else {
                son_versionName = 0;
            }
            //主版本(前三段)逐段按数值比较, 停在第一处不同
            for (int i = 0; i < 3 && i_version == i_versionName; i++) {
                // The loop stops at the first pair that differs. For server "1.2.10" and installed
                // "1.2.9", it gets 1 against 1, then 2 against 2, then 10 against 9, so the server
                // version wins numerically even though "10" sorts before "9" as text. A missing
                // segment counts as 0.
                i_version = i < version.length ? Integer.parseInt(version[i]) : 0;
                i_versionName = i < m_versionName.length ? Integer.parseInt(m_versionName[i]) : 0;
            }
            if (i_version > i_versionName) {
                //服务器版本较高，需要升级
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showUpdateVersion(updateVersion.getData().getVersion(), updateVersion.getData().isToupdate(), updateVersion.getData().getDepict(), updateVersion.getData().getUrl());
                    }
                });
            } else if (i_version == i_versionName) { //主版本一致的，对比子版本
                if (son_version > son_versionName) {
                    //服务器版本较高，需要升级
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showUpdateVersion(updateVersion.getData().getVersion(), updateVersion.getData().isToupdate(), updateVersion.getData().getDepict(), updateVersion.getData().getUrl());
                        }
                    });
                } else {
                    startActivity(new Intent(getActivity(), VersionActivity.class));
                }
            } else {
                // The installed version is newer in a main segment, so no update is offered.
                startActivity(new Intent(getActivity(), VersionActivity.class));
            }
        } else {
            // A non-zero reply code is treated as "nothing to update", and the version screen
            // still opens.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d("Version", "版本接口异常!!!!!!");
                    startActivity(new Intent(getActivity(), VersionActivity.class));
                }
            });
        }

    }

    /**
     * 取得文件夹大小
     */
    public static long getFolderSize(File file) throws Exception {
        // Adds up file lengths, going into subdirectories recursively; any exception, including a
        // null list for a path that is not a directory, is logged and the total so far is
        // returned.
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                // 如果下面还有文件
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    //格式化文件大小
    public static String getFormatSize(double size) {
        // Divides by 1024 at each step and stops at the first unit where the value is at least 1.
        // For example, 500 gives "500 B", 1536 gives "1.50 KB", and 5242880 gives "5.00 MB".
        double kiloByte = size / 1024.0;
        if (kiloByte < 1.0) {
            return (long) size + " B";
        }
        double megaByte = kiloByte / 1024.0;
        if (megaByte < 1.00) {
            // Converting through Double.toString before rounding HALF_UP to two places rounds the
            // printed decimal value; for example, 1.005 KB rounds to 1.01.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + " KB";
        }
        double gigaByte = megaByte / 1024.0;
        if (gigaByte < 1.00) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + " MB";
        }
        double teraBytes = gigaByte / 1024.0;
        if (teraBytes < 1.00) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + " GB";
        }
        // Values of 1024 GB and above are shown in TB with two decimals.
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + " TB";
    }

    /**
     * Asks for confirmation first; only the confirm button starts the logout request.
     */
    private void showDialog() {
        DialogUtils dialogUtils = new DialogUtils();
        dialogUtils.showDialog(getActivity(), "确定退出登录？", "", "确定", "取消");
        dialogUtils.setListener(new DialogUtils.OnDialogClickListener() {
            @Override
            public void onSave() {
                exitLoginTwo();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Account cancellation uses the same confirm-then-request pattern as logout, and its reply
     * also comes back as type 1.
     */
    private void showCancelAccountDialog() {
        DialogUtils dialogUtils = new DialogUtils();
        dialogUtils.showDialog(getActivity(), "确定注销账号？", "", "确定", "取消");
        dialogUtils.setListener(new DialogUtils.OnDialogClickListener() {
            @Override
            public void onSave() {
                cancelAccountTwo();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * The wait dialog stays on screen until resultSucess or resultFailure dismisses it.
     */
    private void exitLoginTwo() {
        LoadUtils.showWaitProgress(getActivity(), "正在退出登录,请稍后...");
        String url = "http://" + RequestURLTwo.new_Url + ":" + RequestURLTwo.new_Port +
                RequestURLTwo.API + RequestURLTwo.logoutTwo;
        HashMap<String, Object> params = new HashMap<>();
        // The empty params map and the current token are sent with the request built by
        // postRequesttoHead.
        basePresenter.postRequesttoHead(getActivity(), url, false, params, App.getInstance().getToken() + "", 1);
    }

    /**
     * Uses the cancellation path from RequestURL, unlike the other URLs here, which come from
     * RequestURLTwo.
     */
    private void cancelAccountTwo() {
        LoadUtils.showWaitProgress(getActivity(), "正在注销账号,请稍后...");
        String url = "http://" + RequestURLTwo.new_Url + ":" + RequestURLTwo.new_Port +
                RequestURLTwo.API + RequestURL.cancellationTwo;
        HashMap<String, Object> params = new HashMap<>();
        basePresenter.postRequesttoHead(getActivity(), url, false, params, App.getInstance().getToken() + "", 1);
    }

    /**
     * When the server marks the update as forced (isToupdate), null is passed as the cancel label
     * instead of "取消". A missing description is shown as "修复已知bug".
     */
    private void showUpdateVersion(String nVersion, boolean isUpdate, String contents, final String url) {
        DialogUtils dialogUtils = new DialogUtils();
        dialogUtils.showUpdateVersion(getActivity(), nVersion + "", contents == null ? "修复已知bug" : contents, "立即更新", isUpdate ? null : "取消");
        dialogUtils.setListener(new DialogUtils.OnDialogClickListener() {
            @Override
            public void onSave() {
                // Confirming starts the download at once; the storage permission was already
                // checked before the version request.
                downloadAPK(url);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    private void downloadAPK(String url) {
        // The APK is always written to nzkj.apk in the app's internal files directory, so each
        // download replaces the last one.
        okHttpClient = new OkHttpClient();
        //先得到apk的下载路径
        final File file = new File(getActivity().getFilesDir(), "nzkj.apk");
        DialogUtils dialogUtils = new DialogUtils();
        // The dialog's progress bar and install button are stored in fields so the callback and
        // mHandler can reach them later.
        View downDialog = dialogUtils.showUpdateDialog(getActivity());
        withNumber = (HorizontalProgressBarWithNumber) downDialog.findViewById(R.id.horizontalProgressBar);
        bt_install = (Button) downDialog.findViewById(R.id.bt_install);
        withNumber.setMax(100);
        // The install button lets the user start installation again for the same file after the
        // automatic attempt below.
        bt_install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                installApk(file);
            }
        });
        Request request = new Request.Builder()
                .url(url)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failure to connect or get a response is reported as code 2, which is separate
                // from errors while streaming.
                mHandler.sendEmptyMessage(2);
            }

            @Override

            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] bytes = new byte[2048];
                int len;

                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    // The total size from the response is used as the denominator for the
                    // percentage below.
                    long total = response.body().contentLength();

                    fos = new FileOutputStream(file);
                    long sum = 0;
                    int progress;
                    while ((len = is.read(bytes)) != -1) {
                        fos.write(bytes, 0, len);
                        sum += len;
                        // For example, 250000 bytes read out of 1000000 gives (int)(0.25 × 100) =
                        // 25.
                        progress = (int) (sum * 1.0f / total * 100);
                        Utils.out("下载进度", progress + "");
                        withNumber.setProgress(progress);
                    }
                    //flush 刷新数据
                    fos.flush();
                    // The install button is shown only after the whole body is written and
                    // flushed; any exception before this point sends code 1 instead.
                    mHandler.sendEmptyMessage(3);
                    // Installation is tried straight away from this callback thread, and
                    // installApk checks the signature first.
                    installApk(file);
                } catch (Exception e) {
                    //下载失败的处理
                    mHandler.sendEmptyMessage(1);
                } finally {
                    // Each stream is closed on its own, and close errors are ignored, so a failed
                    // close of one stream does not stop the other from closing.
                    if (is != null) {

                        try {
                            is.close();
                        } catch (IOException e1) {
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e1) {
                        }
                    }
                }
            }
        });
    }

    /**
     * Accepts the file only if it parses as an APK with this app's package name and a signature
     * array that is non-empty and equal, element by element, to the installed app's.
     */
    private boolean isSignedLikeThisApp(File file) {
        Context context = App.getInstance();
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
        // A file that cannot be parsed, or that carries another package name, is rejected before
        // any signatures are compared.
        if (archive == null || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return archive.signatures != null && archive.signatures.length > 0
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // If the installed package cannot be found, the file is rejected.
            return false;
        }
    }

    private void installApk(File file) {
        // A rejected file is deleted and reported with the same code 1 as a download error.
        if (!isSignedLikeThisApp(file)) {
            file.delete();
            mHandler.sendEmptyMessage(1);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From Android 7.0 on, the file is shared through a content URI from the FileProvider
        // named packageName + ".provider", with a one-time read grant for the installer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //判读版本是否在7.0以上
            Uri uri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", file);
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            //7.0以下安装器按路径读取: 文件在应用私有目录, 需放开读权限(其他应用仍不能改写)
            file.setReadable(true, false);
            // Makes the file readable by all apps, without write access, so the installer can open
            // it by its path.
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        // NEW_TASK is set on the intent, so the installer opens in its own task.
        startActivity(intent);
    }
}
