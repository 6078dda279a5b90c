/*
 * Shows a flat list of appointment records, one row per BespeakInformationDtoBean, using the
 * item_bespeak_list_view layout. Each row displays only the await time of the record's first
 * appointment; the holder looks up three other text views, but getView never writes to them.
 */
package com.example.nzkjcdz.ui.bespeak.fragment;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.bespeak.bean.JsonBespeak;

import java.util.List;

public class BespeakTwoListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<JsonBespeak.BespeakInformationDtoBean> _bespeakInformationDtoBeans;


    /**
     * The inflater is created only for a non-null context, so with a null context getView fails on
     * the first row it has to inflate.
     */
    public BespeakTwoListAdapter(FragmentActivity context, List<JsonBespeak.BespeakInformationDtoBean> _bespeakInformationDtoBeans) {
        this.context = context;
        this._bespeakInformationDtoBeans = _bespeakInformationDtoBeans;
        if (this.context != null)
            layoutInflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // The list passed to the constructor must be non-null, since every count and lookup reads
        // it directly.
        return _bespeakInformationDtoBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return _bespeakInformationDtoBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vH = null;
        if (convertView == null){
            convertView = layoutInflater.inflate(R.layout.item_bespeak_list_view,parent,false);
            vH = new ViewHolder(convertView);
            convertView.setTag(vH);
        }else{
            vH = (ViewHolder) convertView.getTag();
        }
        // Reads the first appointment, so each record's appointment list needs at least one entry.
        // Concatenating with "" turns a null await time into the text "null".
        vH.tv_bespeak_time.setText(""+_bespeakInformationDtoBeans.get(position).getAppointmentChargeFormDto().get(0).getAwaitTime());
        return convertView;
    }


    /**
     * Built once per inflated row and kept as its tag, so a reused row skips all four lookups.
     */
    public class ViewHolder{

        private  TextView tv_name;
        private  TextView tv_state;
        private  TextView tv_bespeak_time;
        private  TextView tv_date;

        public  ViewHolder( View convertView){

            tv_name  = (TextView) convertView.findViewById(R.id.tv_name);
            tv_state = (TextView) convertView.findViewById(R.id.tv_state);
            tv_bespeak_time = (TextView) convertView.findViewById(R.id.tv_bespeak_time);
            tv_date  = (TextView) convertView.findViewById(R.id.tv_date);

        }
    }
}
