/*
 * Holds the application-record list as plain fields with getters only: the outer object wraps
 * data, a list of ApplyStatistic rows. Each row carries one applied product's name, rate, money
 * and term bounds, apply time, logo and h5url. There are no setters or constructors, so the values
 * can only be filled reflectively, as the Gson converter in ApiClient does.
 */
package com.dratenix.fangxinjie.entity;

import java.util.List;

/**
 * 申请记录列表
 */
public class ApplyStatistics {

    /**
     * Stays null when the reply has no data entry, since nothing here sets a default.
     */
    private List<ApplyStatistic> data;

    public List<ApplyStatistic> getData() {
        return data;
    }

    /**
     * 一条申请记录, with the applied product's fields. logo is relative to Api.BASE_IMAGE_URL.
     */
    public static class ApplyStatistic {
        private String productName;
        /**
         * Rate, money bounds and terms are all strings, so a caller doing arithmetic must parse
         * them first.
         */
        private String rate;
        private String minMoney;
        private String maxMoney;
        private String applyTime;
        private String minTerm;
        private String maxTerm;
        private String logo;
        private String h5url;

        public String getProductName() {
            return productName;
        }

        public String getRate() {
            return rate;
        }

        public String getMinMoney() {
            return minMoney;
        }

        public String getMaxMoney() {
            return maxMoney;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public String getMinTerm() {
            return minTerm;
        }

        public String getMaxTerm() {
            return maxTerm;
        }

        public String getLogo() {
            return logo;
        }

        public String getH5url() {
            return h5url;
        }
    }
}
