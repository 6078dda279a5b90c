/*
 * Runs the member recharge screen: the user picks a fixed amount or types one, then picks a
 * channel, and BasePresenter places the order. Each request's reply comes back to resultSucess
 * under its request code: 1 payment config, 2 WeChat order, 3 yct order, 4 Alipay order, 5 balance
 * bill, 6 recharge rule, 7 order query. initData asks for the channel config, which decides which
 * channels are visible and which one is preselected. payMoney checks the amount, may show a
 * threshold prompt, then places the order for payType. Alipay results come back through mHandler,
 * and WeChat results arrive both as a FinishActivityEvent on EventBus and from a background poll
 * guarded by the shared nextExe flag; any path that sees success posts PayMoneyEvent and closes
 * the screen.
 */
package com.example.nzkjcdz.ui.money.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;

import com.alipay.sdk.app.PayTask;
import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.constant.RequestURLTwo;
import com.example.nzkjcdz.mvp.presenter.BasePresenter;
import com.example.nzkjcdz.mvp.view.BaseView;
import com.example.nzkjcdz.ui.home.activity.LoginActivity;
import com.example.nzkjcdz.ui.money.adapter.AmountMoneyAdapter;
import com.example.nzkjcdz.ui.money.bean.AmountMoneyInfo;
import com.example.nzkjcdz.ui.money.bean.JsonAliPay;
import com.example.nzkjcdz.ui.money.bean.JsonExistPayInterface;
import com.example.nzkjcdz.ui.money.bean.JsonWechatPay;
import com.example.nzkjcdz.ui.money.bean.JsonWechatPayTwo;
import com.example.nzkjcdz.ui.money.bean.JsongetRecommendedRecharge;
import com.example.nzkjcdz.ui.money.event.FinishActivityEvent;
import com.example.nzkjcdz.ui.money.event.PayMoneyEvent;
import com.example.nzkjcdz.ui.money.pay.ali.PayResult;
import com.example.nzkjcdz.ui.money.util.MarqueeTextView;
import com.example.nzkjcdz.ui.welcome.bean.JsongetMemberBalanceBill;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.EditFilterUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.UserUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 会员充值界面
 * @Package com.example.nzkjcdz.ui.money.activity
 */
public class PayActivity extends BaseActivity implements BGAOnItemChildClickListener, BaseView {
    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;//标题栏

    @BindView(R.id.et_pay_money)
    EditText et_pay_money;//输入框

    @BindView(R.id.gridView)
    GridView gridView;//固定金额充值

    /**
     * It is written on the UI thread and read by the poll thread started for a WeChat order, hence
     * volatile. Clearing it stops the loop at its next check and makes any later type 7 success
     * reply be ignored, so success is reported only once.
     */
    public volatile boolean nextExe = false;//微信订单轮询中
    private AmountMoneyAdapter adapter;
    @BindView(R.id.rb_pay_we_chat)
    RadioButton mRbPayWeChat;//微信
    @BindView(R.id.rb_pay_zfb)
    RadioButton mRbPayZfb;//支付宝
    @BindView(R.id.rb_pay_yct)
    RadioButton rb_pay_yct;//羊城通
    @BindView(R.id.btn_pay)
    Button btn_pay;//充值按钮

    @BindView(R.id.ll_pay_weixin)
    LinearLayout mLlpayWeixin;//支付方式微信
    @BindView(R.id.ll_yct_pay)
    LinearLayout ll_yct_pay;//支付方式羊城通
    @BindView(R.id.ll_pay_zfb)
    LinearLayout mLlPayZfb;//支付方式支付宝
    @BindView(R.id.ll_order)
    LinearLayout ll_order;//新增订单额和笔数
    @BindView(R.id.tv_orderQuantity)
    TextView tv_orderQuantity;//订单量
    @BindView(R.id.tv_orderAmount)
    TextView tv_orderAmount;//订单额

    @BindView(R.id.ll_recharge)
    LinearLayout ll_recharge;//充值赠送（手续费）
    @BindView(R.id.tv_div)
    TextView tv_div;//手续费
    @BindView(R.id.tv_recharge)
    TextView tv_recharge;//充值
    /**
     * Reason text recorded when an Alipay or WeChat payment fails or is cancelled; set together
     * with total being reset to 0.
     */
    private String auditopinion;

