/*
 * Shows the exchange description screen. initData copies a card id and a time from static getters
 * on SElectricCardDetailsFragment and puts the time into tv_time. The two clickable rows are
 * routed to onClick.
 */
package com.example.nzkjcdz.ui.couponcode.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.fragment.BaseFragment;

/**
 * 兑换说明
 */
public class DescriptionFragment extends BaseFragment {


    @BindView(R.id.ll_Exclusive_offers)
    LinearLayout ll_Exclusive_offers;

    @BindView(R.id.ll_Applicable_site)
    LinearLayout ll_Applicable_site;

    @BindView(R.id.tv_time)
    TextView tv_time;
    private long mLastClickTime=0;
    public static final long TIME_INTERVAL=1000L;


    private String time;
    private String  cardId;
    private long nowTime;



    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_description;
    }

    @Override
    protected void initData() {
        cardId = SElectricCardDetailsFragment.getCardId();
        time = SElectricCardDetailsFragment.getTime();
        // Joining the time onto an empty string turns a null time into the text "null" instead of
        // throwing.
        tv_time.setText(""+time);

    }




    @Override
    @OnClick({R.id.ll_Exclusive_offers, R.id.ll_Applicable_site})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_Exclusive_offers:
                break;
            case R.id.ll_Applicable_site:
                break;
        }
    }

}
