/*
 * Fills each product row with its name, price, shelf-and-aisle label, quantity, selection state
 * and image. It also marks the row's quantity, body and checkbox views as click sources. Taps on
 * those views are reported to the adapter's item-child click listener rather than handled here.
 */
package com.example.nzkjcdz.ui.shopping.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.ImageView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.shopping.bean.ShoppingInfo;
import com.example.nzkjcdz.utils.ImageLoadUtils;
import com.example.nzkjcdz.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ShoppingAdapter extends BGARecyclerViewAdapter<ShoppingInfo.ProductList> {

    public ShoppingAdapter(RecyclerView recyclerView, int itemLayoutId) {
        super(recyclerView, itemLayoutId);
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        // Registers these four child views so their taps are passed to the item-child click
        // listener together with the row position.
        helper.setItemChildClickListener(R.id.tv_reduce);
        helper.setItemChildClickListener(R.id.tv_plus);
        helper.setItemChildClickListener(R.id.ll_main);
        helper.setItemChildClickListener(R.id.cb_checkBox);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, ShoppingInfo.ProductList model) {

        helper.setText(R.id.tv_name, model.productName);
        // Price is stored in fen, so "1250" becomes 12.5 and shows as "￥12.5"; a null price shows
        // "￥0.0".
        double worth = Double.parseDouble(model.price == null ? "0" : model.price) / 100;           //价格，单位分
        String letter;
        // Maps shelf digits "0" to "9" onto letters A to J and any other value onto Z. shelf is
        // read without a null check, so it must always be set.
        if (model.shelf.equals("0")) {
            letter = "A";
        } else if (model.shelf.equals("1")) {
            letter = "B";
        } else if (model.shelf.equals("2")) {
            letter = "C";
        } else if (model.shelf.equals("3")) {
            letter = "D";
        } else if (model.shelf.equals("4")) {
            letter = "E";
        } else if (model.shelf.equals("5")) {
            letter = "F";
        } else if (model.shelf.equals("6")) {
            letter = "G";
        } else if (model.shelf.equals("7")) {
            letter = "H";
        } else if (model.shelf.equals("8")) {
            letter = "I";
        } else if (model.shelf.equals("9")) {
            letter = "J";
        } else {
            letter = "Z";
        }
        String aisle = model.aisle != null ? model.aisle : "0";
        Integer.parseInt(aisle);
        helper.setText(R.id.tv_price, "￥" + worth);
        helper.setText(R.id.tv_aisle, "　(" + letter + aisle + ")");
        CheckBox checkBox = helper.getView(R.id.cb_checkBox);
        // Set in both branches because row views are reused and would otherwise keep the previous
        // product's check.
        if (model.isSelect) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        helper.setText(R.id.tv_number, model.number + "");
        ImageView view = helper.getView(R.id.iv_shopping);
        String productImg = model.productImg;
        Utils.out("商品图片productImg", productImg);
        // Universal Image Loader loads in the background, and for a reused ImageView it replaces
        // any earlier pending load with this one.
        ImageLoader.getInstance().displayImage(productImg, view, ImageLoadUtils.getNormalOptions(R.mipmap.tacit));
    }
}
