/*
 * Lists every gun of the station from the launching intent's siteId. resultSucess flattens each
 * pile's guns into one list, copying pile fields onto each gun. Tapping a free gun opens
 * TerminalDetailsFragment in the host fragment. The row's reserve button builds a type "0"
 * reservation from the station detail received through StakeEvent.
 */
package com.example.nzkjcdz.ui.site.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURLTwo;
import com.example.nzkjcdz.mvp.presenter.BasePresenter;
import com.example.nzkjcdz.mvp.view.BaseView;
import com.example.nzkjcdz.ui.home.activity.LoginActivity;
import com.example.nzkjcdz.ui.site.bean.SiteDetailInfo;
import com.example.nzkjcdz.ui.site.event.StakeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 站点详情的"电桩信息"页: 电站的电桩和枪及其状态 (queryStationPileDatil)。点空闲的枪看枪详情,
 * 空闲的枪可以预约。
 */
public class SiteElectricFragment extends BaseFragment implements BaseView, AdapterView.OnItemClickListener {
    /**
     * One JSONObject per gun across all piles; resultSucess copies the owning pile's pileNo,
     * pileName, type and power into each.
     */
    private final List<JSONObject> guns = new ArrayList<>();
    /**
     * Set only by onStakeEvent; while null, reserve taps by a logged-in user do nothing.
     */
    private SiteDetailInfo station;
    private ListView lv_piles;
    private TextView tv_empty;
    private BasePresenter basePresenter = new BasePresenter(getActivity(), this);

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return guns.size();
        }

        @Override
        public Object getItem(int position) {
            return guns.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_site_electric, parent, false);
            }
            JSONObject gun = guns.get(position);
            String state = gun.optString("state");
            ((TextView) convertView.findViewById(R.id.tv_gun_name)).setText(gun.optString("pileName") + " " + gun.optString("gunNo") + "号枪");
            ((TextView) convertView.findViewById(R.id.tv_gun_info)).setText(("DC".equals(gun.optString("type")) ? "直流快充 " : "交流慢充 ") + gun.optString("power") + "kW");
            ((TextView) convertView.findViewById(R.id.tv_gun_state)).setText(stateName(state));
            View reserve = convertView.findViewById(R.id.tv_gun_reserve);
            // Only a gun in state "Free" shows the reserve button.
            reserve.setVisibility("Free".equals(state) ? View.VISIBLE : View.GONE);
            reserve.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reserve(guns.get(position));
                }
            });
            return convertView;
        }
    };

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_site_electric;
    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy; the station detail arrives through
        // onStakeEvent.
        EventBus.getDefault().register(this);
        lv_piles = (ListView) rootView.findViewById(R.id.lv_piles);
        tv_empty = (TextView) rootView.findViewById(R.id.tv_empty);
        lv_piles.setAdapter(adapter);
        lv_piles.setOnItemClickListener(this);
    }

    @Override
    protected void getNetworkRequest() {
        Map<String, Object> map = new HashMap<>();
        // Uses the same "siteId" extra that SiteDetailsFragment reads.
        map.put("stationId", getActivity().getIntent().getStringExtra("siteId"));
        String url = "http://" + RequestURLTwo.new_Url + ":" + RequestURLTwo.new_Port + RequestURLTwo.API + RequestURLTwo.queryStationPileDatil;
        basePresenter.postRequesttoHead(getActivity(), url, false, map, App.getInstance().getToken(), 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStakeEvent(StakeEvent event) {
        // A plain EventBus post reaches only registered subscribers, so a StakeEvent posted before
        // registration leaves station null.
        station = event.getInfo();
    }

    private static String stateName(String state) {
        // Any other value, including the empty string optString returns for a missing state, is
        // shown as offline.
        switch (state) {
            case "Free":
                return "空闲";
            case "Charging":
                return "充电中";
            case "Reserved":
                return "已预约";
            default:
                return "离线";
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JSONObject gun = guns.get(position);
        // Example: a gun in state "Charging" toasts "该枪充电中" and opens nothing.
        if (!"Free".equals(gun.optString("state"))) {
            showToast("该枪" + stateName(gun.optString("state")));
            return;
        }
        // The fragment in container R.id.set must be a BaseFragment. The gun's details replace it
        // by gunCode and are pushed on the back stack, so Back returns here.
        BaseFragment host = (BaseFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.set);
        host.switchContentAndAddToBackStack(TerminalDetailsFragment.newInstance(gun.optString("gunCode")));
    }

    @Override
    public void onClick(View v) {
    }

    private void reserve(JSONObject gun) {
        // The login check comes first, so a user without a token is sent to login even when
        // station has loaded.
        if (App.getInstance().getToken() == null) {
            startActivity(new Intent(App.getInstance(), LoginActivity.class));
        } else if (station != null) {
            // Type "0" passes this gun's pileNo, copied from its pile, and its gunNo.
            startActivity(SiteDetailsFragment.reservationIntent(getContext(), station.data, "0", gun.optString("pileNo"), gun.optString("gunNo")));
        }
    }

    @Override
    public void resultSucess(int requestCode, String json) {
        // Drops replies that arrive after the fragment has left its activity.
        if (getActivity() == null || !isAdded()) {
            return;
        }
        try {
            JSONObject object = new JSONObject(json);
            if (object.getInt("code") != 0) {
                showToast(object.optString("msg"));
                return;
            }
            // Cleared only after a code-0 reply, so an error reply keeps the previous rows.
            guns.clear();
            JSONArray piles = object.getJSONArray("data");
            for (int i = 0; i < piles.length(); i++) {
                JSONObject pile = piles.getJSONObject(i);
                JSONArray pileGuns = pile.getJSONArray("guns");
                for (int j = 0; j < pileGuns.length(); j++) {
                    JSONObject gun = pileGuns.getJSONObject(j);
                    // Example: pile P1 with guns 1 and 2 and pile P2 with gun 1 give three rows,
                    // each naming its own pile and power.
                    gun.put("pileNo", pile.optString("pileNo")).put("pileName", pile.optString("pileName"))
                            .put("type", pile.optString("type")).put("power", pile.optString("power"));
                    guns.add(gun);
                }
            }
            // The empty label shows only when no pile has any gun.
            tv_empty.setVisibility(guns.isEmpty() ? View.VISIBLE : View.GONE);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            showToast("数据格式有误!");
        }
    }

    @Override
    public void resultFailure(int requestCode, String msg) {
        if (getActivity() != null && isAdded()) {
            showToast("" + msg);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }
}