    /**
     * Fixed amounts shown in the grid. addMoney fills the list before the adapter gets it, and the
     * isChecked flags here are the selection state that payMoney reads.
     */
    private ArrayList<AmountMoneyInfo> moneyList = new ArrayList<>();

    /**
     * Channel code: "0" is WeChat, "1" is yct and "2" is Alipay. The starting "3" matches none of
     * them, so until the config reply or a tap picks a channel, pressing pay only shows the
     * choose-a-channel toast.
     */
    private String payType = "3";
    @BindView(R.id.ll_root)
    LinearLayout ll_root;//父局
    @BindView(R.id.tv_pay_money)
    TextView tv_pay_money;//账户余额
    private IWXAPI api;
    /**
     * True while the input contains a '.', so the input filter is swapped only when a dot appears
     * or disappears rather than on every keystroke.
     */
    private boolean isDian = false;


    /**
     * Channel config from request 1. It stays null until that reply arrives, and while it is null
     * payMoney skips the threshold check.
     */
    private JsonExistPayInterface jsonExistPayInterface;
    private int total = 0;
    @BindView(R.id.tv_carousel)
    MarqueeTextView tv_carousel;

    /**
     * One presenter serves every request; the last int argument of each postRequesttoHead call is
     * the code that resultSucess and resultFailure receive back.
     */
    private BasePresenter basePresenter = new BasePresenter(this, this);


    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected View getTitleBar() {
        return titleBar;
    }

