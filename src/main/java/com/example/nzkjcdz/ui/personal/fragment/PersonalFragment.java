/*
 * Shows the signed-in user's name, phone and round avatar from the person info held by App, and
 * lets the user open name or password editing or switch to another member role. The data.izLeaguer
 * flag decides which name and phone fields are shown and whether the edit rows respond. The switch
 * row is shown only when memberCount is above one. Tapping it starts two requests, and the socket
 * reply handled in roleList fills roleInfoList and opens a popup list. Picking an entry runs
 * switchRole, whose success stores the new login and token, posts RefreshMyEvent and finishes the
 * host activity.
 */
package com.example.nzkjcdz.ui.personal.fragment;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.constant.RequestURLTwo;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.http.okhttp.OkHttpClientManager;
import com.example.nzkjcdz.http.okhttp.destroyUtil;
import com.example.nzkjcdz.ui.home.bean.LoginInfo;
import com.example.nzkjcdz.ui.home.bean.PersonInfoTwo;
import com.example.nzkjcdz.ui.personal.adapter.UpdateRoleAdapetr;
import com.example.nzkjcdz.ui.personal.bean.UpdateRoleInfo;
import com.example.nzkjcdz.ui.personal.event.RefreshMyEvent;
import com.example.nzkjcdz.utils.ImageLoadUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.SPUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class PersonalFragment extends BaseFragment {
    @BindView(R.id.titleBar)
    TitleBarLayout mTitleBar;
    @BindView(R.id.rl_set_name)
    RelativeLayout rl_set_name;
    @BindView(R.id.rl_set_pwd)
    RelativeLayout rl_set_pwd;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.rl_set_switch)
    RelativeLayout rl_set_switch;
    @BindView(R.id.fl_near_pop)
    FrameLayout mFlNearPop;
    @BindView(R.id.iv_name)
    ImageView iv_name;
    @BindView(R.id.iv_pass)
    ImageView iv_pass;
    @BindView(R.id.tv_modify)
    TextView tv_modify;
    @BindView(R.id.tv_xian)
    TextView tv_xian;
    //更新当前会员身份
    private PopupWindow mPopupWindow;
    /**
     * Popup views are created once, together with mPopupWindow, on the first showRoleListPopup
     * call and reused on later opens.
     */
    ListView listView;
    LinearLayout ll_main;
    /**
     * Role list from the latest successful roleList reply. The popup's item clicks index into it
     * by adapter position, so it must stay the same list that was handed to adapetr.setData.
     */
    ArrayList<UpdateRoleInfo.RoleInfoList> roleInfoList;
    UpdateRoleAdapetr adapetr;
    /**
     * Snapshot taken in initData and read by onClick's guards. onResume and onHiddenChanged read
     * their own local copies and never update this field.
     */
    PersonInfoTwo personInfo;
    String groupName;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_personal;
    }

    @Override
    protected void initData() {
        mTitleBar.setTitle("个人信息");
        mTitleBar.setBackVisibility(View.VISIBLE);
        // Passing this fragment as the back listener routes the title bar's back view into
        // onClick, where the iv_back case finishes the activity.
        mTitleBar.setBackOnClick(this);
        personInfo = App.getInstance().getPersonInfoTwo();
        // With no person info in App, every view keeps its layout default, including the switch
        // row's visibility.
        if (personInfo != null) {
            // Leaguer accounts show the leaguer name and phone, others the member name and
            // telephone. The empty-string prefix turns leaguerPhone into text whatever its
            // declared type.
            if (personInfo.data.izLeaguer) {
                tv_name.setText(personInfo.data.leaguerName);
                tv_phone.setText("" + personInfo.data.leaguerPhone);
            } else {
                tv_name.setText(personInfo.data.name);
                tv_phone.setText(personInfo.data.telephone);
            }
            String icon = personInfo.data.icon;
            Utils.out("icon.icon11111", icon);
            ImageLoader.getInstance().displayImage(icon, iv_head, ImageLoadUtils.getRoundnessOptions());
            // memberCount 0 or 1 hides the switch row, 2 or more shows it, so switching is offered
            // only when another identity exists.
            if (personInfo.data.memberCount <= 1) {
                rl_set_switch.setVisibility(View.GONE);
            } else {
                rl_set_switch.setVisibility(View.VISIBLE);
            }
            // INVISIBLE rather than GONE hides the edit arrows and hint for leaguer accounts while
            // keeping the rows' layout unchanged. onClick applies the same rule by ignoring the
            // name and password rows for them.
            if (personInfo.data.izLeaguer) {
                iv_name.setVisibility(View.INVISIBLE);
                iv_pass.setVisibility(View.INVISIBLE);
                tv_modify.setVisibility(View.INVISIBLE);
            } else {
                iv_name.setVisibility(View.VISIBLE);
                iv_pass.setVisibility(View.VISIBLE);
                tv_modify.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    @OnClick({R.id.rl_set_name, R.id.rl_set_pwd, R.id.iv_head, R.id.rl_set_switch})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.rl_set_name:
                // A null personInfo still allows editing; only an account known to be a leaguer is
                // blocked.
                if (personInfo == null || !personInfo.data.izLeaguer) {
                    ModifyNameFragment mFragment = new ModifyNameFragment();
                    switchContentAndAddToBackStack(mFragment, "ModifyNameFragment");
                }
                break;
            case R.id.rl_set_pwd:
                if (personInfo == null || !personInfo.data.izLeaguer) {
                    ModifyPwdFragment fragment = new ModifyPwdFragment();
                    switchContentAndAddToBackStack(fragment, "ModifyPwdFragment");
                }
                break;
            case R.id.rl_set_switch:
                // Both requests start together and each shows the wait dialog. Only roleList's
                // reply opens the role popup.
                roleList();
                roleListTwo();
                break;
        }
    }

    /**
     * Posts an empty form to the role list endpoint built from RequestURLTwo. It passes the App
     * token, converted to text, to PostforHeader.
     */
    private void roleListTwo() {
        LoadUtils.showWaitProgress(getContext(), "");
        String url = "http://" + RequestURLTwo.new_Url + ":" + RequestURLTwo.new_Port + RequestURLTwo.API + RequestURLTwo.updateRoleList;
        final HashMap<String, String> map = new HashMap<>();
        OkHttpClientManager.getInstance();
        OkHttpClientManager.PostforHeader(url, "" + App.getInstance().getToken(), map, new OkHttpClientManager.OkHttpCallBack() {
            @Override
            public void onFailure(IOException e) {
                // The callback can arrive after the screen is gone. The destroyed check and the
                // isAdded guard keep getActivity() from being used without a live host. The toast
                // and dialog work is posted with runOnUiThread so it runs on the main thread.
                if (destroyUtil.isDestroy(getActivity())) {
                    return;
                }
                if (isAdded()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadUtils.dissmissWaitProgress();
                            showToast("连接失败,请稍后再试!");
                        }
                    });
                }
            }

            @Override
            public void onSuccess(final String responseData, long total) throws IOException {
                Utils.out("获取获取会员身份成功!", responseData);
                // The wait dialog is dismissed before the destroyed check, so it closes even when
                // the activity is already gone.
                LoadUtils.dissmissWaitProgress();
                if (destroyUtil.isDestroy(getActivity())) {
                    return;
                }
                if (isAdded()) {
                }
            }
        });
    }

    /**
     * Sends the token as JSON over HttpSocket to the updateRoleList interface. The reply's
     * failReason decides whether the role popup opens or a specific error toast appears.
     */
    private void roleList() {
        LoadUtils.showWaitProgress(getActivity(), "");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", App.getInstance().getToken());
        HttpSocket mSocket = new HttpSocket();
        mSocket.setInterfaceName(RequestURL.updateRoleList).
                setContentJson(jsonObject.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        LoadUtils.dissmissWaitProgress();
                        showToast("连接失败,请确保网络正常!");
                    }

                    @Override
                    public void onPostResponse(String response) {
                        Utils.out("获取身份结果", response);
                        LoadUtils.dissmissWaitProgress();
                        // A null reply shows nothing further; the wait dialog has already been
                        // dismissed above.
                        if (response != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // Here only failReason 40799 leads to Gson parsing the whole reply
                                // into UpdateRoleInfo and opening the popup, whereas switchRole
                                // checks for 0.
                                if (jsonObject.getInt("failReason") == 40799) {
                                    UpdateRoleInfo roleInfo = new Gson().fromJson(response, UpdateRoleInfo.class);
                                    roleInfoList = roleInfo.roleInfoList;
                                    showRoleListPopup();
                                } else if (jsonObject.getInt("failReason") == 40702) {
                                    showToast("该账号不存在,请先注册!");
                                } else if (jsonObject.getInt("failReason") == 40742) {
                                    showToast("该账号不存在,请先注册!");
                                } else if (jsonObject.getInt("failReason") == 40741) {
                                    showToast("账号或密码有误!");
                                } else if (jsonObject.getInt("failReason") == 50703) {
                                    showToast("会员状态异常,请联系客服!");
                                } else if (jsonObject.getInt("failReason") == 40904) {
                                    showToast("验证码过期,请重新获取!");
                                } else if (jsonObject.getInt("failReason") == 10) {
                                    showToast("会员账号异常,请联系管理员!");
                                } else {
                                    showToast("请求失败,请稍后再试!");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                showToast("请求失败,请稍后再试!");
                            }
                        }
                    }
                }).star(mSocket);
    }

    /*更新当前会员身份*/
    @SuppressLint("WrongConstant")
    private void showRoleListPopup() {
        // The popup and its views are built on the first call only. The listeners and data below
        // are set again on every call, so they always use the current roleInfoList.
        if (mPopupWindow == null) {
            LinearLayout layout = (LinearLayout) View.inflate(getActivity(), R.layout.popup_bottom_list, null);
            ll_main = (LinearLayout) layout.findViewById(R.id.ll_main);
            listView = (ListView) layout.findViewById(R.id.listView);
            adapetr = new UpdateRoleAdapetr(getActivity(), R.layout.list_view_item);
            listView.setAdapter(adapetr);
            mPopupWindow = new PopupWindow(layout, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            mPopupWindow.setAnimationStyle(R.style.popDownToTop);
            // 设置为true,可以响应外部点击事件。
            mPopupWindow.setOutsideTouchable(true);
            // A background drawable is set together with setOutsideTouchable and setFocusable, so
            // touches outside the content and the back key can dismiss the window.
            mPopupWindow.setBackgroundDrawable(new ColorDrawable());
            // 焦点,可以响应按键事件等。
            mPopupWindow.setFocusable(true);
            mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
        adapetr.setData(roleInfoList);
        adapetr.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                // position indexes roleInfoList directly, which works because that same list was
                // passed to setData above. The popup closes right away, and the outcome is handled
                // in switchRole's callback.
                switchRole(roleInfoList.get(position));
                mPopupWindow.dismiss();
            }
        });
        // From API 24 the popup's height is limited to the space below tv_xian. On a 1920 px
        // screen with tv_xian's visible bottom at 600 px, h is 1320, and the window drops 250 px
        // right and 150 px down from the anchor. Older versions show it at the anchor with no
        // offset and keep the MATCH_PARENT height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            tv_xian.getGlobalVisibleRect(rect);
            int h = tv_xian.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            mPopupWindow.setHeight(h);
            mPopupWindow.showAsDropDown(tv_xian, 250, 150);
        } else {
            mPopupWindow.showAsDropDown(tv_xian, 0, 0);
        }
    }

    /**
     * Logs in as the chosen role by sending its id, izLeaguer, memberNo and teamName, plus
     * clientFlag "1", to the roleList interface. On failReason 0 it replaces the App session.
     */
    private void switchRole(UpdateRoleInfo.RoleInfoList role) {
        LoadUtils.showWaitProgress(getActivity(), "正在登录,请稍后...");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", role.id);
        jsonObject.addProperty("izLeaguer", role.izLeaguer);
        jsonObject.addProperty("memberNo", role.memberNo);
        jsonObject.addProperty("teamName", role.teamName);
        jsonObject.addProperty("clientFlag", "1");
        HttpSocket mSocket = new HttpSocket();
        mSocket.setInterfaceName(RequestURL.roleList).
                setContentJson(jsonObject.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        LoadUtils.dissmissWaitProgress();
                        showToast("连接失败,请确保网络正常!");
                    }

                    @Override
                    public void onPostResponse(String response) {
                        Utils.out("切换身份结果", response);
                        LoadUtils.dissmissWaitProgress();
                        if (response != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // On success the new token is stored both in App and in shared
                                // preferences under "token", isHard is set, and
                                // RefreshMyEvent(true) is posted before the activity finishes. The
                                // activity may already be gone by the time the reply arrives,
                                // hence the null check.
                                if (jsonObject.getInt("failReason") == 0) {
                                    //更新当前页面
                                    LoginInfo loginInfo = new Gson().fromJson(response, LoginInfo.class);
                                    App.getInstance().setLoginInfo(loginInfo);
                                    App.getInstance().setToken(loginInfo.token);
                                    App.getInstance().isHard = true;
                                    SPUtils.setSharedStringData(App.getInstance(), "token", loginInfo.token);
                                    EventBus.getDefault().post(new RefreshMyEvent(true));
                                    if (getActivity() != null) {
                                        getActivity().finish();
                                    }
                                } else if (jsonObject.getInt("failReason") == 40702) {
                                    showToast("该账号不存在,请先注册!");
                                } else if (jsonObject.getInt("failReason") == 40742) {
                                    showToast("该账号不存在,请先注册!");
                                } else if (jsonObject.getInt("failReason") == 40741) {
                                    showToast("账号或密码有误!");
                                } else if (jsonObject.getInt("failReason") == 50703) {
                                    showToast("会员状态异常,请联系客服!");
                                } else if (jsonObject.getInt("failReason") == 40904) {
                                    showToast("验证码过期,请重新获取!");
                                } else if (jsonObject.getInt("failReason") == 10) {
                                    showToast("会员账号异常,请联系管理员!");
                                } else {
                                    showToast("登录失败,请稍后再试!");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                showToast("登录失败,请稍后再试!");
                            }
                        }
                    }
                }).star(mSocket);
    }

    /**
     * Refreshes name, phone and avatar each time the fragment resumes. The switch row and the edit
     * indicators keep the state set in initData.
     */
    @Override
    public void onResume() {
        super.onResume();
        PersonInfoTwo personInfo = App.getInstance().getPersonInfoTwo();
        if (personInfo != null) {
            if (personInfo.data.izLeaguer) {
                tv_name.setText(personInfo.data.leaguerName);
                tv_phone.setText("" + personInfo.data.leaguerPhone);
            } else {
                tv_name.setText(personInfo.data.name);
                tv_phone.setText(personInfo.data.telephone);
            }
            String icon = personInfo.data.icon;
            ImageLoader.getInstance().displayImage(icon, iv_head, ImageLoadUtils.getRoundnessOptions());
        }
    }

    /**
     * Runs when the fragment's hidden state changes. On becoming visible it refreshes name and
     * phone but not the avatar.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            PersonInfoTwo personInfo = App.getInstance().getPersonInfoTwo();
            if (personInfo != null) {
                if (personInfo.data.izLeaguer) {
                    tv_name.setText(personInfo.data.leaguerName);
                    tv_phone.setText("" + personInfo.data.leaguerPhone);
                } else {
                    tv_name.setText(personInfo.data.name);
                    tv_phone.setText(personInfo.data.telephone);
                }
            }
        }
    }
}
