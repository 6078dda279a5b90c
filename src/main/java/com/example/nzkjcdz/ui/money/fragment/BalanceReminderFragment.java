/*
 * Shows and edits a member's low-balance reminder: an on/off switch plus a seek bar for the
 * threshold amount. Loading the screen sends a config fetch tagged with request code 1; its
 * response fills the text, seek bar and switch and stores the record id and inform flag. Ending a
 * seek-bar drag or toggling the switch sends an add-or-update request tagged with code 2, and a
 * successful save triggers another fetch. The fields inform and id are shared by both directions,
 * and the text view, not the seek bar, is what supplies the threshold that gets saved.
 */
package com.example.nzkjcdz.ui.money.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURLTwo;
import com.example.nzkjcdz.mvp.presenter.BasePresenter;
import com.example.nzkjcdz.mvp.view.BaseView;
import com.example.nzkjcdz.ui.money.bean.JsonAddOudateNoticeConfig;
import com.example.nzkjcdz.ui.money.bean.JsonNoticeCofing;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.warkiz.widget.IndicatorSeekBar;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements BaseView so the presenter reports results through resultSucess and resultFailure,
 * tagged with the request code passed when the call was made.
 */
public class BalanceReminderFragment extends BaseFragment implements BaseView {


    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;



    @BindView(R.id.tv_nomoney)
    TextView tv_nomoney;

    @BindView(R.id.switch_balance)
    Switch switch_balance;

    @BindView(R.id.indicatorSeekBar)
    IndicatorSeekBar indicatorSeekBar;


    /**
     * 0 means reminders are on (switch checked) and 1 means off; the value is sent with every
     * save.
     */
    public int inform=1;
    /**
     * Record id taken from the last successful fetch; it stays 0 until then and is sent back with
     * each save.
     */
    private int id=0;



    /**
     * 控制器
     */
    private BasePresenter basePresenter = new BasePresenter(getActivity(), this);


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_balancereminder;
    }

    @Override
    protected void initData() {


        titleBar.setTitle("个人余额提醒");
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackOnClick(this);


        //设置滚动条目
        indicatorSeekBar.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch) {

            }

            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {

                //金额变动
                tv_nomoney.setText(progress+"");

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // Saves only when the drag ends, so one drag produces one request instead of one
                // per progress step.
                putData();

            }
        });


        switch_balance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Checked maps to inform 0 and shows the seek bar; unchecked maps to 1 and hides
                // it, and both branches save immediately.
                if (isChecked){
                    inform =0;
                    putData();


                    indicatorSeekBar.setVisibility(View.VISIBLE);

                }else{
                    inform =1;
                    putData();

                    indicatorSeekBar.setVisibility(View.GONE);

                }


            }
        });




    }

    @Override
    protected void getNetworkRequest() {


        getDatas();


    }




    private void  getDatas(){

        String url = "http://" + RequestURLTwo.new_Url + ":" + RequestURLTwo.new_Port + RequestURLTwo.API + RequestURLTwo.getNoticeConfigByMemberId;

        HashMap params = new HashMap<>();
        // Request code 1 routes the response to the config-parsing branch of resultSucess; the
        // parameter map is empty, so the token is the only member-specific input.
        basePresenter.postRequesttoHead(getActivity(), url, true, params, App.getInstance().getToken()+"", 1);

    }

    private void putData() {

        String url = "http://" + RequestURLTwo.new_Url + ":" + RequestURLTwo.new_Port + RequestURLTwo.API + RequestURLTwo.addOrUpdateNoticeConfig;

        JSONObject jsonObject=new JSONObject();

        try {
            // The threshold is sent as the string shown in tv_nomoney, together with the flag and
            // the record id.
            jsonObject.put("inform",inform);

            jsonObject.put("balancealert",""+tv_nomoney.getText().toString());
            jsonObject.put("id",id);


        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Request code 2 routes the response to the save-result branch.
        basePresenter.jsonRequesttoHead(getActivity(),url, false, jsonObject.toString(), App.getInstance().getToken()+"",2);


    }

    @OnClick({R.id.iv_back})
    @Override
    public void onClick(View view) {
        if (view.getId()==R.id.iv_back){
            getActivity().finish();
        }
    }

    @Override
    public void resultSucess(final int type, final String json) {

        // View updates are posted to the UI thread so they run on the main thread whichever thread
        // delivers the result.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (type==1){

                    if (!TextUtils.isEmpty(json)){

                        JsonNoticeCofing jsonNoticeCofing = new Gson().fromJson(json.trim().toString(),new TypeToken<JsonNoticeCofing>() {}.getType());

                        // A code of 0 counts as success; any other code shows the server message.
                        if (jsonNoticeCofing.getCode()==0){

                            inform= jsonNoticeCofing.getData().getInform();
                            id= jsonNoticeCofing.getData().getId();

                            tv_nomoney.setText(""+jsonNoticeCofing.getData().getBalancealert());
                            // setProgress also fires onProgressChanged, which rewrites tv_nomoney
                            // with the same number.
                            indicatorSeekBar.setProgress(jsonNoticeCofing.getData().getBalancealert());
                            // setChecked fires the switch listener only when the state changes,
                            // and that listener saves. Example: the server returns inform 0 while
                            // the switch is off, so checking it sends a save, the save succeeds
                            // and a fetch follows. The switch is then already on, so that fetch
                            // sends nothing more. Any value other than 0 or 1 leaves the switch as
                            // it is.
                            if (jsonNoticeCofing.getData().getInform()==0){
                                switch_balance.setChecked(true);
                            }else if(jsonNoticeCofing.getData().getInform()==1) {
                                switch_balance.setChecked(false);

                            }



                        }else {
                            showToast(""+jsonNoticeCofing.getMsg());
                            // If the switch was on, turning it off here also fires the listener,
                            // which sets inform to 1 and saves.
                            switch_balance.setChecked(false);
                        }

                    }


                }else if (type==2){

                    if (!TextUtils.isEmpty(json)){

                        JsonAddOudateNoticeConfig jsonAddOudateNoticeConfig = new Gson().fromJson(json.trim().toString(),new TypeToken<JsonAddOudateNoticeConfig>() {}.getType());

                        if (jsonAddOudateNoticeConfig.code==0){

                                // Fetches again after a successful save so the displayed values
                                // and the stored id match the server record.
                                getDatas();

                        }else {
                            showToast(""+jsonAddOudateNoticeConfig.msg);
                        }

                    }


                }
            }
        });

    }

    @Override
    public void resultFailure(int type, final String msg) {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Failures of either request code show the same toast.
                showToast(""+msg);
            }
        });

    }





    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the presenter reference after destroy drops this fragment's hold on it.
        if (basePresenter != null) {
            basePresenter = null;
        }
    }

}
