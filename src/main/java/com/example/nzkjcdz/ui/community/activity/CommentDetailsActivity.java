/*
 * Shows one comment with its paged list of replies and lets the user like or unlike it. Three
 * requests go through the shared presenter, each tagged with a type number: 1 loads a page of
 * replies, 2 loads the comment itself and 3 toggles the like. resultSucess and resultFailure
 * switch on that tag and do their view work on the main thread. The comment id read from the
 * intent and the page counter index are shared by the requests and the response handling. The like
 * request sends 0 or 1 depending on isMylikes, which only the type 2 response sets, and a
 * successful like fetches the comment again so the count and icon follow.
 */
package com.example.nzkjcdz.ui.community.activity;

import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.constant.RequestURLTwo;
import com.example.nzkjcdz.mvp.presenter.BasePresenter;
import com.example.nzkjcdz.mvp.view.BaseView;
import com.example.nzkjcdz.ui.community.adapter.CommentDetailsAdapter;
import com.example.nzkjcdz.ui.community.bean.JsonCommentDetails;
import com.example.nzkjcdz.ui.community.bean.JsonCommentDetailsThree;
import com.example.nzkjcdz.ui.community.bean.JsonfabulousOfMember;
import com.example.nzkjcdz.ui.home.event.IsCharing;
import com.example.nzkjcdz.utils.ImageLoadUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentDetailsActivity extends BaseActivity implements BaseView {

    @BindView(R.id.titleBar)
    TitleBarLayout mTitleBar;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.gv_comment_details)
    GridView gv_comment_details;
    @BindView(R.id.et_comment)
    EditText et_comment;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_likeSum)
    TextView tv_likeSum;
    @BindView(R.id.iv_likeSum)
    ImageView iv_likeSum;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_reply)
    TextView tv_reply;
    @BindView(R.id.ll_personal)
    LinearLayout ll_personal;
    private CommentDetailsAdapter commentDetailsAdapter;
    /**
     * Backing list handed to the adapter; responses change it in place and then call
     * notifyDataSetChanged, so it must stay the same instance.
     */
    private List<JsonCommentDetails.DataBean.RecordsBean> list = new ArrayList<>();
    /**
     * The numbers passed as the last argument of jsonRequesttoHead (1, 2, 3) are the type values
     * that resultSucess and resultFailure switch on.
     */
    private BasePresenter basePresenter = new BasePresenter(this, this);

    private String id;

    /**
     * Whether the current user has already liked this comment; it decides which operation the like
     * button sends.
     */
    private boolean isMylikes = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_details;
    }

    @Override
    protected View getTitleBar() {
        return null;
    }

    @Override
    protected void getNetworkRequest() {
        // Loads the page held in index, which is 1 until a refresh or load-more changes it.
        getData(index);

    }

    @Override
    protected void initData() {
        //当系统版本为API 20或以上时可以使用沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            //获取到状态栏的高度
            int statusHeight = getStatusBarHeight(this);
            //获取mTitleBar的布局配置信息，即在xml中配置的各种属性，例如:layout_width,layout_height
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTitleBar.getLayoutParams();
            //重新设置mTitleBar的topMargin,高度为原topMargin加上状态栏高度
            params.setMargins(params.leftMargin, params.topMargin + statusHeight, params.rightMargin, params.bottomMargin);
            //将更改应用到mTitleBar
            mTitleBar.setLayoutParams(params);
        }
        mTitleBar.setTitle("评论详情");
        mTitleBar.setBackOnClick(this); //界面回退效果

        commentDetailsAdapter = new CommentDetailsAdapter(this, list);
        gv_comment_details.setAdapter(commentDetailsAdapter);
        // Tapping a reply only hides the soft keyboard of the comment box.
        gv_comment_details.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Utils.hideSoftKeyBoard(et_comment, CommentDetailsActivity.this);

            }
        });


        //评论id
        id = getIntent().getStringExtra("id");
        // The comment header is requested only when a non-empty id came with the intent.
        if (!TextUtils.isEmpty(id)) {
            getCommentDetails();
        }

        // Load-more starts off and is switched on by a reply-list response only when more pages
        // remain.
        mRefreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes the response replace the list instead of appending to
                // it, and the header is reloaded too so its like state refreshes.
                index = 1;
                getData(index);
                getCommentDetails();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The counter moves forward before the request; resultFailure moves it back if
                // that page fails.
                index++;
                getData(index);

            }
        });
    }

    /**
     * 评论详情
     */
    private void getCommentDetails() {

        String url = "http://" + RequestURLTwo.new_Url + ":" + RequestURLTwo.new_Port + RequestURLTwo.API + RequestURLTwo.apcommentGet;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", "" + id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Tag 2: the response fills the comment header.
        basePresenter.jsonRequesttoHead(CommentDetailsActivity.this, url, false, jsonObject.toString(), App.getInstance().getToken() + "", 2);
    }

    /**
     * 1-based number of the last requested reply page; resultSucess compares it with totalPages
     * and with 1, so it must still match the request when the response arrives.
     */
    private int index = 1;

    //评论列表
    private void getData(int page) {
        String url = "http://" + RequestURLTwo.new_Url + ":" + RequestURLTwo.new_Port + RequestURLTwo.API + RequestURLTwo.commentReplyLoad;
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("commentId", id + "");
            jsonObject.put("page", page);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Tag 1: the response fills or extends the reply list.
        basePresenter.jsonRequesttoHead(CommentDetailsActivity.this, url, false, jsonObject.toString(), App.getInstance().getToken() + "", 1);

    }

    @Override
    @OnClick({R.id.ll_like, R.id.iv_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_like://点赞
                // Not yet liked sends operation 0 (like); already liked sends 1 (cancel).
                if (!isMylikes) {
                    fabulousOfMemberTwo(0, id);
                } else {
                    fabulousOfMemberTwo(1, id);
                }

                break;
            case R.id.iv_send://发送
                showShortToast("" + et_comment.getText().toString());

                break;

            case R.id.iv_back:
                finish();

                break;
        }
    }

    /**
     * 评论点赞
     */
    private void fabulousOfMemberTwo(int operation, String id) {
        String url = "http://" + RequestURLTwo.new_Url + ":" + RequestURLTwo.new_Port + RequestURLTwo.API + RequestURLTwo.apcommentLike;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("commentId", id);
            jsonObject.put("operation", operation);//0点赞，1取消点赞
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Tag 3: on success the header is reloaded.
        basePresenter.jsonRequesttoHead(CommentDetailsActivity.this, url, false, jsonObject.toString(), App.getInstance().getToken() + "", 3);
    }

    @Override
    public void resultSucess(final int type, final String json) {
        // The view updates are posted to the UI thread because this callback is not assumed to
        // arrive on it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (type == 1) {//评论列表
                    if (!TextUtils.isEmpty(json)) {
                        JsonCommentDetails fromJson = new Gson().fromJson(json.trim(), new TypeToken<JsonCommentDetails>() {
                        }.getType());
                        if (fromJson.code == 0) {
                            if (fromJson.data.records.size() != 0) {
                                // On the last page load-more is turned off: with totalPages 3,
                                // index 3 disables it, while index 1 or 2 enables it.
                                if (index == fromJson.data.totalPages) {
                                    mRefreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
                                } else {
                                    mRefreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
                                }
                                // Page 1 replaces the list and later pages are appended: 10
                                // replies on page 1 give 10 rows, and page 2 with 10 more gives
                                // 20.
                                if (index == 1) {
                                    list.clear();
                                }
                                for (JsonCommentDetails.DataBean.RecordsBean recordsBean : fromJson.data.records) {
                                    list.add(recordsBean);
                                }
                                commentDetailsAdapter.notifyDataSetChanged();

                                ll_personal.setVisibility(View.GONE);
                                gv_comment_details.setVisibility(View.VISIBLE);
                            } else {
                                ll_personal.setVisibility(View.VISIBLE);
                                gv_comment_details.setVisibility(View.GONE);
                            }

                        } else {
                            showShortToast("" + fromJson.msg);
                        }

                        // Both indicators are stopped after any parsed reply-list response,
                        // whether its code is 0 or not; an empty body leaves them running.
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                    }

                } else if (type == 2) {//评论详情
                    if (!TextUtils.isEmpty(json)) {
                        JsonCommentDetailsThree fromJson = new Gson().fromJson(json.trim(), new TypeToken<JsonCommentDetailsThree>() {
                        }.getType());
                        if (fromJson.code == 0) {
                            String avatar = fromJson.data.avatar;
                            if (!TextUtils.isEmpty(avatar)) {
                                ImageLoader.getInstance().displayImage(avatar, iv_head, ImageLoadUtils.getRoundnessOptions());//加载头像
                            }
                            tv_name.setText("" + fromJson.data.userName);
                            tv_content.setText("" + fromJson.data.content);
                            tv_time.setText("" + fromJson.data.createTime);
                            tv_reply.setText("回复 " + fromJson.data.reply);
                            tv_likeSum.setText("" + fromJson.data.likes);

                            // The flag stored here decides the next like operation, and the icon
                            // and count colour are switched to match it.
                            isMylikes = fromJson.data.isMyLikes;
                            if (isMylikes) {
                                iv_likeSum.setImageResource(R.mipmap.community_sel_three);
                                tv_likeSum.setTextColor(Color.parseColor("#FF8A5B"));
                            } else {
                                iv_likeSum.setImageResource(R.mipmap.community_up_three);
                                tv_likeSum.setTextColor(Color.parseColor("#9699A6"));
                            }

                        } else {
                            showShortToast("" + fromJson.msg);
                        }
                    }

                } else if (type == 3) {//点赞
                    // Any exception from parsing the like response is caught and printed here.
                    try {
                        if (!TextUtils.isEmpty(json)) {
                            JsonfabulousOfMember fromJson = new Gson().fromJson(json.trim().toString(), new TypeToken<JsonfabulousOfMember>() {
                            }.getType());
                            if (fromJson.getCode() == 0) {
                                // Reloading the comment picks up the new like count and isMyLikes
                                // from the server rather than changing them locally.
                                getCommentDetails();
                                showShortToast("" + fromJson.getMsg());
                                // Posts an IsCharing event with value "7" on the default EventBus
                                // for any subscriber elsewhere.
                                EventBus.getDefault().post(new IsCharing("7"));
                            } else {
                                showShortToast("" + fromJson.getMsg());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void resultFailure(final int type, final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only reply-list failures are handled here; failures of the detail and like
                // requests produce no visible reaction.
                if (type == 1) {
                    showShortToast("" + msg);
                    // A failed later page is requested again next time: if page 3 fails, index
                    // goes back to 2 and the next load-more asks for 3 again. Page 1 is never
                    // stepped below 1.
                    if (index > 1) {
                        index--;//加载失败,下次仍加载这一页
                    }
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        mRefreshLayout.finishRefresh(false);
                    }
                }

            }
        });
    }

}
