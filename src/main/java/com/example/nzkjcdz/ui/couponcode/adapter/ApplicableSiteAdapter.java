/*
 * Fills one list row per station in a station list it shares with its owner, showing the name, the
 * street, an image and a coloured distance label. Tapping the distance label opens a map
 * navigation sheet for that station. The adapter keeps the list reference it is given, so the
 * owner refills that same list and then calls notifyDataSetChanged. Rows are recycled, with their
 * child views cached in a ViewHolder stored as the row's tag.
 */
package com.example.nzkjcdz.ui.couponcode.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.example.nzkjcdz.R;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.ui.couponcode.json.JsonCardDetails;
import com.example.nzkjcdz.utils.ImageLoadUtils;
import com.example.nzkjcdz.utils.MapNavigationUtils;
import com.example.nzkjcdz.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * @Description: 适用站点
 */
public class ApplicableSiteAdapter extends BaseAdapter {
    private List<JsonCardDetails.MapDataBean.StationsBean> _stationsBeans;
    private LayoutInflater layoutInflater;
    private Context context;

    public ApplicableSiteAdapter(Context context, List<JsonCardDetails.MapDataBean.StationsBean> stationsBeans) {
        this.context = context;
        this._stationsBeans = stationsBeans;
        // The inflater is created only when a context is given, and getView inflates every new row
        // with it.
        if (context != null) {
            this.layoutInflater = LayoutInflater.from(context);
        }
    }

    @Override
    public int getCount() {
        // The count follows the shared list, so stations the owner adds appear after the next
        // notifyDataSetChanged.
        return _stationsBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return _stationsBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated only when there is no recycled view; otherwise the cached holder
        // is read back from the tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_applicablesite, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_site_name.setText(_stationsBeans.get(position).getName() + "");
        holder.tv_address.setText("地址:" + _stationsBeans.get(position).getStreet());
        if (_stationsBeans.get(position).getImagePath().contains("http://")) {
            String imgpath = _stationsBeans.get(position).getImagePath(); //圖片url
            ImageLoader.getInstance().displayImage(imgpath, holder.iv_site, ImageLoadUtils.getSiteListItemIcon());
        } else {
            String imgpath = "http://" + RequestURL.URL + _stationsBeans.get(position).getImagePath(); //圖片url
            ImageLoader.getInstance().displayImage(imgpath, holder.iv_site, ImageLoadUtils.getSiteListItemIcon());
        }

        //距离
        String currentLongitude = _stationsBeans.get(position).getLongitude();
        String currentLatitude = _stationsBeans.get(position).getLatitude();
        // The coordinate strings are parsed with Double.valueOf, latitude first, into a LatLng for
        // Utils.getDistance. Html.fromHtml then shows the number in yellow between the white
        // "导航(距离" and " km)".
        String distance = "<span><font color=\"#FFFFFF\">导航(距离</span><span><font color=\"#FFFC00\">" + Utils.getDistance(new LatLng(Double.valueOf(currentLatitude), Double.valueOf(currentLongitude))) + "</span><span><font color=\"#FFFFFF\"> km)</span>";
        holder.tv_distance.setText(Html.fromHtml(distance));

        //跳转地图
        holder.tv_distance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JsonCardDetails.MapDataBean.StationsBean item = _stationsBeans.get(position);
                // Navigation opens only when the adapter was built with an Activity context; with
                // any other context the tap does nothing.
                if (context instanceof Activity) {
                    MapNavigationUtils.showNavigationBottomView((Activity) context, item.getLatitude(), item.getLongitude(), item.getName());
                }
            }
        });

        return convertView;
    }

    /**
     * Holds the four child views, looked up once when a row is inflated.
     */
    public class ViewHolder {

        private TextView tv_site_name;
        private TextView tv_distance;//距离
        private TextView tv_address;
        private ImageView iv_site;   //站点图片

        public ViewHolder(View view) {
            tv_site_name = (TextView) view.findViewById(R.id.tv_site_name);
            tv_distance = (TextView) view.findViewById(R.id.tv_distance);
            tv_address = (TextView) view.findViewById(R.id.tv_address);
            iv_site = (ImageView) view.findViewById(R.id.iv_site);
        }

    }
}
