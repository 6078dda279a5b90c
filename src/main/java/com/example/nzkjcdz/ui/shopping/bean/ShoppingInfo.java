/*
 * Gson model for the vending product list; isSelect and number are fields not tied to the shown
 * reply shape.
 */
package com.example.nzkjcdz.ui.shopping.bean;

import java.util.List;

/**
 * 售货商品列表。
 */
public class ShoppingInfo {
    /**
     * Each entry names a product and its shelf and aisle position.
     */
    public List<ProductList> productList;

    public static class ProductList {
        public String productName;
        /** 价格 (分) */
        public String price;
        /** 货架号 "0"-"9" */
        public String shelf;
        /** 货道号 */
        public String aisle;
        public boolean isSelect;
        public int number;
        public String productImg;
    }
}
