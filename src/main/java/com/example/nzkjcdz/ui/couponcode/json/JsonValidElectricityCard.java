/*
 * Read-only model of a member's still-valid cards: code and msg describe the reply, and data holds
 * the virtualCardEffective list, one entry per card with id, name, number, balance and end time.
 * It has getters only, so deserialization supplies every value.
 */
package com.example.nzkjcdz.ui.couponcode.json;

import java.util.List;

/**
 * 会员的有效电卡 (electricCardsPackage), 金额单位: 分
 */
public class JsonValidElectricityCard {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * This is null when the reply omits the key, so check it before counting cards.
         */
        private List<VirtualCardEffectiveBean> virtualCardEffective;

        public List<VirtualCardEffectiveBean> getVirtualCardEffective() {
            return virtualCardEffective;
        }

        public static class VirtualCardEffectiveBean {
            private int id;
            private String cardName;
            private String cardNumber;
            /**
             * balance is a long in fen, so 5000 shows as 50.00 yuan after dividing by 100.0.
             */
            private long balance;
            private String endTime;

            public int getId() {
                return id;
            }

            public String getCardName() {
                return cardName;
            }

            public String getCardNumber() {
                return cardNumber;
            }

            public long getBalance() {
                return balance;
            }

            public String getEndTime() {
                return endTime;
            }
        }
    }
}
