/*
 * Shows the details of one recharge record passed in as a fragment argument. initData reads the
 * serialized record stored under the key "rechargeListsBean" and copies its account, serial
 * number, reason and type into fields. It converts its three amounts from hundredths into units.
 */
package com.example.nzkjcdz.ui.refund.fragment;

import android.view.View;

import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.ui.refund.bean.JsonRefund;

/**
 * 退款详情Fragment
 */
public class RefundDetailsFragment extends BaseFragment {
    private JsonRefund.RechargeListsBean rechargeListsBean;

    private String rechargeTypeEnum;//充值方式
    private double balanceDouble;//充值金额
    private double refundedDouble;//退款总额
    private String serialNumber;//流水号
    private double canRefundDouble;//可退款金额
    private String AccounNumber;//账号
    private String auditopinion;//退款理由

    @Override
    protected void initData() {


        // Requires arguments containing the record under this key. A null record leaves every
        // field at its default.
        rechargeListsBean = (JsonRefund.RechargeListsBean) getArguments().getSerializable("rechargeListsBean");
        if (rechargeListsBean!=null){
            AccounNumber=rechargeListsBean.getAccounNumber();
            // Amounts come in hundredths. A canRefund of 1250 becomes 12.5 after the division by
            // 100. The refunded and balance amounts below are converted the same way.
            canRefundDouble=Double.parseDouble(String.valueOf(rechargeListsBean.getCanRefund()))/100;
            serialNumber=rechargeListsBean.getSerialNumber();
            auditopinion=rechargeListsBean.getAuditopinion();
            refundedDouble=Double.parseDouble(String.valueOf(rechargeListsBean.getRefunded()))/100;
            balanceDouble=Double.parseDouble(String.valueOf(rechargeListsBean.getBalance()))/100;
            rechargeTypeEnum=rechargeListsBean.getRechargeTypeEnum();

        }

    }

    @Override
    protected int getLayoutResource() {
        return 0;
    }

    @Override
    public void onClick(View view) {

    }
}
