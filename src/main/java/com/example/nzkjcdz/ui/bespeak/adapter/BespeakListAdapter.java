/*
 * Feeds an ExpandableListView with appointment records. Each group is one BespeakInformationDto
 * whose date heads the group, and each child is one AppointmentChargeFormDto from that group's
 * list. The list and a uuid string come in through the three-argument constructor or setdata, and
 * the list must be in place before the view asks for counts. Group and child rows reuse inflated
 * layouts through holder objects stored as view tags. A child row turns the appointment's stop
 * reason into either a status label or an action panel, and image taps are sent to the one
 * registered OnButtonClickListener along with that row's appointment.
 */
package com.example.nzkjcdz.ui.bespeak.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.ui.bespeak.bean.AppointmentChargeFormDto;
import com.example.nzkjcdz.ui.bespeak.bean.BespeakInformationDto;

import java.util.ArrayList;

public class BespeakListAdapter extends BaseExpandableListAdapter {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Shared by every getChildView call: each call points it at the holder of the row being bound,
     * so it describes only the current row, and only during that call.
     */
    private ChildHolder childHolder = null;
    /**
     * Read only by MyCountDownTimer.onFinish, which cancels it when it is non-null.
     */
    private MyCountDownTimer mTimer;
    private String uuid;


    /**
     * Leaves bigList null, so setdata has to run before the adapter is attached; otherwise
     * getGroupCount fails on the null list.
     */
    public  BespeakListAdapter(Context context){
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    /**
     * Keeps the caller's list object itself, so later changes to that list show up in the rows
     * once the view refreshes.
     */
    public BespeakListAdapter(Context context, ArrayList<BespeakInformationDto> list, String string) {
        this.bigList = list;
        this.uuid = string;
        inflater = LayoutInflater.from(context);
    }


    private ArrayList<BespeakInformationDto> bigList;

    /**
     * Swaps in the new list and uuid but does not notify the view; the caller has to trigger a
     * refresh, for example notifyDataSetChanged, before the rows change.
     */
    public void setdata(ArrayList<BespeakInformationDto> list, String string) {
        this.bigList = list;
        this.uuid = string;
    }


    @Override
    public int getGroupCount() {
        return bigList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with no appointments still reports one child, so it gets a row. getChildView
        // checks the size again, gives that row a fresh view and skips binding it.
        if (bigList.get(groupPosition).appointmentChargeFormDto.size() == 0) {
            return 1;
        }
        return bigList.get(groupPosition).appointmentChargeFormDto.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return bigList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // For an empty group, the placeholder child at position 0 has no entry in the list, so get
        // would throw IndexOutOfBoundsException; getChildView calls this only when the list is
        // non-empty.
        return bigList.get(groupPosition).appointmentChargeFormDto.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so a child's id repeats across groups: child 0 of every group
        // has id 0.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup viewGroup) {
        GroupHolder groupHolder = null;
        if (convertView == null) {
            groupHolder = new GroupHolder();
            convertView = inflater.inflate(R.layout.order_item_group, null);
            groupHolder.tv_month = (TextView) convertView.findViewById(R.id.tv_month);
            groupHolder.rl_yue = (RelativeLayout) convertView.findViewById(R.id.rl_yue);
            groupHolder.ll_monthly_bill = (LinearLayout) convertView.findViewById(R.id.ll_monthly_bill);
            groupHolder.re = (RelativeLayout) convertView.findViewById(R.id.re);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        BespeakInformationDto my = (BespeakInformationDto) getGroup(groupPosition);

        groupHolder.ll_monthly_bill.setVisibility(View.GONE);

        groupHolder.tv_month.setText(my.date);

        groupHolder.re.setVisibility(View.GONE);

        return convertView;
    }

    /**
     * Null until OnButtonClickListener is called; every click handler checks it, so taps made
     * before registration do nothing.
     */
    private OnButtonClickListener OnButtonListener;

    /**
     * Registers the single receiver of row taps, replacing any earlier one.
     */
    public void OnButtonClickListener(OnButtonClickListener listener) {
        this.OnButtonListener = listener;
    }


    /**
     * Each callback receives the appointment bound to the tapped row. OnQxyyListener and
     * OnQdcdListener come from the qxyy and qdcd images of rows whose status index is 2, and
     * OnDHListener comes from the dh image of every bound row.
     */
    public interface OnButtonClickListener {
        void OnQxyyListener(AppointmentChargeFormDto appointmentChargeFormDto);

        void OnDHListener(AppointmentChargeFormDto appointmentChargeFormDto);

        void OnQdcdListener(AppointmentChargeFormDto appointmentChargeFormDto);
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup viewGroup) {
        if (convertView == null || bigList.get(groupPosition).appointmentChargeFormDto.size() == 0) {
            childHolder = new ChildHolder();
            convertView = inflater.inflate(R.layout.item_bespeak_history, null);
            childHolder.bspeask_state = (TextView) convertView.findViewById(R.id.bspeask_state);
            childHolder.no_view = (TextView) convertView.findViewById(R.id.no_view);
            childHolder.ll_soc = (LinearLayout) convertView.findViewById(R.id.ll_soc);
            childHolder.btv_name = (TextView) convertView.findViewById(R.id.btv_name);
            childHolder.btv_time = (TextView) convertView.findViewById(R.id.btv_time);
            childHolder.btv_dh_ImageView = (ImageView) convertView.findViewById(R.id.btv_dh_ImageView);
            childHolder.btv_qxyy_ImageView = (ImageView) convertView.findViewById(R.id.btv_qxyy_ImageView);
            childHolder.btv_qdcd_ImageView = (ImageView) convertView.findViewById(R.id.btv_qdcd_ImageView);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        try {

            if (bigList.get(groupPosition).appointmentChargeFormDto.size() > 0) {
                AppointmentChargeFormDto my = (AppointmentChargeFormDto) getChild(groupPosition, childPosition);
                // gn becomes the gun label shown in the name line; for example "3" turns into "D",
                // while any other value, such as "10", is shown unchanged. If getGunNo returns
                // null, equals throws and the catch below ends binding.
                String gn = my.getGunNo();

                // gun numbers 0-9 are shown as letters A-J
                if (gn.equals("0")) {
                    gn = "A";
                } else if (gn.equals("1")) {
                    gn = "B";
                } else if (gn.equals("2")) {
                    gn = "C";
                } else if (gn.equals("3")) {
                    gn = "D";
                } else if (gn.equals("4")) {
                    gn = "E";
                } else if (gn.equals("5")) {
                    gn = "F";
                }else if (gn.equals("6")) {
                    gn = "G";
                }else if (gn.equals("7")) {
                    gn = "H";
                }else if (gn.equals("8")) {
                    gn = "I";
                } else if (gn.equals("9")) {
                    gn = "J";
                }
                String name="";
                if (my.getStationName()!=null){
                    name = my.getStationName();
                }

                // Shows the pile name, a dash, the gun letter and a suffix; with pile name P1 and
                // gun "2" the text reads the label, then "P1 - C", then the suffix.
                childHolder.btv_name.setText("电桩号:"  +my.getPileName() + " - " + gn + "枪");

                // A missing appointment time shows as "0" in front of the dash.
                String sTime = "";
                if (my.getAppointmentTime() != null) {
                    sTime = my.getAppointmentTime();
                } else {
                    sTime = "0";
                }

                // Takes characters 11 through 18; for a value laid out as yyyy-MM-dd HH:mm:ss that
                // is the HH:mm:ss part. A value shorter than 19 characters throws
                // StringIndexOutOfBoundsException, which is caught below.
                String end = my.getAwaitTime().substring(11, 19);
                childHolder.btv_time.setText(sTime + " - " + end);
                // Maps the stop-reason string to an index from 0 to 4. An unrecognised value
                // leaves -1, so no case of the next switch matches and the status views keep
                // whatever state the reused row already had. A null value makes the string switch
                // throw, which ends binding for this row.
                String s = my.getStopAppointmentResonEnum();
                int index = -1;

                switch (s) {
                    case "QiDong":
                        index = 0;
                        break;
                    case "QuXiao":
                        index = 1;
                        break;
                    case "YuYueZhong":
                        index = 2;
                        break;
                    case "ChaoShi":
                        index = 3;
                        break;
                    case "QiangZhi":
                        index = 4;
                        break;
                }

                // Index 2 shows the action panel (no_view and ll_soc) and wires the qxyy and qdcd
                // images. Every other known index hides that panel and shows bspeask_state with
                // its own text, in green for 0 and in the red_qxyy color for 1, 3 and 4.
                switch (index) {

                    case 0:
                        childHolder.no_view.setVisibility(View.GONE);
                        childHolder.ll_soc.setVisibility(View.GONE);
                        childHolder.bspeask_state.setVisibility(View.VISIBLE);
                        childHolder.bspeask_state.setText(R.string.text_cdcg);
                        childHolder.bspeask_state.setTextColor(App.getContext().getResources().getColor(R.color.green_cdcg));
                        break;

                    case 1:
                        childHolder.no_view.setVisibility(View.GONE);
                        childHolder.ll_soc.setVisibility(View.GONE);
                        childHolder.bspeask_state.setVisibility(View.VISIBLE);
                        childHolder.bspeask_state.setText(R.string.text_qxyy);
                        childHolder.bspeask_state.setTextColor(App.getContext().getResources().getColor(R.color.red_qxyy));

                        break;
                    case 2:
                        childHolder.bspeask_state.setVisibility(View.GONE);
                        childHolder.no_view.setVisibility(View.VISIBLE);
                        childHolder.ll_soc.setVisibility(View.VISIBLE);
                        // The handler captures my, this bind's appointment object, so a tap
                        // reports the record the row held when it was bound.
                        childHolder.btv_qxyy_ImageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (OnButtonListener != null) {
                                    OnButtonListener.OnQxyyListener(my);
                                }
                            }
                        });


                        childHolder.btv_qdcd_ImageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (OnButtonListener != null) {
                                    OnButtonListener.OnQdcdListener(my);
                                }
                            }
                        });
                        break;
                    case 3:
                        childHolder.no_view.setVisibility(View.GONE);
                        childHolder.ll_soc.setVisibility(View.GONE);
                        childHolder.bspeask_state.setVisibility(View.VISIBLE);
                        childHolder.bspeask_state.setText(R.string.chaoshi);
                        childHolder.bspeask_state.setTextColor(App.getContext().getResources().getColor(R.color.red_qxyy));
                        break;

                    case 4:
                        childHolder.no_view.setVisibility(View.GONE);
                        childHolder.ll_soc.setVisibility(View.GONE);
                        childHolder.bspeask_state.setVisibility(View.VISIBLE);
                        childHolder.bspeask_state.setText(R.string.qiangzhiquxiao);
                        childHolder.bspeask_state.setTextColor(App.getContext().getResources().getColor(R.color.red_qxyy));
                        break;

                }


