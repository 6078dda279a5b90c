/*
 * Read-only view of the same detail reply as the card details model, keeping only the exclusive
 * offers and the card's description text. The description sits at mapData, then virtualCardList,
 * then virtualCardConfigDto, then desc, and any level missing from the JSON is null.
 */
package com.example.nzkjcdz.ui.couponcode.json;

import java.util.List;

/**
 * 电卡详情 (electricCardsDetails) 中的专享优惠和卡的说明
 */
public class JsonExclusiveoffers {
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
         * Each entry is a name and content pair; the list is null, not empty, when the reply omits
         * it.
         */
        private List<ExclusiveOffersBean> exclusiveOffers;
        private VirtualCardListBean virtualCardList;

        public List<ExclusiveOffersBean> getExclusiveOffers() {
            return exclusiveOffers;
        }

        public VirtualCardListBean getVirtualCardList() {
            return virtualCardList;
        }

        public static class ExclusiveOffersBean {
            private String name;
            private String content;

            public String getName() {
                return name;
            }

            public String getContent() {
                return content;
            }
        }

        /**
         * As in the card details model, this is one object despite its name, and it nests only the
         * config that holds desc.
         */
        public static class VirtualCardListBean {
            private VirtualCardConfigDtoBean virtualCardConfigDto;

            public VirtualCardConfigDtoBean getVirtualCardConfigDto() {
                return virtualCardConfigDto;
            }

            public static class VirtualCardConfigDtoBean {
                private String desc;

                public String getDesc() {
                    return desc;
                }
            }
        }
    }
}
