/*
 * Builds the customer-service screen: a title bar, a contact button, a call row and fixed question
 * rows that each open an answer page. At setup it posts a request for seller configuration and, on
 * a success code, fills the contact fields and appends technical and advice questions to parallel
 * lists, each paired with 1-based numbers, then notifies the two adapters. Most clicks pass
 * through one shared one-second debounce held in mLastClickTime. Calling goes through a CALL_PHONE
 * permission check and then a confirmation dialog before the dial intent is sent. Network
 * callbacks touch the UI only while the host activity is alive and the fragment is attached.
 */
package com.example.nzkjcdz.ui.kf.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.StatusBarUtil;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURLTwo;
import com.example.nzkjcdz.http.okhttp.OkHttpClientManager;
import com.example.nzkjcdz.http.okhttp.destroyUtil;
import com.example.nzkjcdz.ui.kf.activity.CustomServiceAnswerActivity;
import com.example.nzkjcdz.ui.kf.adapter.PlatformproblemAdapter;
import com.example.nzkjcdz.ui.kf.adapter.technicalProblemAdapter;
import com.example.nzkjcdz.ui.kf.bean.JsonKf;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.EasyPermissions;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KfFragment extends BaseFragment implements EasyPermissions.PermissionCallback {


    @BindView(R.id.btn_kf_qq)
    Button btn_kf_qq;

    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;


    /**
     * Request code handed to EasyPermissions when asking for CALL_PHONE; the same value comes back
     * in the grant and deny callbacks.
     */
    private final int RC_PERMISSIONS = 111;
    /**
     * The call dialog currently on screen, or null once either of its buttons has dismissed it;
     * both button handlers check it first, so a second tap after dismissal does nothing.
     */
    private Dialog mDialog;

    private technicalProblemAdapter problemAdapter;
    private PlatformproblemAdapter platformproblemAdapter;
    private String KFQQ = "123456789";

    public static final long TIME_INTERVAL = 1000; // 两次点击按钮之间的间隔

    /**
     * One timestamp shared by every debounced button, so a tap on any of them also blocks a tap on
     * a different one within the interval; starting at 0 lets the first tap always pass.
     */
    private long mLastClickTime = 0;//上次点击的时间

    private long nowTime; //这次点击的时间
    /**
     * Technical questions from the server response, kept index-aligned with technicalNumbers so
     * entry i is shown with the label i + 1.
     */
    private List<JsonKf.DataBean.QuestionAndAnswerTechnicalBean> list = new ArrayList<>();
    private List<Integer> technicalNumbers = new ArrayList<>();
    /**
     * Advice questions from the same response, index-aligned with adviceNumbers in the same way.
     */
    private List<JsonKf.DataBean.QuestionAndAnswerAdviceBean> questionAndAnswerAdviceBeanArrayList = new ArrayList<>();
    private List<Integer> adviceNumbers = new ArrayList<>();

    /**
     * 微信联系方式
     */
    private String WxContact;

    /**
     * 客服热线
     */
    private String Hotline;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_kf_two;
    }

    @Override
    protected void initData() {

        // This fragment becomes the title bar's back and menu listener, so those taps reach
        // onClick through its iv_back and tv_menu cases rather than through the @OnClick list.
        titleBar.setBackOnClick(this);
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setTitle("客服");
        titleBar.setMenu("反馈历史");
        // The menu text is set but hidden, so the tv_menu case in onClick is not reachable while
        // it stays GONE.
        titleBar.setMenuVisibility(View.GONE);
        titleBar.setMenuOnClick(this);
        titleBar.setmTitleColor(Color.parseColor("#FFFFFF"));
        titleBar.setmBack(getResources().getDrawable(R.mipmap.new_back_four));

        //获取商家配置数据
        getsellerBaseConfigResult();
        // Both adapters are built from the list fields that the success callback appends to,
        // together with their number lists.
        problemAdapter = new technicalProblemAdapter(getContext(), list, technicalNumbers);
        platformproblemAdapter = new PlatformproblemAdapter(getContext(), questionAndAnswerAdviceBeanArrayList, adviceNumbers);
        initStatusBar();
        getResources().getString(R.string.tm_app_name);
        String zh = getResources().getString(R.string.zh_app_name);
        getResources().getString(R.string.ry_app_name);
        if ("示例能源".equals(zh)) {
            btn_kf_qq.setVisibility(View.GONE);
        } else {
            btn_kf_qq.setVisibility(View.GONE);
        }

    }

    /**
     * Posts an empty parameter map to the seller-configuration endpoint and, on success, loads the
     * contact fields and both question lists.
     */
    private void getsellerBaseConfigResult() {
        Map<String, String> maps = new HashMap<>();
        Utils.out("获取商家配置提交的参数", maps.toString());
        // The URL is assembled from host, port, API prefix and path; concatenating the token with
        // "" always yields a String, giving "null" when the token is null.
        OkHttpClientManager.getInstance().PostforHeader("http://" + RequestURLTwo.new_Url + ":" + RequestURLTwo.new_Port + RequestURLTwo.API + RequestURLTwo.sellerBaseConfigResult, App.getInstance().getToken() + "", maps, new OkHttpClientManager.OkHttpCallBack() {
            @Override
            public void onFailure(IOException e) {
                // Skips the UI hop when the activity is being destroyed or the fragment is
                // detached, because getActivity() would be unusable then.
                if (!destroyUtil.isDestroy(getActivity()) && isAdded()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            }

            @Override
            public void onSuccess(final String json, long times) throws IOException {


                Utils.out("获取商家配置返回的数据", json);

                // Same lifecycle guard as the failure path; parsing and list updates happen only
                // while the fragment is attached to a live activity.
                if (!destroyUtil.isDestroy(getActivity()) && isAdded()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // An empty or null body is ignored with no message to the user.
                            if (!TextUtils.isEmpty(json)) {
                                Gson gs = new Gson();
                                // The body is trimmed before Gson maps it onto JsonKf, so leading
                                // or trailing whitespace in the response does not matter.
                                JsonKf jsonKf = gs.fromJson(json.trim()
                                        .toString(),
                                        new TypeToken<JsonKf>() {
                                        }.getType());
                                // Code 0 is the only case treated as success; any other code shows
                                // the server's msg, and the + "" turns a null msg into the text
                                // "null".
                                if (jsonKf.getCode() == 0) {
                                    //获取微信
                                    WxContact = jsonKf.getData().getSellerBaseConfigDto().getPublicWxContact();
                                    //客服热线
                                    Hotline = jsonKf.getData().getSellerBaseConfigDto().getAppHotline();
                                    //技术问题
                                    for (JsonKf.DataBean.QuestionAndAnswerTechnicalBean quetions : jsonKf.getData().getQuestionAndAnswerTechnical()) {
                                        // Items are appended, not replacing earlier contents, so
                                        // the list keeps what it held before this response.
                                        list.add(quetions);
                                    }
                                    //为每条问题生成从1开始的序号
                                    for (int q = 0; q < list.size(); q++) {
                                        // Each pass adds one label per list entry: with three
                                        // questions it appends 1, 2 and 3.
                                        technicalNumbers.add(q + 1);
                                    }
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Runs after the technical list and its numbers are
                                            // both filled, so the adapter sees matching sizes.
                                            problemAdapter.notifyDataSetChanged();

                                        }
                                    });
                                    //遍历平台
                                    for (JsonKf.DataBean.QuestionAndAnswerAdviceBean answerAdviceBeans : jsonKf.getData().getQuestionAndAnswerAdvice()) {
                                        // Same append-only handling as the technical list, using
                                        // the advice section of the response.
                                        questionAndAnswerAdviceBeanArrayList.add(answerAdviceBeans);
                                    }
                                    //为每条问题生成从1开始的序号
                                    for (int q = 0; q < questionAndAnswerAdviceBeanArrayList.size(); q++) {
                                        // Numbering for the advice list, built the same way as
                                        // technicalNumbers, so index i is labelled i + 1.
                                        adviceNumbers.add(q + 1);
                                    }
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Notified only after the advice list and
                                            // adviceNumbers are both filled.
                                            platformproblemAdapter.notifyDataSetChanged();

                                        }
                                    });
                                } else {
                                    showToast(jsonKf.getMsg() + "");
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    //修改沉浸式
    private void initStatusBar() {
        // The flags and the status bar color are applied only on API 23 (M) or newer; older
        // devices keep the default bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // LAYOUT_FULLSCREEN lets content draw under the status bar, and LIGHT_NAVIGATION_BAR
            // asks for dark navigation icons.
            getActivity().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            );
            StatusBarUtil.setStatusBarColor(getActivity(), R.color.mainColor);     //设置状态栏颜色
        }
    }

    @Override
    @OnClick({
            R.id.btn_kf_qq,
            R.id.ll_kf_call,
            R.id.rl_one,
            R.id.rl_two,
            R.id.rl_three,
            R.id.rl_four,
            R.id.rl_five,
            R.id.rl_six,
            R.id.rl_seven,
            R.id.rl_eight,
            R.id.rl_question2_1,
            R.id.rl_question2_2,
            R.id.rl_question2_3,
            R.id.rl_question2_4,
            R.id.rl_question2_5,
            R.id.rl_question2_6,
            R.id.rl_question3_1,
            R.id.rl_question3_2,
            R.id.rl_question3_3
    })
    public void onClick(View v) {
        // Every branch that acts is wrapped in the same check: the click runs only when more than
        // TIME_INTERVAL ms have passed since the last accepted click. For example, with the last
        // click at 5000, a tap at 5800 (gap 800) is ignored, while a tap at 6001 (gap 1001) runs
        // and moves mLastClickTime to 6001. A gap of exactly 1000 is also ignored.
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().finish();

                break;
            // Debounced; it opens the contact dialog, although initData keeps this button hidden
            // in both branches.
            case R.id.btn_kf_qq:
                this.nowTime = System.currentTimeMillis();
                if (nowTime - mLastClickTime > TIME_INTERVAL){
                    mLastClickTime = nowTime;

                    showWechatContact();
                }
                break;
            // The call row is not debounced; it goes straight to the permission check on each tap.
            case R.id.ll_kf_call:
                // 拨打电话要有权限
                String[] permissions = new String[]{Manifest.permission.CALL_PHONE};
                // With CALL_PHONE already held, the confirmation dialog opens at once. Otherwise a
                // request is made, and a grant only shows a toast, so the dialog appears on the
                // next tap of the row.
                if (EasyPermissions.hasPermissions(getActivity(), permissions)) {
                    showCallDialog("000-00000000");
                } else {
                    EasyPermissions.requestPermissions(this, "应用需拨打电话权限", RC_PERMISSIONS, permissions);
                }
                break;
            // Each FAQ row from here down opens CustomServiceAnswerActivity with a fixed question
            // title and answer text, guarded by the shared debounce.
            case R.id.rl_one:
                this.nowTime = System.currentTimeMillis();
                if (nowTime - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    CustomServiceAnswerActivity.startActivity(getActivity(), "怎么充电？", "答：您好，首先您在“示例能源”APP，进入注册页面，通过手机号进行注册；点击“余额充值”入口充值适当金额后，返回APP主页下方扫一扫，扫桩贴纸上的二维码， 点击立即充电即可。");
                }


                break;
            case R.id.rl_two:
                this.nowTime = System.currentTimeMillis();
                if (nowTime - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    CustomServiceAnswerActivity.startActivity(getActivity(), "咨询充电费用？", "答：您好，我司的收费标准是：基本电费单价+服务费，由于供电局收取每个站点合作方的电费不一样 ，所以充电费用也是不同的，建议您可以关注我们的充电APP“示例能源”，查看充电站的价格详情再进行充电。 \n备注：咨询峰平谷收费标准，我们可通过进入APP具体站点中的“收费信息”详情查看。");
                }
                break;
            case R.id.rl_three:
                this.nowTime = System.currentTimeMillis();
                if (nowTime - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    CustomServiceAnswerActivity.startActivity(getActivity(), "咨询充满需多少钱、多少度、多长时间？", "答： 您好，由于每个站点的基本电费单价及每台车所需的度数不同，所以充满所需的金额也会不同的。\n备注：充电时长，直流1-2小时，超级快充车辆在超级快充终端充电时长约10-20分钟，具体视具体车辆车型而定，可能会有一定差异。");
                }
                break;
            case R.id.rl_four:
                this.nowTime = System.currentTimeMillis();
                if (nowTime - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    CustomServiceAnswerActivity.startActivity(getActivity(), "没位置充电?", "答：您好，如果是共享车占位，可以联系相应的共享车客服进行挪车；如果是外来车辆占位，可查看车上面是否有挪车电话进行联系（如果联系不上，可通过支付宝、微信小程序的一键挪车通知车主进行挪车）或者拨打客服热线协助处理。");
                }
                break;
            case R.id.rl_five:
                this.nowTime = System.currentTimeMillis();
                if (nowTime - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    CustomServiceAnswerActivity.startActivity(getActivity(), "找不到桩？", "答：您好，您可以通过APP中“找桩”充电地图中查找桩的位置，或者在搜索栏搜索具体站点名称。");
                }
                break;
            case R.id.rl_six:
                this.nowTime = System.currentTimeMillis();
                if (nowTime - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    CustomServiceAnswerActivity.startActivity(getActivity(), "咨询桩能否充电？", "答：我司的充电桩是对外运营的，可兼容符合2015年国标标准的所有车型，建议您可通过APP查看站点的公告信息。另请查看站点的桩是否在线运营，方可前往充电。");
                }
                break;
            case R.id.rl_seven:
                this.nowTime = System.currentTimeMillis();
                if (nowTime - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    CustomServiceAnswerActivity.startActivity(getActivity(), "咨询停车费？", "答：您好，部分站点充电免2小时停车费，超过时间需缴交停车费，部分站点可凭小票免停车费，具体情况您可以进入APP查看站点公告。");
                }
                break;
            case R.id.rl_eight:
                this.nowTime = System.currentTimeMillis();
                if (nowTime - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    CustomServiceAnswerActivity.startActivity(getActivity(), "余额退款？", "答：如果您充完电后还有余额剩余，您可以进入我的-余额-申请退款，进行退款申请，一般会在1小时左右原路返还的。");
                }
                break;
            case R.id.rl_question2_1:
                this.nowTime = System.currentTimeMillis();
                if (nowTime - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    CustomServiceAnswerActivity.startActivity(getActivity(), "充不上电的情况？", "答：判断：\n(1)是否插稳枪头，插好后，充电终端顶部灯为绿色闪烁。\n(2)是否网络问题。解决方法：重启手机后，再次按照充电流程扫码启动充电。\n(3)是否账号金额不足。\n(4)了解车型是直流口（快充）还是交流口（慢充），目前我们所有的站点都是直流口。\n(5)检查车辆是否熄火，因电车技术原因，需要熄火充电。解决方法，车辆后退前进一下，然后熄火，重新插枪开启充电。\n(6)检查充电枪内部是否有异物或插针变形。\n(7)扫码后，长时间停留在读秒启动状态，等读秒结束后，重新插拔枪，扫码充电，或者更换枪重试，如果均未能成功，请及时联系客服，或者在平台报障。");
                }
                break;
            case R.id.rl_question2_2:
                this.nowTime = System.currentTimeMillis();
                if (nowTime - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    CustomServiceAnswerActivity.startActivity(getActivity(), "充电过程中发生跳枪怎么办？", "答：判断：\n(1)检查车辆电量是否已满。\n(2)是否账户余额不足，发生跳枪。解决方法：给账号充值足够的金额，重新拔插枪后，扫码充电即可。\n(3)检查电桩是否离线，因场站网络不稳定原因，平台跟桩有闪断情况。解决方法：重新拔插枪后，扫码充电即可。\n(4)如无上述情况或尝试操作后，仍多次跳枪，请联系联系客服电话沟通解决。");
                }
                break;
            case R.id.rl_question2_3:
                this.nowTime = System.currentTimeMillis();
                if (nowTime - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    CustomServiceAnswerActivity.startActivity(getActivity(), "充电过程发生锁枪怎么办？", "答：判断：\n(1)充电桩充电过程中输出都是高电压、大电流，所以正常充电过程中，枪是锁在车上，禁止随意拔插，确保安全。充完电后，一般充电桩会自动解锁。但也有可能因为车辆原因锁枪，根据车型不同，一般查阅车辆说明书，或致电车辆售后服务电话找到解锁方法。\n(2)部分车型锁枪自行解锁方式：\n吉利帝豪：关好车门锁上，按钥匙开门键后；北汽：双击钥匙解锁键；比亚迪：方向盘左下方解锁按钮；红旗：双击钥匙解锁键；宝骏：方向盘左下方解锁按钮；日产轩逸：解锁按钮在充电口附近；长安逸动：双击钥匙解锁键；传祺：长按解锁钥匙键3-5秒。如以上办法无法拔枪，可让用户咨询车辆售后解锁方法。\n(3)拔枪前确认充电是否停止结束；\n(4)拔枪时需要按下枪把卡扣；\n(5)确认是由于特殊原因锁枪，可以用枪头配备的钥匙按照指引开锁；枪头有解锁孔，用工具插入即可解锁；如人工暂时无法处理，需按急停，拔出后需顺时针转动恢复急停按钮。\n(6)以上方式均不能解决，请及时拨打客服电话联系解决。");
                }
                break;
            case R.id.rl_question2_4:
                this.nowTime = System.currentTimeMillis();
                if (nowTime - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    CustomServiceAnswerActivity.startActivity(getActivity(), "找不到停止充电按钮，怎么处理？", "答：判断：\n（1）用户手机断网了，确认手机网络正常服务；\n（2）手机系统卡顿，请刷新平台后确认；\n处理方式：\n（1）是否页面字体过大，显示不出停止充电按钮，缩小字体便可找到。\n（2）关掉相关软件页面，再重新进入充电页面。\n（3）如上述情况尝试操作后仍无法停止充电，请联系客服协助处理。");
                }
                break;
            case R.id.rl_question2_5:
                this.nowTime = System.currentTimeMillis();
                if (nowTime - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    CustomServiceAnswerActivity.startActivity(getActivity(), "新用户注册收不到验证码？", "答：判断：\n检查手机是否打开网络或链接WALN，如还是收不到验证码，请联系人工客服。");
                }
                break;
            case R.id.rl_question2_6:
                this.nowTime = System.currentTimeMillis();
                if (nowTime - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    CustomServiceAnswerActivity.startActivity(getActivity(), "桩体上二维码损坏或无法扫码启动？", "答：通过APP定位，选择目前所处的站点，点击电桩信息，插枪后选择对应桩号的枪选项，如“快充1-A枪”，点击开启充电即可。");
                }
                break;
            case R.id.rl_question3_1:
                this.nowTime = System.currentTimeMillis();
                if (nowTime - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    CustomServiceAnswerActivity.startActivity(getActivity(), "如何开发票？", "答：如需开票请联系客服人员。");
                }
                break;
            case R.id.rl_question3_2:
                this.nowTime = System.currentTimeMillis();
                if (nowTime - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    CustomServiceAnswerActivity.startActivity(getActivity(), "跨时段收费如何计算？", "答：\n各站点收费价格有分平、谷、峰时间段，跨时段充电的收费计算方式是分时段费用叠加的总额。\n例如:客户的充电时间为14:00-16:00，那么\n费用一：14:00-15:00的充电费用按锋时09:00-15:00：1.5元/度，\n费用二：15:00-16:00的充电费用按平时15:00-20:00：1.3元/度，\n最后需要支付的金额=费用一+费用二。");
                }
                break;
            case R.id.rl_question3_3:
                this.nowTime = System.currentTimeMillis();
                if (nowTime - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    CustomServiceAnswerActivity.startActivity(getActivity(), "使用示例能源平台充电有什么优惠？", "答：\n平台不定期送奖励金、免服务费等优惠活动，关注我们的示例能源小程序或者下载示例能源APP活动推送。也可加示例能源车主福利群，不定时发送优惠券。");
                }
                break;
            // The menu case only updates the debounce timestamp and opens nothing.
            case R.id.tv_menu:
                this.nowTime = System.currentTimeMillis();
                if (nowTime - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The result is forwarded to EasyPermissions with this fragment as its callback, and that
        // call routes it to onPermissionsGranted or onPermissionsDenied below.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Granting does not repeat the action that asked for it; it only confirms with a toast.
        showToast("授予权限成功");
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The denial toast points the user to system settings to grant the permission by hand.
        showToast("权限授予不成功,请前去系统设置授予应用相应的权限！");
    }

    /**
     * Offers the support contact shown in the dialog text and copies it before opening the other
     * app.
     */
    private void showWechatContact() {
        DialogUtils dialog = new DialogUtils();
        // The listener is attached right after showing, and it is only invoked when one of the
        // dialog buttons is tapped.
        dialog.showDialog(getActivity(), "联系客服", "是否联系客服微信: kf_example", "确认", "取消");
        dialog.setListener(new DialogUtils.OnDialogClickListener() {
            @Override
            public void onSave() {
                // The contact id is copied first, so it stays on the clipboard even when launching
                // the other app fails.
                try {
                    //获取剪贴板管理器：
                    ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

                    // 创建普通字符型ClipData
                    ClipData mClipData = ClipData.newPlainText("copy from wechat", "kf_example");

                    // 将ClipData内容放到系统剪贴板里。
                    cm.setPrimaryClip(mClipData);

                    // Launches that app's launcher activity in a new task by naming its package
                    // and class explicitly, so the user can paste the copied id there.
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(cmp);
                    startActivity(intent);

                } catch (ActivityNotFoundException ifChatNotFound) {
                    // 未安装微信时忽略
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Shows a custom confirm dialog for the given number and, on confirm, dials it directly with
     * ACTION_CALL. The caller checks CALL_PHONE before reaching here.
     */
    private void showCallDialog(final String telnum) {
        mDialog = new Dialog(getActivity(), R.style.MyDialogStyle);
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.view_dialog_vup, null);
        mDialog.setContentView(rootView);
        // Not cancelable, so back presses and outside touches leave it open; only its two buttons
        // close it.
        mDialog.setCancelable(false);

        // Both buttons are looked up in the inflated view_dialog_vup layout, which must contain
        // ok_btn and cancle_btn for these lookups to succeed.
        final Button okBtn = (Button) mDialog
                .findViewById(R.id.ok_btn);
        TextView tv_vu_title = mDialog.findViewById(R.id.tv_vu_title);
        TextView tv_vu_des = mDialog.findViewById(R.id.tv_vu_des);
        tv_vu_title.setText("呼叫电话 ");
        tv_vu_des.setText("你即将要呼叫客服号码：" + telnum + "，请确认是否立即呼叫。");
        okBtn.setText("立即呼叫");
        okBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Clearing mDialog after dismissing makes a quick second tap a no-op instead of
                // placing a second call.
                if (mDialog != null) {
                    mDialog.dismiss();
                    mDialog = null;
                    String mobile = telnum;
                    Intent callIntent = new Intent();
                    callIntent.setAction(Intent.ACTION_CALL);
                    // The number is split at "-" and its first two pieces are joined, so
                    // "000-00000000" becomes "00000000000" before it is turned into a tel: URI.
                    if (mobile.contains("-")) {
                        String[] arr = mobile.split("-");
                        mobile = arr[0] + arr[1];
                    }
                    Uri data = Uri.parse("tel:" + mobile);
                    callIntent.setData(data);
                    // ACTION_CALL places the call without a further dialer confirmation, which is
                    // why the CALL_PHONE check comes first in onClick.
                    startActivity(callIntent);
                }
            }
        });
        final Button closeBtn = mDialog.findViewById(R.id.cancle_btn);
        closeBtn.setText("取消");
        closeBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel only dismisses the dialog and clears the field; no intent is sent.
                if (mDialog != null) {
                    mDialog.dismiss();
                    mDialog = null;
                }
            }
        });
        if (mDialog != null) {
            mDialog.show();
        }
    }
}
