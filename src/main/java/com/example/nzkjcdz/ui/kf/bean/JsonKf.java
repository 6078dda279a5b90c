/*
 * Gson model of the customer-service response. data carries the seller's contact config plus two
 * question lists, technical and platform, which technicalProblemAdapter and PlatformproblemAdapter
 * display. All fields are private and filled by Gson reflection; only getters are exposed.
 */
package com.example.nzkjcdz.ui.kf.bean;

import java.util.List;

/**
 * sellerBaseConfigResult 的应答: 商家的客服配置 (微信、热线) 与两组问答。
 */
public class JsonKf {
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
         * Gson leaves this and both lists null when the JSON omits them, so callers must check
         * before use.
         */
        private SellerBaseConfigDtoBean sellerBaseConfigDto;
        private List<QuestionAndAnswerTechnicalBean> questionAndAnswerTechnical;
        private List<QuestionAndAnswerAdviceBean> questionAndAnswerAdvice;

        public SellerBaseConfigDtoBean getSellerBaseConfigDto() {
            return sellerBaseConfigDto;
        }

        public List<QuestionAndAnswerTechnicalBean> getQuestionAndAnswerTechnical() {
            return questionAndAnswerTechnical;
        }

        public List<QuestionAndAnswerAdviceBean> getQuestionAndAnswerAdvice() {
            return questionAndAnswerAdvice;
        }

        public static class SellerBaseConfigDtoBean {
            /** 微信联系方式 */
            private String publicWxContact;
            /** 客服热线 */
            private String appHotline;

            public String getPublicWxContact() {
                return publicWxContact;
            }

            public String getAppHotline() {
                return appHotline;
            }
        }

        /** 技术问题 */
        public static class QuestionAndAnswerTechnicalBean {
            /**
             * Question text is what technicalProblemAdapter lists; the answer is carried alongside
             * it.
             */
            private String question;
            private String answer;

            public String getQuestion() {
                return question;
            }

            public String getAnswer() {
                return answer;
            }
        }

        /** 平台问题 */
        public static class QuestionAndAnswerAdviceBean {
            /**
             * Question text is what PlatformproblemAdapter lists; the answer is carried alongside
             * it.
             */
            private String question;
            private String answer;

            public String getQuestion() {
                return question;
            }

            public String getAnswer() {
                return answer;
            }
        }
    }
}
