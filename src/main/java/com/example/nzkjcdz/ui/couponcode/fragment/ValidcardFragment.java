/*
 * Shows the user's valid electricity cards in a pull-to-refresh list and opens a card's details
 * screen when a row is tapped. Loading goes one way: getNetworkRequest or a pull-down calls
 * getDataTwo, which posts through basePresenter with request code 1. The presenter answers through
 * resultSucess or resultFailure, which parse the JSON, refill virtualCardEffectiveBeans in place
 * and notify the adapter built over that list. Two header links open a two-page usage guide in a
 * popup, or the customer service screen. The popup's pager, pages and indicator dots sit in fields
 * shared with the page-change listener and the pager adapter, so they are filled before the
 * adapter is attached.
 */
package com.example.nzkjcdz.ui.couponcode.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURLTwo;
import com.example.nzkjcdz.mvp.presenter.BasePresenter;
import com.example.nzkjcdz.mvp.view.BaseView;
import com.example.nzkjcdz.ui.couponcode.activity.ElectricCardDetailsActivity;
import com.example.nzkjcdz.ui.couponcode.adapter.ValidcardAdapter;
import com.example.nzkjcdz.ui.couponcode.json.JsonValidElectricityCard;
import com.example.nzkjcdz.ui.kf.activity.KfActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ValidcardFragment  extends BaseFragment implements BaseView  {
    @BindView(R.id.tv_Guidelines_for_use)
    TextView tv_Guidelines_for_use;
    @BindView(R.id.tv_kf)
    TextView tv_kf;
    @BindView(R.id.yhqlist)
    ListView yhqlist;
    private ValidcardAdapter validcardAdapter;
    /**
     * Kept as the same list instance for the fragment's lifetime; results are copied into it with
     * clear and add, and the adapter is then notified.
     */
    private List<JsonValidElectricityCard.DataBean.VirtualCardEffectiveBean> virtualCardEffectiveBeans = new ArrayList<>();
    /**
     * Responses come back to this fragment through the BaseView callbacks, tagged with the request
     * code passed in getDataTwo.
     */
    private BasePresenter basePresenter = new BasePresenter(getActivity(), this);
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Made visible only when the server reports success with zero cards, and hidden again when
     * cards arrive.
     */
    @BindView(R.id.ll_show)
    LinearLayout emptyView;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_validcardcard;
    }

    @Override
    protected void initData() {
        // Load-more is turned off, so the only way to reload is the pull-down, which repeats the
        // same full request.
        validcardAdapter = new ValidcardAdapter(getContext(), virtualCardEffectiveBeans);
        yhqlist.setAdapter(validcardAdapter);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getDataTwo();
            }
        });
        yhqlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Takes the tapped row from virtualCardEffectiveBeans by position and passes its
                // id as a string, together with the card-type label, to the details activity.
                Intent intent = new Intent(getActivity(), ElectricCardDetailsActivity.class);
                intent.putExtra("cardtype", "有效卡");
                intent.putExtra("cardId", virtualCardEffectiveBeans.get(position).getId()+"");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void getNetworkRequest() {
        getDataTwo();
    }

    private void getDataTwo() {
        String url = "http://" + RequestURLTwo.new_Url + ":" + RequestURLTwo.new_Port + RequestURLTwo.API + RequestURLTwo.electricCardsPackage;
        HashMap<String, String> params = new HashMap<>();
        // Sends an empty parameter map with the app's token; a null token becomes the text "null"
        // through the concatenation. Request code 1 is the only code the result callbacks act on.
        basePresenter.postRequesttoHead(getActivity(), url, false, params, App.getInstance().getToken() + "", 1);
    }

    /**
     * These guide fields are reassigned on every ShowUse call and read later by
     * GuidePageChangeListener and mPagerAdapter.
     */
    private ViewPager viewPager;
    //声明ViewPager对应的View数组，引导页共2页
    private ArrayList<View> pageview;
    //底部小点的图片
    private ImageView[] imageViews;
    //小点，用来显示当前是第几页
    private ImageView imageView;
    //小点的容器
    private ViewGroup group;

    @Override
    @OnClick({R.id.tv_Guidelines_for_use, R.id.tv_kf})
    public void onClick(View v) {
        // Both links are bound to this one handler, so the view id decides which action runs.
        switch (v.getId()) {
            case R.id.tv_Guidelines_for_use:
                ShowUse();
                break;
            case R.id.tv_kf:
                startActivity(new Intent(getContext(), KfActivity.class));
                break;
        }
    }

    /**
     * Builds the usage-guide popup: a pager with two inflated pages, one indicator dot per page
     * and close controls, shown over a dimmed window.
     */
    private void ShowUse() {
        LayoutInflater mLayoutInflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mView = mLayoutInflater.inflate(R.layout.dialog_showuse, null);
        // Making the content focusable in touch mode lets it receive the back key through the key
        // listener set below.
        mView.setFocusable(true);
        mView.setFocusableInTouchMode(true);
        final PopupWindow mPopWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置背景颜色变暗
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        // Dims the activity window to 40% opacity while the popup is open; the dismiss listener
        // puts alpha back to 1.0, so every close path goes through dismiss.
        lp.alpha = 0.4f;
        getActivity().getWindow().setAttributes(lp);
        mPopWindow.setAnimationStyle(R.style.popDownToTop);
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(false);
        mPopWindow.setContentView(mView);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1.0f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
        // Back closes the popup and consumes the event, so the key does not also reach the
        // activity; other keys pass through.
        mView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    mPopWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
        viewPager = (ViewPager) mView.findViewById(R.id.viewPager);
        group = (ViewGroup) mView.findViewById(R.id.viewGroup);
        ImageView iv_close = (ImageView) mView.findViewById(R.id.iv_close);
        LayoutInflater inflater = getLayoutInflater();
        View view01 = inflater.inflate(R.layout.item01, null);
        View view02 = inflater.inflate(R.layout.item02, null);
        // The confirm button exists only on the second page and closes the guide.
        TextView tv_yes = (TextView) view02.findViewById(R.id.tv_yes);
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        pageview = new ArrayList<View>();
        pageview.add(view01);
        pageview.add(view02);
        // One dot per page, each with a 20-pixel right margin; dot 0 starts in the selected image
        // to match the pager's first page.
        imageViews = new ImageView[pageview.size()];
        for (int i = 0; i < pageview.size(); i++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 20, 0);
            imageView = new ImageView(getContext());
            imageView.setLayoutParams(layoutParams);

            imageViews[i] = imageView;

            if(i==0){
                imageViews[i].setBackgroundResource(R.mipmap.yuan_six);
            }else{
                imageViews[i].setBackgroundResource(R.mipmap.undot);
            }

            group.addView(imageViews[i]);
        }

        // The adapter is attached only after pageview is filled, because getCount and
        // instantiateItem read that list.
        viewPager.setAdapter(mPagerAdapter);
        viewPager.setOnPageChangeListener(new GuidePageChangeListener());
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        mPopWindow.showAtLocation(LayoutInflater.from(getContext()).inflate(R.layout.fragment_site, null), Gravity.CENTER_VERTICAL, 0, 0);

    }

    //指引页面切换监听器
    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            for (int i = 0; i < imageViews.length; i++) {
                imageViews[arg0].setBackgroundResource(R.mipmap.yuan_six);
                if (arg0 != i) {
                    imageViews[i].setBackgroundResource(R.mipmap.undot);
                }
            }
        }

    }

    /**
     * Serves the prebuilt page views from pageview. instantiateItem returns the view itself, which
     * is why isViewFromObject can compare by identity.
     */
    PagerAdapter mPagerAdapter = new PagerAdapter() {

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public int getCount() {
            return pageview.size();
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(pageview.get(position));

        }

        //这个方法用来实例化页卡
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(pageview.get(position));
            return pageview.get(position);
        }
    };

    /**
     * The callback may arrive off the UI thread, so all list and view work is moved onto it. Only
     * request code 1 is handled.
     */
    @Override
    public void resultSucess(final int requestCode, final String result) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (requestCode == 1) {
                    // An empty response body is skipped without a message, but the refresh spinner
                    // is still stopped below.
                    if (!TextUtils.isEmpty(result)) {
                        JsonValidElectricityCard jsonValidElectricityCard = new Gson().fromJson(result.trim().toString(),
                                new TypeToken<JsonValidElectricityCard>() {
                                }.getType());
                        // Code 0 means success; any other code only shows the server's message,
                        // and the list keeps its previous contents.
                        if (jsonValidElectricityCard.getCode() == 0) {
                            if (jsonValidElectricityCard.getData().getVirtualCardEffective().size() == 0) {
                                emptyView.setVisibility(View.VISIBLE);
                                virtualCardEffectiveBeans.clear();
                                validcardAdapter.notifyDataSetChanged();
                            } else {
                                emptyView.setVisibility(View.GONE);
                                virtualCardEffectiveBeans.clear();
                                for (JsonValidElectricityCard.DataBean.VirtualCardEffectiveBean data : jsonValidElectricityCard.getData().getVirtualCardEffective()) {
                                    virtualCardEffectiveBeans.add(data);
                                }
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        validcardAdapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        } else {
                            showToast(jsonValidElectricityCard.getMsg() + "");
                        }
                    }
                    // The null check covers a callback that arrives after the views were unbound;
                    // the spinner is stopped whatever the outcome was.
                    if(refreshLayout!=null){
                        refreshLayout.finishRefresh();
                    }
                }
            }
        });
    }

    /**
     * A failed request for code 1 only ends the refresh animation; no message is shown and the
     * list is left unchanged.
     */
    @Override
    public void resultFailure(final int requestCode, String content) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (requestCode == 1) {
                    if(refreshLayout!=null){
                        refreshLayout.finishRefresh();
                        refreshLayout.finishRefresh(false);
                    }
                }
            }
        });
    }
}
