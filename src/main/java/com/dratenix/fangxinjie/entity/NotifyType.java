/*
 * Mutable bean for one scrolling-notice line: a product name plus its maximum and minimum amounts.
 */
package com.dratenix.fangxinjie.entity;

/**
 * 首页滚动通知的一行: 产品名和额度范围
 */
public class NotifyType {

    private String name;
    /**
     * Amounts are kept as text, so a range such as 500 to 5000 is shown as given, without parsing.
     */
    private String maxCount;
    private String minCount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(String maxCount) {
        this.maxCount = maxCount;
    }

    public String getMinCount() {
        return minCount;
    }

    public void setMinCount(String minCount) {
        this.minCount = minCount;
    }
}
