/*
 * Application subclass that sets up shared libraries at launch and holds process-wide state.
 * onCreate stores the application context and instance in static fields. It then initialises
 * logging and the crash handler, registers a lifecycle callback set whose methods are all empty,
 * and configures the image loader with its disk cache, the DaoMaster database session, and
 * SmartRefreshLayout's default header and footer. The remaining fields and accessors form an
 * unsynchronised store for login, user, reservation, billing and map data, which other code reads
 * and writes through getInstance().
 */
package com.example.nzkjcdz.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDex;

import com.amap.api.navi.model.NaviLatLng;
import com.example.nzkjcdz.db.DaoMaster;
import com.example.nzkjcdz.db.DaoSession;
import com.example.nzkjcdz.ui.home.bean.JsonLogin;
import com.example.nzkjcdz.ui.home.bean.LoginInfo;
import com.example.nzkjcdz.ui.home.bean.PersonInfo;
import com.example.nzkjcdz.ui.home.bean.PersonInfoTwo;
import com.example.nzkjcdz.ui.scan.bean.BillSendInfo;
import com.example.nzkjcdz.ui.site.bean.JsonReservation;
import com.example.nzkjcdz.utils.CrashHandler;
import com.example.nzkjcdz.utils.CustomHeader;
import com.example.nzkjcdz.utils.FooterHeader;
import com.example.nzkjcdz.utils.LogUtils;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.io.File;
import java.io.IOException;

public class App extends Application {
    /**
     * Set in onCreate, so getContext returns null before the application has been created.
     */
    private static Context context;
    private static App mInstance;
    /**
     * Created by setupDatabase during onCreate; it is null until then.
     */
    public  DaoSession daoSession;
    private PersonInfo personInfo;
    private PersonInfoTwo personInfoTwo;
    private LoginInfo loginInfo;
    public JsonReservation jsonReservation;
    public JsonLogin jsonLogin;
    private String phoneNo;
    private String token;
    public boolean switchPort = false;
    //==========================地图===========================================//
    public NaviLatLng userLocation; //用户所在位置
    public NaviLatLng whereLocation;//用于逆地理编码的位置
    public String cityName;
    public String whereCityName;
    public boolean isFirstLoc = true;
    public boolean isVersion = false;
    public boolean isHard = true;

    public BillSendInfo billSendInfo;

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public PersonInfoTwo getPersonInfoTwo() {
        return personInfoTwo;
    }
    public void setPersonInfoTwo(PersonInfoTwo personInfoTwo) {
        this.personInfoTwo = personInfoTwo;
    }
    public PersonInfo getPersonInfo() {
        return personInfo;
    }

    public void setPersonInfo(PersonInfo personInfo) {
        this.personInfo = personInfo;
    }

    public LoginInfo getLoginInfo() {
        return loginInfo;
    }

    public void setLoginInfo(LoginInfo loginInfo) {
        this.loginInfo = loginInfo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * These accessors and getLoginData/setLoginData read and write the public jsonReservation and
     * jsonLogin fields, so direct field access and the accessors always see the same value.
     */
    public JsonReservation getAppointment() {
        return jsonReservation;
    }

    public void setAppointment(JsonReservation jsonReservation) {
        this.jsonReservation = jsonReservation;
    }

    public JsonLogin getLoginData() {
        return jsonLogin;
    }

    public void setLoginData(JsonLogin jsonLogin) {
        this.jsonLogin = jsonLogin;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before the other setup steps, so code they run can already use getContext() and
        // getInstance().
        context = getApplicationContext();
        mInstance = this;
        LogUtils.logInit(true);
        CrashHandler.getInstance().init(this);
        // The callbacks object is a field initialised when App is constructed, so it is non-null
        // by the time onCreate registers it.
        registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        initImageLoader();
        setupDatabase();
        // Every SmartRefreshLayout created after this point that has no header of its own gets a
        // CustomHeader. The footer creator below does the same with FooterHeader.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                return new CustomHeader(context);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @NonNull
            @Override
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                return new FooterHeader(context);
            }
        });
    }
    // 建立数据库, 数据库的名字为cdw.db
    private void setupDatabase() {
        // 创建数据库
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "cdw.db", null);
        // getWritableDatabase opens cdw.db, or creates it, on the calling thread, which here is
        // the main thread during onCreate.
        SQLiteDatabase db = helper.getWritableDatabase();
        // 创建管理对象。
        daoSession = new DaoMaster(db).newSession();
    }

    private void initImageLoader() {
        // getCacheDir() is a File, so concatenation gives its path followed by /imageLoader.
        // mkdirs then creates that directory and any missing parents.
        String path = getCacheDir() + "/imageLoader";
        File cacheDir = new File(path);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        // A disk cache given to the builder ignores diskCacheFileCount and diskCacheSize: the cap
        // goes on the cache itself.
        DiskCache diskCache;
        try {
            // Caps the cache at 50 * 1024 * 1024 = 52,428,800 bytes and 100 files, names files by
            // the MD5 of the image URI, and passes null for the reserve directory. If the
            // constructor throws IOException, an uncapped UnlimitedDiskCache in the same directory
            // is used instead.
            diskCache = new LruDiskCache(cacheDir, null, new Md5FileNameGenerator(), 50 * 1024 * 1024, 100);
        } catch (IOException e) {
            diskCache = new UnlimitedDiskCache(cacheDir);
        }
        // 配置ImageLoader
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .diskCache(diskCache)
                .diskCacheFileCount(100)
                .diskCacheSize(50 * 1024 * 1024)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .imageDownloader(new BaseImageDownloader(getApplicationContext(), 10 * 1000, 30 * 1000))
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        // The builder above sets these options. Loading threads run at NORM_PRIORITY - 2 = 3, and
        // the memory cache keeps only one size per image URI. Downloads use a 10 s connect timeout
        // and a 30 s read timeout, and LIFO order means the newest request is loaded first.
        ImageLoader.getInstance().init(config);
    }


    /**
     * Activity的生命周期监听
     */
    private ActivityLifecycleCallbacks activityLifecycleCallbacks = new ActivityLifecycleCallbacks() {
        // All seven callbacks are empty, so registering this object changes nothing yet. Code
        // added to any of them runs for every activity in the process.
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    /**
     * Returns the instance that onCreate stored.
     */
    public static App getInstance() {
        if (mInstance == null) {
            mInstance = new App();
        }
        return mInstance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs in attachBaseContext, before onCreate, so classes in secondary dex
        // files can be loaded before any setup code touches them.
        MultiDex.install(this);
    }

}
