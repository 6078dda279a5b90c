/*
 * Fills a list widget with one row per site entry from the list passed in, showing each entry's
 * name, distance, gun counts, price, discount, opening hours, picture, reservation state and
 * run-type label. getView inflates a row only when the list gives it no view to reuse. It keeps
 * that row's child views in a ViewHolder stored as the row's tag, then rewrites every field, so a
 * reused row shows nothing from its previous item. Taps on the reservation and navigation areas go
 * to the OnItemListener given to the constructor, together with the row position and the whole
 * backing list.
 */
package com.example.nzkjcdz.ui.site.fragment;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.site.bean.JsonAllStite;
import com.example.nzkjcdz.utils.ImageLoadUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.util.List;

public class SiteAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held as given and read directly by getCount, getItem and getView, so it must be non-null,
     * and any change made to it elsewhere shows on the next redraw.
     */
    private List<JsonAllStite.DataBeanX.DataBean> data;
    private LayoutInflater layoutInflater;
    public OnItemListener onItemListener;
    /**
     * Keeps at least one integer digit and prints four or five fraction digits, so 1.5 prints as
     * 1.5000 and 12.34567 stays 12.34567, while a sixth fraction digit is rounded away.
     */
    private DecimalFormat df = new DecimalFormat("######0.0000#");


    public SiteAdapter(Context context, List<JsonAllStite.DataBeanX.DataBean> data, OnItemListener onItemListener) {
        this.context = context;
        this.data = data;
        this.onItemListener = onItemListener;
        // The inflater is created only when context is non-null, and getView needs both the
        // inflater and context, so rows can only be built by an adapter made with a real context.
        if (context != null)
            layoutInflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an entry's id changes whenever entries before it are
        // added or removed.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        // A new row is inflated and its children looked up once. A reused row takes the ViewHolder
        // from its tag, which is why every branch below sets visibility both ways.
        if (view == null) {
            // Passing the parent with attachToRoot false gives the row layout params that suit the
            // parent without adding it, since the list adds the row itself.
            view = layoutInflater.inflate(R.layout.item_sitetwo_list, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();


        }
        final JsonAllStite.DataBeanX.DataBean idata=data.get(i);
        // A tag label shows only when its text is non-null and non-empty. Otherwise it is set GONE
        // so a reused row does not keep the previous site's tag.
        if (idata.getTag1() != null && !idata.getTag1().equals("")) {
            viewHolder.tv_tag01.setVisibility(View.VISIBLE);
            viewHolder.tv_tag01.setText(idata.getTag1()+"");
        } else {
            viewHolder.tv_tag01.setVisibility(View.GONE);
        }
        if (idata.getTag2() != null && !idata.getTag2().equals("")) {
            viewHolder.tv_tag02.setVisibility(View.VISIBLE);
            viewHolder.tv_tag02.setText(idata.getTag2()+"");
        } else {
            viewHolder.tv_tag02.setVisibility(View.GONE);
        }
        // Concatenating with an empty string sets the text to the value's string form, so a null
        // name shows as the word null.
        viewHolder.tv_site_name.setText(idata.getName() + "");
        viewHolder.tvPopDistance.setText(idata.getDistance() + " km");
        viewHolder.tv_address.setText(idata.getAddress() + "");
        viewHolder.tv_Traveltime.setText("(约" + idata.getArrivalTime() + " min)");
        // Fast guns show the free count, then the total; for example, 3 free of 8 reads 闲3/共8.
        viewHolder.tv_fast_number.setText("闲" + idata.getFastFreeGunCount() + "/共" + idata.getFastGunCount());
        // The slow-gun row appears only when the site has slow guns, but the overTake check
        // further down can hide it again.
        if (idata.getSlowGunCount() != 0) {
            viewHolder.ll_show_number.setVisibility(View.VISIBLE);
            viewHolder.tv_show_number.setText("闲" + idata.getSlowFreeGunCount() + "/共" + idata.getSlowGunCount());
        } else {
            viewHolder.ll_show_number.setVisibility(View.GONE);
        }
        double youhui;
        double yuanjia;
        // Both branches treat the stored price as ten-thousandths and divide it by 10000 before
        // formatting, so a price of 15000 gives 1.5 and shows as 1.5000. The price difference is
        // formatted as it is, without that division.
        if (idata.isDiscount()) {
            viewHolder.ll_discount.setVisibility(View.VISIBLE);
            // Going through String.valueOf and parseDouble turns whatever numeric type the getters
            // return into a double.
            String jiage = String.valueOf(idata.getPriceDiff());
            String yuanJuMi = String.valueOf(idata.getPrice());
            youhui = Double.parseDouble(jiage);
            yuanjia = Double.parseDouble(yuanJuMi) / 10000;

            viewHolder.tv_price.setText(df.format(yuanjia));
            viewHolder.tv_discount.setText(df.format(youhui) + "");
            viewHolder.lay_tehui.setVisibility(View.VISIBLE);
            viewHolder.ll_site12.setVisibility(View.VISIBLE);
            viewHolder.rl_tehui.setVisibility(View.VISIBLE);
            viewHolder.txt_youhui_old.setVisibility(View.GONE);
            viewHolder.txt_time.setText("优惠日期：" + idata.getDiscountTime());

            // The tip shows the raw price difference, not the four-to-five-decimal form used for
            // tv_discount.
            viewHolder.txt_youhui_tip.setText(idata.getPriceDiff() + "");

        } else {
            viewHolder.ll_discount.setVisibility(View.GONE);
            viewHolder.ll_site12.setVisibility(View.GONE);
            viewHolder.rl_tehui.setVisibility(View.GONE);
            viewHolder.txt_youhui_old.setVisibility(View.GONE);
            String yuanJuMi = String.valueOf(idata.getPrice());
            yuanjia = Double.parseDouble(yuanJuMi) / 10000;

            viewHolder.tv_price.setText(df.format(yuanjia));
            viewHolder.lay_tehui.setVisibility(View.GONE);

        }
        viewHolder.tv_time_am.setText(idata.getOpenTime() + "");
        String pic = idata.getPic();
        // The picture is requested through the shared ImageLoader singleton, using the display
        // options from ImageLoadUtils.
        ImageLoader.getInstance().displayImage(pic, viewHolder.iv_site, ImageLoadUtils.getSiteListItemIcon());

        // Listeners are replaced on every bind, so a reused row reports its current position i and
        // not the one it was first built for. The whole list is passed so the receiver can index
        // it.
        viewHolder.tv_reservation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemListener.onReservationLisener(i,data);
            }
        });
        viewHolder.ll_navigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemListener.onNavigationListener(i,data);
            }
        });
        // The reservation button always reads the same text. It is enabled, with the active
        // background, only when the site accepts appointments; otherwise it is disabled and its
        // container is hidden. Both branches set every property so reuse leaves nothing stale.
        if (idata.isAppointment()) {
            viewHolder.tv_reservation.setEnabled(true);
            viewHolder.tv_reservation.setBackground(context.getResources().getDrawable(R.drawable.shape_sel_yy_bg));
            viewHolder.tv_reservation.setTextColor(Color.parseColor("#FFFFFF"));
            viewHolder.tv_reservation.setText("预约");
            viewHolder.tv_Traveltime.setTextColor(Color.parseColor("#FFFFFF"));
            viewHolder.ll_reservation.setVisibility(View.VISIBLE);
        } else {

            viewHolder.tv_reservation.setText("预约");
            viewHolder.tv_reservation.setEnabled(false);
            viewHolder.tv_reservation.setBackground(context.getResources().getDrawable(R.drawable.shape_un_yy_bg));
            viewHolder.tv_reservation.setTextColor(Color.parseColor("#FFFFFF"));
            viewHolder.tv_Traveltime.setTextColor(Color.parseColor("#FFFFFF"));
            viewHolder.ll_reservation.setVisibility(View.GONE);

        }
        String fastSlow = idata.fastSlow;
        // This runs after the slow-gun block so that it wins. For overTake it shows the combined
        // row with the fast counts and hides the slow-gun row even when slow guns exist.
        if (!TextUtils.isEmpty(fastSlow) && fastSlow.equals("overTake")) {
            viewHolder.ll_fastSlow.setVisibility(View.VISIBLE);
            viewHolder.ll_show_number.setVisibility(View.GONE);
            viewHolder.tv_fastSlow_number.setText("闲" + idata.getFastFreeGunCount() + "/共" + idata.getFastGunCount());
        } else {
            viewHolder.ll_fastSlow.setVisibility(View.GONE);
        }
        // text stays empty for a null, empty or unlisted run type, which hides the label below.
        // Each of the four listed values maps to a label that then gets the site suffix.
        String text = "";
        if (!TextUtils.isEmpty(idata.getRunType())) {
            switch (idata.getRunType()) {
                case "ZiYing":
                    text = "自营";
                    break;
                case "JiaMeng":
                    text = "加盟";
                    break;
                case "DuLiYunYing":
                    text = "独立运营";
                    break;
                case "HuLianHuTong":
                    text = "互联互通";
                    break;
            }

        }
        if (!TextUtils.isEmpty(text)) {
            viewHolder.tv_runtype.setVisibility(View.VISIBLE);
            viewHolder.tv_runtype.setText(text + "站点");
        } else {
            viewHolder.tv_runtype.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Holds a row's child views, found once in the constructor, so that getView can rebind a
     * reused row without searching the view tree again.
     */
    public class ViewHolder {
        public TextView tv_navigation;
        public TextView tv_site_name; // 站点名
        public TextView tvPopDistance; // 距离
        public TextView tv_price; // 价格
        public TextView tv_time_pm;
        public TextView tv_operator; //  运营商
        public TextView tv_address; // 地址
        public TextView tv_parking; // 停车费
        public TextView tv_item_subsidy; //  补贴金额
        public RatingBar rb_rating_bar; // 星星数
        public TextView tv_fast_number; // 直流可用
        public TextView tv_fastSlow_number; // 直流可用
        public LinearLayout ll_fastSlow;
        public TextView tv_fast_all_number; // 直流共有
        public TextView tv_show_number;
        public TextView tv_discount; // 折扣
        public TextView tv_time_am; // 营业时间
        public TextView tv_fastSlow;
        public TextView tv_Traveltime;
        public TextView tv_reservation;
        public TextView tv_tag01;
        public TextView tv_tag02;
        public TextView tv_runtype;
        public LinearLayout ll_label; // tag容器
        public LinearLayout ll_discount;  // 折扣
        public RelativeLayout rl_reservation;
        public RelativeLayout rl_navigation;
        public LinearLayout ll_show_number;
        public LinearLayout ll_site12;
        public LinearLayout ll_am;
        public LinearLayout ll_pm;
        public LinearLayout ll_navigation;
        public LinearLayout ll_reservation;
        public RelativeLayout rl_tehui;
        public ImageView iv_site;
        public ImageView iv_yh;
        public TextView txt_time;
        public LinearLayout lay_youhui;
        public LinearLayout lay_tehui;
        public TextView txt_youhui_tip;
        public TextView txt_youhui_old;
        public LinearLayout tv_hulianhutong;
        /**
         * Each lookup is by id in the inflated item layout. findViewById returns null for an id
         * the layout lacks, so every view that getView touches must exist in that layout.
         */
        public ViewHolder(View view) {
            tv_site_name = (TextView) view.findViewById(R.id.tv_site_name);
            tvPopDistance = (TextView) view.findViewById(R.id.tv_distance);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_fast_number = (TextView) view.findViewById(R.id.tv_fast_number);
            tv_fast_all_number = (TextView) view.findViewById(R.id.tv_fast_all_number);
            tv_address = (TextView) view.findViewById(R.id.tv_address);
            tv_parking = (TextView) view.findViewById(R.id.tv_parking);
            tv_time_am = (TextView) view.findViewById(R.id.tv_time_am);
            tv_time_pm = (TextView) view.findViewById(R.id.tv_time_pm);
            tv_operator = (TextView) view.findViewById(R.id.tv_operator);
            tv_item_subsidy = (TextView) view.findViewById(R.id.tv_item_subsidy);
            rb_rating_bar = (RatingBar) view.findViewById(R.id.rb_rating_bar);
            ll_site12 = (LinearLayout) view.findViewById(R.id.ll_site12);
            lay_tehui = (LinearLayout) view.findViewById(R.id.lay_tehui);
            txt_time = (TextView) view.findViewById(R.id.txt_time);
            lay_youhui = (LinearLayout) view.findViewById(R.id.lay_youhui);
            txt_youhui_tip = (TextView) view.findViewById(R.id.txt_youhui_tip);
            txt_youhui_old = (TextView) view.findViewById(R.id.txt_youhui_old);
            tv_hulianhutong = (LinearLayout) view.findViewById(R.id.tv_hulianhutong);
            ll_label = (LinearLayout) view.findViewById(R.id.ll_label);
            iv_yh = (ImageView) view.findViewById(R.id.iv_yh);
            ll_am = (LinearLayout) view.findViewById(R.id.ll_am);
            ll_pm = (LinearLayout) view.findViewById(R.id.ll_pm);
            rl_tehui = (RelativeLayout) view.findViewById(R.id.rl_tehui);

            tv_Traveltime = (TextView) view.findViewById(R.id.tv_Traveltime);
            tv_reservation = (TextView) view.findViewById(R.id.tv_reservation);
            tv_tag01 = (TextView) view.findViewById(R.id.tv_tag01);
            tv_tag02 = (TextView) view.findViewById(R.id.tv_tag02);
            rl_reservation = (RelativeLayout) view.findViewById(R.id.rl_reservation);
            ll_discount = (LinearLayout) view.findViewById(R.id.ll_discount);
            tv_discount = (TextView) view.findViewById(R.id.tv_discount);
            iv_site = (ImageView) view.findViewById(R.id.iv_site);
            rl_navigation = (RelativeLayout) view.findViewById(R.id.rl_navigation);
            tv_show_number = (TextView) view.findViewById(R.id.tv_show_number);
            ll_show_number = (LinearLayout) view.findViewById(R.id.ll_show_number);
            ll_reservation = (LinearLayout) view.findViewById(R.id.ll_reservation);
            ll_navigation = (LinearLayout) view.findViewById(R.id.ll_navigation);
            tv_fastSlow = (TextView) view.findViewById(R.id.tv_fastSlow);
            ll_fastSlow = (LinearLayout) view.findViewById(R.id.ll_fastSlow);
            tv_fastSlow_number = (TextView) view.findViewById(R.id.tv_fastSlow_number);
            tv_runtype = (TextView) view.findViewById(R.id.tv_runtype);

        }

    }

    /**
     * Both callbacks receive the tapped row's position and the adapter's whole list, so
     * implementers read the entry with data.get(i).
     */
    public interface OnItemListener {
        public void onReservationLisener(int i,List<JsonAllStite.DataBeanX.DataBean> data);

        public void onNavigationListener(int i,List<JsonAllStite.DataBeanX.DataBean> data);
    }
}
