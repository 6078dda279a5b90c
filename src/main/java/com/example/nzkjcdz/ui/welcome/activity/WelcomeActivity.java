/*
 * Runs the launch screen: on the first run it shows a privacy consent dialog, and once consent is
 * stored in shared preferences it goes straight to HomeActivityTwo and finishes. The "privacy"
 * preference is what decides the path: accepting stores it and then opens the home screen, and
 * declining closes the app screen. The class also holds guide-page code (a ViewPager of
 * full-screen images with a row of dot indicators that follow the selected page) and static
 * helpers that expose keys generated in onCreate and build random 16-character IDs.
 */
package com.example.nzkjcdz.ui.welcome.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.constant.RequestURLTwo;
import com.example.nzkjcdz.ui.home.activity.AgreeActivity;
import com.example.nzkjcdz.ui.home.util.AESUtil;
import com.example.nzkjcdz.ui.welcome.adapter.GuidePageAdapter;
import com.example.nzkjcdz.utils.SPUtils;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class WelcomeActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private ViewPager vp;
    private int[] imageIdArray;//图片资源的数组
    private List<View> viewList;//图片View的列表
    //底部小点的图片
    private ImageView[] ivPointArray;
    //放置图片的View
    private ViewGroup vg;
    private ImageView iv_point;
    private LinearLayout ll_ib_start;
    private TextView tv_over;

    private static String content;
    private static String key;
    private static String reqText;
    private static String RSAencryption;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fullscreen is requested on the window before the content view is set, so the layout is
        // drawn without a status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();//取消标题栏
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_main);
        // Each creation of this activity makes new values for both static fields, so
        // GetauthenticId returns the key from the latest launch.
        content = AESUtil.generateKey();
        key = AESUtil.generateKey();

        String privacy = SPUtils.getSharedStringData(getApplicationContext(), "privacy");
        // A missing or empty "privacy" value means the user has never accepted, so the consent
        // dialog is shown.
        if (TextUtils.isEmpty(privacy)) {
            showPrivacy();
        } else {
            // When consent was already given, the dialog is skipped and finish() removes this
            // screen from the back stack.
            startActivity(new Intent(this, HomeActivityTwo.class));
            finish();
        }


    }

    /**
     * 隐私政策弹窗
     */
    private void showPrivacy() {
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View inflate = View.inflate(this, R.layout.dialog_privacy_msg, null);
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER_VERTICAL);
        dialogWindow.setWindowAnimations(R.style.popDownToTop);//添加动画
        dialogWindow.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // With the dialog not cancelable, the back key and outside touches cannot close it; only
        // the two buttons do.
        dialog.setCancelable(false);
        dialog.show();

        Button ok_btn = (Button) inflate.findViewById(R.id.ok_btn);
        Button cancle_btn = (Button) inflate.findViewById(R.id.cancle_btn);
        TextView tv_user_Agreement = (TextView) inflate.findViewById(R.id.tv_user_Agreement);
        TextView tv_privacy_Agreement = (TextView) inflate.findViewById(R.id.tv_privacy_Agreement);
        TextView tv_content = (TextView) inflate.findViewById(R.id.tv_content);

        //设置动态 app_name
        String appName = getResources().getString(R.string.zh_app_name);
        // The app name is read from resources, so each build flavour's name appears in the text.
        String privacyText = "欢迎使用" + appName + "APP。我们非常重视您的个人信息和隐私保护，在您使用" + appName + "服务之前，请您务必审慎阅读协议条款，并充分理解协议条款内容。我们将严格按照您同意的各项条款使用您的个人信息，以便为您提供更好的服务。";

        tv_content.setText(privacyText);

        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any non-empty value is enough for onCreate to skip the dialog on later launches;
                // "0" is what gets stored.
                SPUtils.setSharedStringData(getApplication(), "privacy", "0");
                dialog.dismiss();
                // InitView must run before initListener, because initListener uses ll_ib_start and
                // tv_over, which only InitView assigns.
                InitView();
                initListener();
            }
        });
        cancle_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining writes nothing, so the dialog appears again on the next launch.
                finish();
            }
        });
        tv_user_Agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(App.getInstance(), AgreeActivity.class);
                intent.putExtra("url", RequestURLTwo.userAgreement);
                intent.putExtra("title", "用户协议");
                startActivity(intent);
            }
        });
        tv_privacy_Agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(App.getInstance(), AgreeActivity.class);
                intent.putExtra("url", RequestURLTwo.privacyPolicy);
                intent.putExtra("title", "隐私协议");
                startActivity(intent);
            }
        });
    }


    private void initListener() {
        ll_ib_start.setOnClickListener(this);
        tv_over.setOnClickListener(this);
    }


    private void initPoint() {

        vg = (ViewGroup) findViewById(R.id.guide_ll_point);
        // One dot is made per page, so viewList must already be filled before this runs; the dot
        // array then has the same length as imageIdArray.
        ivPointArray = new ImageView[viewList.size()];
        for (int i = 0, length = viewList.size(); i < length; i++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 4、设置图片点之间的间隔
            layoutParams.setMargins(0, 0, 20, 0);
            // 5、新建一个图片点
            iv_point = new ImageView(this);
            // 6、设置图片点的间隔
            iv_point.setLayoutParams(layoutParams);
            // 7、将图片点添加进入数组
            ivPointArray[i] = iv_point;
            // 8、设置第一张图片的时候为选中状态
            if (i == 0) {
                iv_point.setBackgroundResource(R.mipmap.sedot);
            } else {
                // 9、设置其他图片的时候设置其他图片为默认状态
                iv_point.setBackgroundResource(R.mipmap.undot);
            }
            vg.addView(ivPointArray[i]);
        }
    }


    private void initViewPager() {
        vp = (ViewPager) findViewById(R.id.guide_vp);

        String tmAppName = getResources().getString(R.string.tm_app_name);
        String zhAppName = getResources().getString(R.string.zh_app_name);
        String ryAppName = getResources().getString(R.string.ry_app_name);
        // The image set depends on the name resources: when zh_app_name equals the fixed name
        // there are three pages, and each other branch uses the same four images.
        if ("武汉公交快充".equals(zhAppName)) {
            imageIdArray = new int[]{R.mipmap.welcome_page_two, R.mipmap.welcome_page_fourpage, R.mipmap.welcome_page_three};
        } else if ("武汉公交快充".equals(tmAppName)) {
            imageIdArray = new int[]{R.mipmap.welcome_page_one, R.mipmap.welcome_page_fourpage, R.mipmap.welcome_page_two, R.mipmap.welcome_page_three};
        } else if ("武汉公交快充".equals(ryAppName)) {
            imageIdArray = new int[]{R.mipmap.welcome_page_one, R.mipmap.welcome_page_fourpage, R.mipmap.welcome_page_two, R.mipmap.welcome_page_three};
        } else {
            imageIdArray = new int[]{R.mipmap.welcome_page_one, R.mipmap.welcome_page_fourpage, R.mipmap.welcome_page_two, R.mipmap.welcome_page_three};
        }

        viewList = new ArrayList<View>();
        // One LayoutParams instance is shared by every page image, and each page fills the pager.
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //将图片装载到数组中
        for (int i = 0, length = imageIdArray.length; i < length; i++) {
            ImageView iv = new ImageView(this);
            iv.setLayoutParams(mParams);
            iv.setBackgroundResource(imageIdArray[i]);
            viewList.add(iv);
        }
        //设置Adapter
        vp.setAdapter(new GuidePageAdapter(viewList));
        //设置滑动监听
        vp.setOnPageChangeListener(this);
    }


    /**
     * 进入首页
     */
    private void InitView() {
        ll_ib_start = (LinearLayout) findViewById(R.id.ll_ib_start);
        tv_over = (TextView) findViewById(R.id.tv_over);

        // Either value of the welcomepage flag leads to HomeActivityTwo and closes this screen.
        String welConme = SPUtils.getSharedStringData(getApplicationContext(), "welcomepage");

        if ("0".equals(welConme)) {
            startActivity(new Intent(this, HomeActivityTwo.class));
            finish();
        } else {
            startActivity(new Intent(this, HomeActivityTwo.class));
            finish();
        }

    }

    @Override
    public void onPageSelected(int position) {
        // 分别设置底部的点状态
        for (int i = 0, length = imageIdArray.length; i < length; i++) {
            ivPointArray[position].setBackgroundResource(R.mipmap.sedot);
            if (position != i) {
                ivPointArray[i].setBackgroundResource(R.mipmap.undot);
            }
        }
        // 滑到最后一页的时候显示进入按钮
        if (position == imageIdArray.length - 1) {
            ll_ib_start.setVisibility(View.VISIBLE);
        } else {
            ll_ib_start.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * 记录已看过欢迎界面，并进入首页
     */
    @Override
    public void onClick(View v) {
        // The start row and the skip text do the same thing: they record that the guide was seen,
        // open the home screen and finish.
        switch (v.getId()) {
            case R.id.ll_ib_start:
            case R.id.tv_over:
                //有没有看过欢迎界面
                SPUtils.setSharedStringData(WelcomeActivity.this, "welcomepage", "1");
                Intent i = new Intent(this, HomeActivityTwo.class);
                startActivity(i);
                finish();
                break;

        }
    }

    /***
     * 弹窗
     * @param s
     */
    public void showToast(String s) {
        // The toast uses the application instance, so it can still show after this activity
        // finishes, and it is centred on screen.
        Toast toast = Toast.makeText(App.getInstance(), s, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Returns the static key set in onCreate, which is null until a WelcomeActivity has been
     * created in this process.
     */
    public static String GetauthenticId() {
        return key;
    }

    public static String GetauthenticKey() {
        return RSAencryption;
    }

    public static String getGUID() {
        StringBuilder uid = new StringBuilder();
        //产生16位的强随机数
        Random rd = new SecureRandom();
        for (int i = 0; i < 16; i++) {
            //产生0-2的随机数
            int type = rd.nextInt(3);
            switch (type) {
                case 0:
                    //0-9的随机数
                    uid.append(rd.nextInt(10));
                    break;
                case 1:
                    //ASCII在65-90之间的大写字母
                    uid.append((char) (rd.nextInt(26) + 65));
                    break;
                case 2:
                    //ASCII在97-122之间的小写字母
                    uid.append((char) (rd.nextInt(26) + 97));
                    break;
                default:
                    break;
            }
        }
        return uid.toString();

    }


}