                // Set for every bound row whatever its status; it logs the record and its
                // longitude before passing it on.
                childHolder.btv_dh_ImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (OnButtonListener != null) {
                            Log.d("wxc222", "     222 " + my.toString() + "    " + my.getLongitude());
                            OnButtonListener.OnDHListener(my);
                        }
                    }
                });

            }
        } catch (Exception e) {
            // Any failure while binding, such as a null field, a short await time or a null stop
            // reason, is only printed, and the row is returned with whatever had been set on it
            // before the failure.
            e.printStackTrace();
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        return true;

    }

    /**
     * Keeps the header's looked-up views; stored as the convertView tag so that reuse skips
     * findViewById.
     */
    class GroupHolder {
        TextView tv_month;
        RelativeLayout rl_yue;
        LinearLayout ll_monthly_bill;
        RelativeLayout re;
    }

    /**
     * Keeps the child row's looked-up views; getChildView stores it as the tag of each newly
     * inflated row.
     */
    class ChildHolder {

        TextView btv_name;
        TextView btv_time;

        LinearLayout ll_soc;

        ImageView btv_dh_ImageView;
        ImageView btv_qxyy_ImageView;
        ImageView btv_qdcd_ImageView;

        TextView bspeask_state;

        TextView no_view;


    }


    /**
     * Does nothing on each tick; when it finishes, it cancels whatever timer the adapter's mTimer
     * field holds, if any.
     */
    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            if (mTimer != null)
                mTimer.cancel();
        }
    }


}
