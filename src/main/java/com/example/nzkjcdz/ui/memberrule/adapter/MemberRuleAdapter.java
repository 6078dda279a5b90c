/*
 * Binds membership tiers to the items of a RecyclerView. For each tier, fillData fills the name,
 * reward, rate and free-count texts and sets a progress bar from the tier's point range and the
 * user's integral. It then writes a status line that depends on whether the item is the user's own
 * tier. Background images and the name color are picked by matching the tier's name against five
 * fixed tier names. setDefSelect stores a position and redraws every item.
 */
package com.example.nzkjcdz.ui.memberrule.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.memberrule.bean.JsonMemberRule;
import com.example.nzkjcdz.utils.Utils;

/**
 * Items are ServicePackageDTOSBean models; the base adapter calls fillData for each bound
 * position.
 */
public class MemberRuleAdapter extends BGARecyclerViewAdapter<JsonMemberRule.DataBean.ServicePackageDTOSBean> {
    private OnItemListener onItemListener;

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    private Context context;
    /**
     * Position given through setDefSelect, starting at the first item.
     */
    private int defItem = 0;

    /**
     * itemLayoutId is passed to BGARecyclerViewAdapter as the item layout id.
     */
    public MemberRuleAdapter(Context context,RecyclerView recyclerView, int itemLayoutId) {
        // The recycler view and layout id go to the base adapter; the context is kept in a field.
        super(recyclerView, itemLayoutId);
        this.context=context;
    }

    /**
     * 设置默认选中
     */
    public void setDefSelect(int position) {
        // notifyDataSetChanged rebinds every visible item, not just the old and new positions.
        this.defItem = position;
        notifyDataSetChanged();
    }


