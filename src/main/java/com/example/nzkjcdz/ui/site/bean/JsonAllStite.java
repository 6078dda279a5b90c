/*
 * Gson model for a page of stations from the list or search endpoints. Fields are filled by Gson
 * reflection, so getters suffice and none have setters. The outer envelope carries code and msg,
 * the middle level the page number and total, and the inner bean one station's location, gun
 * counts, tags and price.
 */
package com.example.nzkjcdz.ui.site.bean;

import java.util.List;

/**
 * stationList / queryGlobalSearch 的返回: 一页站点。
 */
public class JsonAllStite {
    private int code;
    private String msg;
    private DataBeanX data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        /**
         * Page number of this reply and the total count reported by the server.
         */
        private int pageNo;
        private int total;
        private List<DataBean> data;

        public int getPageNo() {
            return pageNo;
        }

        public int getTotal() {
            return total;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String id;
            private String name;
            private String address;
            private String latitude;
            private String longitude;
            /**
             * SearchActivity appends this to a row only when it is above 0.
             */
            private double distance;// km
            private int arrivalTime;// 分钟
            private double score;
            private String tag1;
            private String tag2;
            /**
             * Free and total counts are kept separately for fast and slow guns.
             */
            private int fastFreeGunCount;
            private int fastGunCount;
            private int slowFreeGunCount;
            private int slowGunCount;
            /**
             * fastSlow, onBusiness, runType, stationRunType and izHaveVendingMachine are public,
             * so callers may read them directly as well as through any getter.
             */
            public String fastSlow;
            private String openTime;
            public boolean onBusiness;
            private String pic;
            // ZiYing 自营 JiaMeng 加盟 DuLiYunYing 独立运营 HuLianHuTong 互联互通
            public String runType;
            public String stationRunType;
            /**
             * Passed as an extra when a search result opens the detail screen.
             */
            public boolean izHaveVendingMachine;
            private boolean parking;// 免费停车
            private boolean discount;
            private String discountTime;
            private double priceDiff;
            /**
             * Divide by 10000 for yuan per kWh: 12000 means 1.2 yuan.
             */
            private long price;// 元/度 x 10000
            private boolean appointment;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getAddress() {
                return address;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public double getDistance() {
                return distance;
            }

            public int getArrivalTime() {
                return arrivalTime;
            }

            public double getScore() {
                return score;
            }

            public String getTag1() {
                return tag1;
            }

            public String getTag2() {
                return tag2;
            }

            public int getFastFreeGunCount() {
                return fastFreeGunCount;
            }

            public int getFastGunCount() {
                return fastGunCount;
            }

            public int getSlowFreeGunCount() {
                return slowFreeGunCount;
            }

            public int getSlowGunCount() {
                return slowGunCount;
            }

            public String getFastSlow() {
                return fastSlow;
            }

            public String getOpenTime() {
                return openTime;
            }

            public String getPic() {
                return pic;
            }

            public String getRunType() {
                return runType;
            }

            public boolean isParking() {
                return parking;
            }

            public boolean isDiscount() {
                return discount;
            }

            public String getDiscountTime() {
                return discountTime;
            }

            public double getPriceDiff() {
                return priceDiff;
            }

            public long getPrice() {
                return price;
            }

            public boolean isAppointment() {
                return appointment;
            }
        }
    }
}
