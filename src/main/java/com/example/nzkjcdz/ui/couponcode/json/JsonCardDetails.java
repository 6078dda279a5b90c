/*
 * Read-only model of one card's detail reply: failReason and message describe the result, and
 * mapData carries the card itself (virtualCardList) along with the stations where it applies.
 * Fields have getters only and are filled by deserialization, so an absent object or list stays
 * null and an absent number stays 0.
 */
package com.example.nzkjcdz.ui.couponcode.json;

import java.util.List;

/**
 * 电卡详情 (electricCardsDetails): 卡的信息、说明和适用站点
 */
public class JsonCardDetails {
    private int failReason;
    private String message;
    private MapDataBean mapData;

    public int getFailReason() {
        return failReason;
    }

    public String getMessage() {
        return message;
    }

    public MapDataBean getMapData() {
        return mapData;
    }

    public static class MapDataBean {
        /**
         * This is null, not empty, when the reply leaves stations out, so callers must check it
         * before iterating.
         */
        private List<StationsBean> stations;
        /**
         * Despite its name this holds a single card object, not a list.
         */
        private VirtualCardListBean virtualCardList;

        public List<StationsBean> getStations() {
            return stations;
        }

        public VirtualCardListBean getVirtualCardList() {
            return virtualCardList;
        }

        public static class StationsBean {
            private int id;
            private String name;
            private String street;
            private String imagePath;
            /**
             * Coordinates are kept as strings and must be parsed before use as numbers, e.g.
             * Double.parseDouble(latitude).
             */
            private String longitude;
            private String latitude;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getStreet() {
                return street;
            }

            public String getImagePath() {
                return imagePath;
            }

            public String getLongitude() {
                return longitude;
            }

            public String getLatitude() {
                return latitude;
            }
        }

        public static class VirtualCardListBean {
            private String cardName;
            private String cardNumber;
            /**
             * balance is a long; startTime and endTime stay plain strings, with no date parsing
             * here.
             */
            private long balance;
            private String startTime;
            private String endTime;

            public String getCardName() {
                return cardName;
            }

            public String getCardNumber() {
                return cardNumber;
            }

            public long getBalance() {
                return balance;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }
        }
    }
}