    @Override
    protected void initData() {
        // Registration is paired with the unregister in onDestroy; it lets onFinishActivityEvent
        // receive WeChat payment results.
        EventBus.getDefault().register(this);
        //设置标题
        titleBar.setTitle("充值");
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackOnClick(this);

        // The IWXAPI is used both to check that the client is installed and to send PayReq for the
        // WeChat and yct channels.
        api = WXAPIFactory.createWXAPI(this, "wx_app_id_placeholder");
        api.registerApp("wx_app_id_placeholder");


        // The filter and watcher are installed before the grid is filled; from then on every edit
        // of the input unchecks all moneyList items.
        setPricePoint();
        // moneyList must be filled before adapter.setData so the grid starts with the three
        // amounts and 30 preselected.
        addMoney();
        //初始化适配器
        adapter = new AmountMoneyAdapter(this);
        gridView.setAdapter(adapter);
        adapter.setData(moneyList);
        adapter.setOnItemChildClickListener(this);

        //点击空白地方关闭键盘
        ll_root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Utils.hideSoftKeyBoard(et_pay_money, PayActivity.this);
                return false;
            }
        });
        // Fetches the channel config under request code 1; the channel rows' visibility and the
        // default payType are set only when that reply arrives.
        SelectPaymentTypeTwo();

        // accountBalance is a cent amount held as a string; e.g. "12345" / 100.0 = 123.45, and the
        // pattern "######0.00#" shows at least two and at most three decimals.
        if (App.getInstance().getPersonInfoTwo().data.accountBalance != null) {
            DecimalFormat df = new DecimalFormat("######0.00#");
            tv_pay_money.setText(df.format(Double.parseDouble(App.getInstance().getPersonInfoTwo().data.accountBalance) / 100.0) + "");
        }


    }

    /**
     * 账户明细查询
     */
    private void getMemberBalanceBill() {
        // The reply is handled under type 5, which shows the bill count and amount in ll_order.
        String url = "http://" + RequestURLTwo.new_Url + ":" + RequestURLTwo.new_Port + RequestURLTwo.API + RequestURLTwo.getMemberBalanceBill;
        Map<String, Object> paramsMap = new HashMap<>();
        basePresenter.postRequesttoHead(this, url, false, paramsMap,
                App.getInstance().getToken() + "", 5);
    }


    /**
     * 查询充值赠送规则接口
     */
    private void getRecommendedRecharge() {
        // The reply is handled under type 6, which fills ll_recharge.
        String url = "http://" + RequestURLTwo.new_Url + ":" + RequestURLTwo.new_Port + RequestURLTwo.API + RequestURLTwo.getRecommendedRecharge;
        Map<String, Object> paramsMap = new HashMap<>();
        basePresenter.postRequesttoHead(this, url, false, paramsMap,
                App.getInstance().getToken() + "", 6);
    }


    /**
     * 2是否存在其他支付方式
     */
    private void SelectPaymentTypeTwo() {
        String url = "http://" + RequestURLTwo.new_Url + ":" + RequestURLTwo.new_Port + RequestURLTwo.API + RequestURLTwo.isExistPayInterface;
        Map<String, Object> paramsMap = new HashMap<>();
        basePresenter.postRequesttoHead(this, url, true, paramsMap,
                App.getInstance().getToken() + "", 1);
    }

    /**
     * 添加固定充值金额
     */
    private void addMoney() {
        // Amounts are yuan strings; when one is checked, payMoney uses it instead of the typed
        // text.
        String[] money = new String[]{"30", "50", "100"};
        for (int i = 0; i < money.length; i++) {
            AmountMoneyInfo amountMoneyInfo = new AmountMoneyInfo();
            // Only the first entry (30) starts checked.
            amountMoneyInfo.isChecked = i == 0;
            amountMoneyInfo.money = money[i];
            moneyList.add(amountMoneyInfo);
        }
    }

    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int position) {

        // Clearing the text must come before the toggle, because the text watcher unchecks every
        // item on each change; if the clear ran afterwards it would wipe the new selection.
        try {
            Utils.hideSoftKeyBoard(et_pay_money, this);
            et_pay_money.setText("");
            //获取当前点击的Item数据
            AmountMoneyInfo amountMoneyInfo = moneyList.get(position);
            // Tapping the checked item unchecks it, leaving nothing selected so typed input is
            // used; tapping another item checks it and unchecks the rest, so at most one item is
            // ever checked.
            for (AmountMoneyInfo item : moneyList) {
                if (item == amountMoneyInfo) {
                    if (item.isChecked) {
                        item.isChecked = false;
                    } else
                        item.isChecked = true;
                } else
                    item.isChecked = false;
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 控制充值金额
     */
    private void setPricePoint() {
        // Starts by allowing digits and '.'; the watcher below narrows this to digits only once a
        // dot exists, so a second dot cannot be typed.
        EditFilterUtils.onFilterAddSubtract(et_pay_money, new char[]{'1', '2', '3', '4', '5', '6', '7', '8', '9', '0', '.'});
        et_pay_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    if (!isDian) {
                        isDian = true;
                        EditFilterUtils.onFilterAddSubtract(et_pay_money, new char[]{'1', '2', '3', '4', '5', '6', '7', '8', '9', '0'});
                    }
                } else {
                    if (isDian) {
                        isDian = false;
                        EditFilterUtils.onFilterAddSubtract(et_pay_money, new char[]{'1', '2', '3', '4', '5', '6', '7', '8', '9', '0', '.'});
                    }
                }
                //删除“.”后面超过2位后的数据
                if (s.toString().contains(".") && s.length() - 1 - s.toString().indexOf(".") > 2) {
                    // Keeps at most two decimals: "12.345" has 6-1-2 = 3 digits after the dot,
                    // which is more than 2, so it is cut to indexOf(".")+3 and becomes "12.34".
                    // The setText re-enters this listener with the shorter value, which then
                    // passes.
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                    et_pay_money.setText(s);
                    et_pay_money.setSelection(s.length());//重置光标位置
                }
                //只输入“.”时在前面补0
                if (s.toString().trim().substring(0).equals(".")) {
                    // A lone "." becomes "0." and the cursor moves after the dot.
                    s = "0" + s;
                    et_pay_money.setText(s);
                    et_pay_money.setSelection(2);
                }
                //如果第一个数字为0，第二个不为点，就不允许输入
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    // A leading zero may only be followed by a dot, so "05" is cut back to "0".
                    if (!s.toString().substring(1, 2).equals(".")) {
                        et_pay_money.setText(s.subSequence(0, 1));
                        et_pay_money.setSelection(1);
                        return;
                    }
                }
                // Any typed input drops the fixed-amount selection so that payMoney takes the
                // typed value; this also runs for the setText("") in onItemChildClick.
                for (AmountMoneyInfo item : moneyList) {

                    item.isChecked = false;

                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * 充值
     */
    private void payMoney() {
        //登陆判断
        if (TextUtils.isEmpty(App.getInstance().getToken())) {
            // Without a token no order is placed; the login screen is opened instead.
            showShortToast("您当前未登录，请先登录");
            startActivity(new Intent(PayActivity.this, LoginActivity.class));
        } else {
            //充值金额 payAmount
            payMoney = et_pay_money.getText().toString().trim();
            // A checked fixed amount overrides the typed text; since typing unchecks all items,
            // the typed text is used only when nothing is checked.
            for (AmountMoneyInfo item : moneyList) {
                if (item.isChecked) {
                    payMoney = item.money;
                }
            }

            //判断输入金额
            if (TextUtils.isEmpty(payMoney)) {
                showShortToast("金额不能为空！");
                return;
            } else if (Double.parseDouble(payMoney) < 0.01) {
                // Amounts below one cent are refused; "0." parses to 0.0 and is rejected here.
                showShortToast("最小金额不能低于0.01元！");
                return;
            } else {
                List<String> commadList = new ArrayList<>();
                List<String> balanceList = new ArrayList<>();
                balanceList.clear();
                commadList.clear();

                //循环取balance,存储集合
                //支付配置未返回或请求失败时没有阈值
                if (jsonExistPayInterface != null && jsonExistPayInterface.getData() != null) {
                    // Each Android threshold whose balance is reached by the amount in cents adds
                    // its message; e.g. 50 yuan is 5000 and passes a threshold of 3000.
                    for (JsonExistPayInterface.DataBean.AndroidThresholdsBean item : jsonExistPayInterface.getData().getAndroid_thresholds()) {
                        if (Math.round(Double.valueOf(payMoney) * 100) >= item.getBalance()) {
                            Utils.out("最大值（符合）", item.getBalance() + "");

                            commadList.add(item.getMessage());
                            if (commadList.size() > 0) {
                                // balanceList receives commadList.get(0), the first matched
                                // message, once per match, so every entry equals that first
                                // message.
                                balanceList.add(commadList.get(0));
                            }

                        }
                    }
                }

                // Any matched threshold routes through ShowPop, whose confirm button repeats the
                // channel dispatch below; cancelling places no order.
                if (balanceList.size() != 0) {
                    // Collections.max compares Strings lexicographically; with the entries above,
                    // it returns the first matched message.
                    max = Collections.max(balanceList);
                    Utils.out("最大值list", max + "");
                    ShowPop();
                } else {
                    //微信
                    if (payType.equals("0")) {
                        startWeChatPayTwo(payMoney);
                    }
                    //羊城通
                    else if (payType.equals("1")) {
                        getYctPayOrderTwo(payMoney);
                    }
                    //支付宝
                    else if (payType.equals("2")) {
                        getAliPayOrderTwo(payMoney);

                    } else {
                        // Reached while payType still holds its starting "3".
                        showShortToast("请选择支付方式");
                    }
                }


            }


        }


    }


    /**
     * 支付宝下单
     *
     * @param pay_money
     */
    private void getAliPayOrderTwo(String pay_money) {
        //转成分
        int totalFee = (int) Math.round(Double.parseDouble(pay_money) * 100);

        String url = "http://" + RequestURLTwo.new_Url + ":" + RequestURLTwo.new_Port + RequestURLTwo.API + RequestURLTwo.alipay;
        Map<String, Object> paramsMap = new HashMap<>();
        // The amount is sent in cents: "12.34" × 100 rounds to 1234. Rounding keeps double error
        // such as 0.29 × 100 = 28.999999999999996 from becoming 28.
        paramsMap.put("totalFee", totalFee);
        paramsMap.put("tradeType", "APP");
        // Type 4 reply starts the Alipay SDK with the signed order string.
        basePresenter.postRequesttoHead(this, url, true, paramsMap,
                App.getInstance().getToken() + "", 4);
    }

    /**
     * 羊城通支付下单
     *
     * @param pay_money
     */
    private void getYctPayOrderTwo(String pay_money) {
        // This channel's order reply is launched as a WeChat PayReq (type 3), so the WeChat client
        // is required here too.
        if (!isWXAppInstalledAndSupported()) {
            showShortToast("请先安装微信客户端");
            return;
        }
        //转成分
        int totalFee = (int) Math.round(Double.parseDouble(pay_money) * 100);

        String url = "http://" + RequestURLTwo.new_Url + ":" + RequestURLTwo.new_Port + RequestURLTwo.API + RequestURLTwo.yctongOrder;
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("totalFee", totalFee);
        paramsMap.put("tradeType", "APP");
        // Type 3 reply: no order number is stored and no poll starts, so the outcome arrives only
        // through FinishActivityEvent.
        basePresenter.postRequesttoHead(this, url, true, paramsMap,
                App.getInstance().getToken() + "", 3);
    }

    /**
     * 微信支付
     */
    private void startWeChatPayTwo(String pay_money) {

        //微信
        if (!isWXAppInstalledAndSupported()) {
            showShortToast("请先安装微信客户端");
            return;
        }

        //转成分
        int totalFee = (int) Math.round(Double.parseDouble(pay_money) * 100);

        //统一下单
        String url = "http://" + RequestURLTwo.new_Url + ":" + RequestURLTwo.new_Port + RequestURLTwo.API + RequestURLTwo.unifiedOrder;
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("totalFee", totalFee);
        paramsMap.put("tradeType", "APP");
        // Type 2 reply stores OrderNo, opens WeChat and starts polling.
        basePresenter.postRequesttoHead(this, url, true, paramsMap,
                App.getInstance().getToken() + "", 2);
    }


    /**
     * 达到充值阈值时的提示内容
     */
    private String max = "";

    private void ShowPop() {
        DialogUtils dialogUtils = new DialogUtils();
        // max is the prompt text. On confirm the same channel dispatch as payMoney runs with the
        // stored payMoney; on cancel nothing is sent.
        dialogUtils.showPayMsg(PayActivity.this, max + "", "确定", "再想想");
        dialogUtils.setListener(new DialogUtils.OnDialogClickListener() {
            @Override
            public void onSave() {
                //微信
                if (payType.equals("0")) {
                    startWeChatPayTwo(payMoney);
                }
                //羊城通
                else if (payType.equals("1")) {
                    getYctPayOrderTwo(payMoney);
                }
                //支付宝
                else if (payType.equals("2")) {
                    getAliPayOrderTwo(payMoney);

                } else {
                    showShortToast("请选择支付方式");
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }


    /**
     * 支付宝充值
     */
    private void startAliPay(String payInfo) {
        Utils.out("支付宝支付payInfo", payInfo);
        final String orderInfo = payInfo;   // 订单信息
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 blocks until the Alipay flow ends, which is why it runs on its own thread;
                // the result map is handed to mHandler to reach the UI thread.
                PayTask alipay = new PayTask(PayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    /**
     * The what value that tags Alipay results for mHandler.
     */
    private final int SDK_PAY_FLAG = 1;

    /**
     * Created with the no-argument Handler constructor while the activity is constructed, so it
     * uses that thread's looper and handleMessage runs there, where toasts and finishActivity are
     * called.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only resultStatus drives the branches below; resultInfo and memo are only
                    // printed.
                    String resultStatus = payResult.getResultStatus();
                    String result = payResult.getMemo();

                    System.out.println("=======resultInfo===" + resultInfo + "=====resultStatus====" + resultStatus + "=====resultStatus====" + result);

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        showShortToast("支付成功");
                        // The same success event the WeChat paths post, carrying the amount string
                        // from the latest payMoney call.
                        EventBus.getDefault().post(new PayMoneyEvent(true, payMoney));
                        finishActivity();


                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            showShortToast("支付结果确认中");


                        } else {
                            // 其他值就可以判断为支付失败
                            showShortToast("支付失败");
                            // Any status other than 9000 or 8000 counts as failure; a pending
                            // "8000" leaves the state unchanged.
                            auditopinion = "支付宝支付失败";
                            total = 0;

                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    @OnClick({R.id.btn_pay, R.id.ll_pay_weixin, R.id.rb_pay_we_chat,
            R.id.ll_yct_pay, R.id.rb_pay_yct, R.id.ll_pay_zfb, R.id.rb_pay_zfb})
    public void onClick(View view) {
        // iv_back is not among the @OnClick ids; the title bar was given this activity as its back
        // click handler in initData.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            //充值
            case R.id.btn_pay:
                payMoney();
                break;
            case R.id.ll_pay_weixin:
            case R.id.rb_pay_we_chat:
                // Each row and its radio button share one case; the three radios are set by hand
                // so exactly one is checked and payType follows it.
                mRbPayWeChat.setChecked(true);
                mRbPayZfb.setChecked(false);
                rb_pay_yct.setChecked(false);
                payType = "0";
                break;

            case R.id.ll_yct_pay:
            case R.id.rb_pay_yct:
                rb_pay_yct.setChecked(true);
                mRbPayWeChat.setChecked(false);
                mRbPayZfb.setChecked(false);
                payType = "1";
                break;
            case R.id.ll_pay_zfb:
            case R.id.rb_pay_zfb:
                mRbPayZfb.setChecked(true);
                mRbPayWeChat.setChecked(false);
                rb_pay_yct.setChecked(false);
                payType = "2";
                break;
        }
    }

    /**
     * 判断微信是否安装
     *
     * @return
     */
    private boolean isWXAppInstalledAndSupported() {

        // Only installation is checked here; isWXAppInstalled does not test the supported API
        // level.
        return api.isWXAppInstalled();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the WeChat poll thread stop at its next check, instead of running on for up to
        // about 200 s after the screen is gone.
        nextExe = false;//停止微信订单轮询
        EventBus.getDefault().unregister(this);
    }

    /**
     * WeChat order number from the type 2 reply, read by the poll thread and the final query.
     */
    private String OrderNo;

    /**
     * Alipay order number from the type 4 reply.
     */
    private String orderNo;

    //处理微信支付结果事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishActivityEvent(FinishActivityEvent finishActivityEvent) {
        if (finishActivityEvent.isFinish()) {
            // Code 0 is success, -1 failure and -2 cancel; any other code is ignored.
            int code = finishActivityEvent.getCode();

            //微信支付成功

            if (code == 0) {
                // nextExe is cleared before this query, so its type 7 reply, and any poll reply
                // still in flight, fail the nextExe check and success is not reported twice.
                nextExe = false;
                orderQuerys(OrderNo);
                EventBus.getDefault().post(new PayMoneyEvent(true, payMoney));
                showShortToast("支付成功!");
                finish();
            } else if (code == -1) {
                showShortToast("支付失败!");
                auditopinion = "微信支付失败";
                total = 0;
            } else if (code == -2) {
                showShortToast("取消支付!");
                auditopinion = "微信支付取消";
                total = 0;
            }
        }
    }

    /**
     * 订单查询
     */
    private void orderQuerys(String ordernNo) {
        // The reply returns as type 7.
        String url = "http://" + RequestURLTwo.new_Url + ":" + RequestURLTwo.new_Port + RequestURLTwo.API + RequestURLTwo.orderQuery;
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("orderNo", ordernNo);
        basePresenter.postRequesttoHead(this, url, false, paramsMap,
                App.getInstance().getToken() + "", 7);
    }

    /**
     * Amount string in yuan from the latest payMoney call, fixed or typed; ShowPop reuses it and
     * it is sent in PayMoneyEvent.
     */
    private String payMoney;

    @Override
    public void resultSucess(int type, String json) {
        // The type is the request code of the matching postRequesttoHead call; running inside
        // runOnUiThread lets views be updated whatever thread the presenter calls back on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (type == 1) {
                    try {
                        if (json != null) {
                            Gson gson = new Gson();
                            jsonExistPayInterface = gson.fromJson(json.trim(), JsonExistPayInterface.class);
                            // Code 0 applies the config. 99999 means the session has ended, so the
                            // user status is cleared and a notice dialog shown; any other code
                            // shows msg.
                            if (jsonExistPayInterface.getCode() == 0) {
                                //跑马灯数据
                                if (jsonExistPayInterface.getData().getCarousel() != null) {
                                    // The marquee text is updated only when the config carries
                                    // carousel text.
                                    tv_carousel.setText(jsonExistPayInterface.getData().getCarousel());
                                }

                                //判断微信
                                boolean weixinShow = false, IfZhiFuBao = false, yctShow = false;
                                //判断微信充值配置
                                if (jsonExistPayInterface.getData().getWeixin_isUse() == 1 && jsonExistPayInterface.getData().getWeixin() == 0) {
                                    weixinShow = true;
                                }
                                //判断羊城通充值配置
                                if (jsonExistPayInterface.getData().getYangchengtong_isUse() == 1 && jsonExistPayInterface.getData().getYangchengtong() == 0) {
                                    yctShow = true;
                                }
                                //判断支付宝充值配置
                                if (jsonExistPayInterface.getData().ZhiFuBao_isUse == 1 && jsonExistPayInterface.getData().ZhiFuBao == 0) {
                                    IfZhiFuBao = true;
                                }

                                //显示微信支付
                                mLlpayWeixin.setVisibility(weixinShow ? View.VISIBLE : View.GONE);
                                ll_yct_pay.setVisibility(yctShow ? View.VISIBLE : View.GONE);
                                //显示支付宝
                                mLlPayZfb.setVisibility(IfZhiFuBao ? View.VISIBLE : View.GONE);

                                // Preselection order is WeChat, then Alipay, then yct; if none is
                                // shown, payType keeps its earlier value.
                                if (weixinShow) {
                                    mRbPayWeChat.setChecked(true);
                                    mRbPayZfb.setChecked(false);
                                    rb_pay_yct.setChecked(false);
                                    payType = "0";
                                } else if (IfZhiFuBao) {
                                    mRbPayWeChat.setChecked(false);
                                    mRbPayZfb.setChecked(true);
                                    rb_pay_yct.setChecked(false);
                                    payType = "2";
                                } else if (yctShow) {
                                    mRbPayWeChat.setChecked(false);
                                    mRbPayZfb.setChecked(false);
                                    rb_pay_yct.setChecked(true);
                                    payType = "1";
                                }




                            } else if (jsonExistPayInterface.getCode() == 99999) {//下线
                                LoadUtils.dissmissWaitProgress();
                                UserUtils.clearUserStatus();
                                DialogUtils.showDialog(PayActivity.this, "下线通知", jsonExistPayInterface.getMsg() + "");
                            } else {
                                showShortToast(jsonExistPayInterface.getMsg() + "");
                            }
                        } else {
                            showShortToast("当前数据为空,请稍后再试!");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                //微信
                else if (type == 2) {
                    if (json != null) {
                        JsonWechatPayTwo jsonWechat = new Gson().fromJson(json.trim().toString(), new TypeToken<JsonWechatPayTwo>() {
                        }.getType());

                        if (jsonWechat.getCode() == 0) {
                            //正常请求
                            OrderNo = jsonWechat.getData().getOrderNo();
                            PayReq req = new PayReq();
                            req.appId = jsonWechat.getData().getAppId();
                            req.partnerId = jsonWechat.getData().getPartnerId();
                            req.prepayId = jsonWechat.getData().getPrepayId();
                            // Fixed package value for a WeChat app payment request; the other
                            // fields come signed from the server reply.
                            req.packageValue = "Sign=WXPay";
                            req.nonceStr = jsonWechat.getData().getNonceStr();
                            req.timeStamp = jsonWechat.getData().getTimeStamp();
                            req.sign = jsonWechat.getData().getSign();
                            showShortToast("正在支付，请稍后...");
                            api.sendReq(req);
                            // Set after sendReq so the poll thread below runs; 20 rounds of 10 s
                            // sleeps give roughly 200 s of queries.
                            nextExe = true;
                            //查询状态
                            new Thread() {
                                @Override
                                public void run() {
                                    // nextExe is checked before each sleep and again in
                                    // queryOrderRes after it, so a stop that happens during the
                                    // sleep skips the pending query.
                                    for (int i = 0; i < 20; i++) {

                                        if (!nextExe) {
                                            break;
                                        }
                                        try {
                                            Thread.sleep(10_000);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                        System.out.println("支付查询：" + i + " " + OrderNo);
                                        queryOrderRes(OrderNo);
                                    }
                                }
                            }.start();
                        } else {
                            PayActivity.this.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    showShortToast(jsonWechat.getMsg() + "");
                                }
                            });
                        }
                    }

                }
                //羊城通
                else if (type == 3) {

                    if (json != null) {
                        JsonWechatPay jsonYct = new Gson().fromJson(json.trim().toString(), new TypeToken<JsonWechatPay>() {
                        }.getType());
                        if (jsonYct.getCode() == 0) {
                            //正常请求
                            PayReq req = new PayReq();
                            req.appId = jsonYct.getData().getAppId();
                            req.partnerId = jsonYct.getData().getPartnerId();
                            req.prepayId = jsonYct.getData().getPrepayId();
                            req.packageValue = "Sign=WXPay";
                            req.nonceStr = jsonYct.getData().getNonceStr();
                            req.timeStamp = jsonYct.getData().getTimeStamp();
                            req.sign = jsonYct.getData().getSign();
                            showShortToast("正在支付，请稍后...");
                            api.sendReq(req);
                        } else {
                            PayActivity.this.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    showShortToast(jsonYct.getMsg() + "");
                                }
                            });
                        }
                    } else {
                        PayActivity.this.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                showShortToast("当前数据为空,请稍后再试!");
                            }
                        });
                    }

                }
                //支付宝
                else if (type == 4) {

                    if (json != null) {
                        JsonAliPay jsonAli = new Gson().fromJson(json.trim().toString(), new TypeToken<JsonAliPay>() {
                        }.getType());


                        if (jsonAli.getCode() == 0) {
                            //正常请求
                            String payInfo = jsonAli.getData().getSignOrderStr();
                            // Stored only; the Alipay outcome itself comes from payV2 through
                            // mHandler.
                            orderNo = jsonAli.getData().getOrderNo();
                            startAliPay(payInfo);
                        } else {
                            PayActivity.this.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    // Any nonzero code shows this fixed not-yet-open text rather
                                    // than the server msg.
                                    showShortToast("暂未开放，请选择其他支付方式！");
                                }
                            });
                        }
                    } else {
                        PayActivity.this.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                showShortToast("当前数据为空,请稍后再试!");
                            }
                        });
                    }

                }
                else if (type == 5) {//账户明细查询
                    if (!TextUtils.isEmpty(json)) {
                        JsongetMemberBalanceBill jsonOrderList = new Gson().fromJson(json.trim().toString(), new TypeToken<JsongetMemberBalanceBill>() {
                        }.getType());
                        if (jsonOrderList.getCode() == 0) {
                            if (jsonOrderList.getData().getBills() != null && jsonOrderList.getData().getBills().size() != 0) {
                                ll_order.setVisibility(View.VISIBLE);
                                // Count of returned bills, shown with the unit suffix.
                                tv_orderQuantity.setText(jsonOrderList.getData().getBills().size() + "笔");
                                // accountBalance is a cent string. A negative value has its '-'
                                // removed, e.g. "-2500" shows ￥25.00, so the amount is always
                                // shown unsigned.
                                if (Double.valueOf(jsonOrderList.getData().getAccountBalance()) > 0) {
                                    String totalFee = new DecimalFormat("0.00").format(((Double.valueOf(jsonOrderList.getData().getAccountBalance()) / 100.0)));
                                    tv_orderAmount.setText("￥" + totalFee);
                                } else {
                                    double money = Double.valueOf(jsonOrderList.getData().getAccountBalance().replaceAll("-", "")) / 100.0;
                                    String totalFee = new DecimalFormat("0.00").format(money);
                                    tv_orderAmount.setText("￥" + totalFee);
                                }
                            } else {
                                ll_order.setVisibility(View.GONE);
                            }
                        }
                    }
                } else if (type == 6) {//充值规则此接口
                    if (!TextUtils.isEmpty(json)) {
                        JsongetRecommendedRecharge jsonRecharge = new Gson().fromJson(json.trim().toString(), new TypeToken<JsongetRecommendedRecharge>() {
                        }.getType());
                        if (jsonRecharge.getCode() == 0) {
                            if (jsonRecharge.getData() != null) {
                                ll_recharge.setVisibility(View.VISIBLE);
                                // div and recharge are shown as returned, with no cent conversion.
                                tv_div.setText("￥" + jsonRecharge.getData().getDiv());
                                tv_recharge.setText("￥" + jsonRecharge.getData().getRecharge());
                            } else {
                                ll_recharge.setVisibility(View.GONE);
                            }

                        }
                    }

                } else if (type == 7) {//订单查询该接口
                    System.out.println("++++++++++支付结果返回" + json.toString());
                    if (!TextUtils.isEmpty(json)) {
                        JsonObject jsonObject = new Gson().fromJson(json.trim().toString(),
                                new TypeToken<JsonObject>() {
                                }.getType()
                        );

                        // A reply without a code field is ignored.
                        if (null == jsonObject || null == jsonObject.get("code")) {

                        } else {
                            String code = jsonObject.get("code").getAsString();
                            //轮询中查到已支付: 只报一次支付成功
                            if ("0".equals(code) && nextExe) {
                                nextExe = false;
                                EventBus.getDefault().post(new PayMoneyEvent(true, payMoney));
                                showShortToast("支付成功!");
                                finish();
                            }
                        }
                    }
                }

            }
        });


    }

    /**
     * 查询支付请求 (轮询中才查, 结果在 type 7 处理)
     *
     * @param orderNo
     */
    public void queryOrderRes(String orderNo) {

        // Called from the poll thread; this check drops a query when polling was stopped during
        // the sleep.
        if (!nextExe) return;
        orderQuerys(orderNo);

    }

    @Override
    public void resultFailure(int type, final String msg) {

        // msg is shown as a toast for every request code; nextExe is not touched, so polling keeps
        // going after a failed query.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PayActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showShortToast(msg + "");
                    }
                });
            }
        });

    }

}