    /**
     * setBackground exists from API 16, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, JsonMemberRule.DataBean.ServicePackageDTOSBean model) {

        TextView tv_member = (TextView) helper.getView(R.id.tv_member);
        // Concatenating with an empty string shows a null name as the text null instead of
        // throwing.
        tv_member.setText(""+model.getName());
        LinearLayout ll_bg = (LinearLayout) helper.getView(R.id.ll_bg);
        ImageView iv_fw = (ImageView) helper.getView(R.id.iv_fw);
        ImageView iv_jl = (ImageView) helper.getView(R.id.iv_jl);
        ImageView iv_md = (ImageView) helper.getView(R.id.iv_md);

        ImageView iv_grade = (ImageView) helper.getView(R.id.iv_grade);
        TextView tv_fmcs = (TextView) helper.getView(R.id.tv_fmcs);
        TextView tv_jlje = (TextView) helper.getView(R.id.tv_jlje);
        TextView tv_wfyh = (TextView) helper.getView(R.id.tv_wfyh);

        // Badge marking the user's current tier, made visible only on that tier's item.
        TextView tv_currentLevel = helper.getTextView(R.id.tv_currentLevel);

        TextView tv_currentIntegral = helper.getTextView(R.id.tv_currentIntegral);
        ProgressBar progressBar = (ProgressBar) helper.getView(R.id.progressBar);
        TextView tv_power = helper.getTextView(R.id.tv_power);

        // The bar spans this tier's minPoints to maxPoints, with the user's integral as progress.
        // For example, min 1000, max 3000 and integral 1800 fill 40%. setMin exists from API 26;
        // below it the same fill is counted from minPoints.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            progressBar.setMin(model.minPoints);
            progressBar.setMax(model.maxPoints);
            progressBar.setProgress(model.integral);
        } else {
            // E.g. min 1000, max 3000 and integral 1800 give a max of 2000 and progress 800, the
            // same 40%.
            progressBar.setMax(model.maxPoints - model.minPoints);
            progressBar.setProgress(model.integral - model.minPoints);
        }

        // The reward gets a yuan sign, the rate a percent sign and the free count the unit 次.
        tv_jlje.setText("￥"+model.getReward());

        tv_wfyh.setText(model.getRate()+"%");
        tv_fmcs.setText(model.getFreeCount()+"次");

        // Points left to the top of this tier; e.g. max 3000 and integral 1800 give 1200. It goes
        // negative when the integral is past this tier.
        int difference=model.maxPoints-model.integral;
        Utils.out("Difference", "" +difference);
        // A match between memberName and this item's name marks the user's own tier; the text then
        // shows the integral and the points still needed for the next tier named in the string, or
        // for 黑卡会员 that the top level is reached.
        if (model.memberName.equals(model.getName())){
            tv_currentLevel.setVisibility(View.VISIBLE);
            if (model.memberName.equals("银卡会员")){
                tv_currentIntegral.setText("积分值"+model.integral+"距金卡会员还需" + difference + "积分");
            }else if (model.memberName.equals("金卡会员")){
                tv_currentIntegral.setText("积分值"+model.integral+"距白金会员还需" + difference + "积分");
            }else if (model.memberName.equals("白金会员")){
                tv_currentIntegral.setText("积分值"+model.integral+"距钻石会员还需" + difference + "积分");
            }else if (model.memberName.equals("钻石会员")){
                tv_currentIntegral.setText("积分值"+model.integral+"距黑卡会员还需" + difference + "积分");
            }else if (model.memberName.equals("黑卡会员")){
                tv_currentIntegral.setText("当前积分值"+model.integral+"已达到最高等级");
            }
        }else{
            // For any other tier, a difference of zero or less means the integral has reached this
            // tier's maximum and is shown as achieved, e.g. max 1000 and integral 1800 give -800;
            // otherwise the tier's minPoints is shown as the points needed to upgrade.
            tv_currentLevel.setVisibility(View.GONE);
            Utils.out("会员等级", "" + model.getName()+"====="+difference);
            if (difference<=0){
                tv_currentIntegral.setText("已达成该等级");
            }else{
                tv_currentIntegral.setText("积分值达到"+model.minPoints+"可升级");
            }
        }

        // Heading of the privileges section: the tier name followed by 特权.
        tv_power.setText(model.getName() + "特权");

        // Each of the five tier names picks its own card background, the three privilege icons,
        // the grade icon and the name color.
        if (model.getName().equals("银卡会员")) {
            ll_bg.setBackground(mContext.getResources().getDrawable(R.mipmap.new_yk));
            iv_fw.setBackground(mContext.getResources().getDrawable(R.mipmap.fw_card));
            iv_jl.setBackground(mContext.getResources().getDrawable(R.mipmap.new_card_jl));
            iv_md.setBackground(mContext.getResources().getDrawable(R.mipmap.new_card_md));

            iv_grade.setBackground(mContext.getResources().getDrawable(R.mipmap.yk_number_icon));
            tv_member.setTextColor(Color.parseColor("#4C4C4C"));


        } else if (model.getName().equals("金卡会员")) {

            ll_bg.setBackground(mContext.getResources().getDrawable(R.mipmap.new_hj));
            iv_fw.setBackground(mContext.getResources().getDrawable(R.mipmap.new_hj_fw));
            iv_jl.setBackground(mContext.getResources().getDrawable(R.mipmap.new_hj_jl));
            iv_md.setBackground(mContext.getResources().getDrawable(R.mipmap.new_hj_md));

            iv_grade.setBackground(mContext.getResources().getDrawable(R.mipmap.hj_number_icon));
            tv_member.setTextColor(Color.parseColor("#BF9849"));
        }  else if (model.getName().equals("白金会员")) {

            ll_bg.setBackground(mContext.getResources().getDrawable(R.mipmap.new_bj));
            iv_fw.setBackground(mContext.getResources().getDrawable(R.mipmap.new_bj_fw));
            iv_jl.setBackground(mContext.getResources().getDrawable(R.mipmap.new_bj_jl));
            iv_md.setBackground(mContext.getResources().getDrawable(R.mipmap.new_bj_md));

            iv_grade.setBackground(mContext.getResources().getDrawable(R.mipmap.bj_number_icon));
            tv_member.setTextColor(Color.parseColor("#956355"));

        }  else if (model.getName().equals("钻石会员")) {

            ll_bg.setBackground(mContext.getResources().getDrawable(R.mipmap.new_zs_two));
            iv_fw.setBackground(mContext.getResources().getDrawable(R.mipmap.new_zs_fw));
            iv_jl.setBackground(mContext.getResources().getDrawable(R.mipmap.new_zs_jl));
            iv_md.setBackground(mContext.getResources().getDrawable(R.mipmap.new_zs_md));

            iv_grade.setBackground(mContext.getResources().getDrawable(R.mipmap.zs_number_icon));
            tv_member.setTextColor(Color.parseColor("#4C4674"));

        } else if (model.getName().equals("黑卡会员")) {

            ll_bg.setBackground(mContext.getResources().getDrawable(R.mipmap.new_hj_two));

            iv_fw.setBackground(mContext.getResources().getDrawable(R.mipmap.new_hhj_fw));
            iv_jl.setBackground(mContext.getResources().getDrawable(R.mipmap.new_hhj_jl));
            iv_md.setBackground(mContext.getResources().getDrawable(R.mipmap.new_hhj_md));

            iv_grade.setBackground(mContext.getResources().getDrawable(R.mipmap.hhj_number_icon));
            tv_member.setTextColor(Color.parseColor("#C2C7CD"));
        }

    }


    /**
     * Callback taking the clicked view, its position and a string; the adapter holds one set
     * through setOnItemListener.
     */
    public interface OnItemListener {
        void onClick(View view, int position, String model);
    }

}
