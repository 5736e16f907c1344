/*
 * Holds one product record as plain mutable fields, with a getter and setter for each field and no
 * other logic. Values are exactly what a caller or deserializer last set: null for strings that
 * were never set and 0 for ints that were never set. No getter substitutes a default or checks a
 * range, so any consistency between related fields, such as minimum and maximum quota, is up to
 * whoever fills the object.
 */
package com.dratenix.fangxinjie.entity;

import java.io.Serializable;

/**
 * Implements Serializable without declaring a serialVersionUID, so the runtime derives one from
 * the class structure. Adding, removing or retyping a field changes that id, and instances
 * serialized before the change then fail to deserialize with InvalidClassException.
 */
public class Product implements Serializable {

    /**
     * Every reference field starts as null, so display code must handle a missing image path,
     * brief, name or similar value itself.
     */
    private String product_img_path;
    private String product_brief;
    /**
     * product_count, product_sort and id are the only int fields; each defaults to 0, which looks
     * the same as a real 0 sent for that field.
     */
    private int product_count;
    private String product_data;
    private int product_sort;
    private String company_name;
    private String product_h5;
    /**
     * The quota bounds and the combined quota are Strings, not numbers, so range checks need
     * parsing first: compared as text, "900" sorts after "5000" although it is numerically
     * smaller.
     */
    private String product_quota_min;
    private String product_quota_max;
    private String product_quota;
    private String product_rate;
    /**
     * The term range bounds and the combined term are Strings as well, with the same
     * text-versus-number ordering issue as the quota fields.
     */
    private String product_term_range_min;
    private String product_term_range_max;
    private String product_term_range;
    private String product_fastest;
    private String product_apply;
    private String product_author;
    private String product_repayment;
    private String product_detail;
    private String product_settle;
    /**
     * company_id is a String while the product's own id is an int, so code that matches ids across
     * the two needs a conversion.
     */
    private String company_id;
    private String product_classtype;
    private String product_addTime;
    private int id;
    private String product_name;

    /**
     * Returns 0 when setId was never called, so 0 cannot serve as a "no product" marker without
     * also ruling out a real 0 id.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_h5() {
        return product_h5;
    }

    public void setProduct_h5(String product_h5) {
        this.product_h5 = product_h5;
    }

    public String getProduct_quota_min() {
        return product_quota_min;
    }

    public void setProduct_quota_min(String product_quota_min) {
        this.product_quota_min = product_quota_min;
    }

    public String getProduct_quota_max() {
        return product_quota_max;
    }

    public void setProduct_quota_max(String product_quota_max) {
        this.product_quota_max = product_quota_max;
    }

    public String getProduct_quota() {
        return product_quota;
    }

    public void setProduct_quota(String product_quota) {
        this.product_quota = product_quota;
    }

    public String getProduct_rate() {
        return product_rate;
    }

    public void setProduct_rate(String product_rate) {
        this.product_rate = product_rate;
    }

    public String getProduct_term_range_min() {
        return product_term_range_min;
    }

    public void setProduct_term_range_min(String product_term_range_min) {
        this.product_term_range_min = product_term_range_min;
    }

    public String getProduct_term_range_max() {
        return product_term_range_max;
    }

    public void setProduct_term_range_max(String product_term_range_max) {
        this.product_term_range_max = product_term_range_max;
    }

    public String getProduct_term_range() {
        return product_term_range;
    }

    public void setProduct_term_range(String product_term_range) {
        this.product_term_range = product_term_range;
    }

    public String getProduct_fastest() {
        return product_fastest;
    }

    public void setProduct_fastest(String product_fastest) {
        this.product_fastest = product_fastest;
    }

    public String getProduct_apply() {
        return product_apply;
    }

    public void setProduct_apply(String product_apply) {
        this.product_apply = product_apply;
    }

    public String getProduct_author() {
        return product_author;
    }

    public void setProduct_author(String product_author) {
        this.product_author = product_author;
    }

    public String getProduct_repayment() {
        return product_repayment;
    }

    public void setProduct_repayment(String product_repayment) {
        this.product_repayment = product_repayment;
    }

    public String getProduct_detail() {
        return product_detail;
    }

    public void setProduct_detail(String product_detail) {
        this.product_detail = product_detail;
    }

    public String getProduct_settle() {
        return product_settle;
    }

    public void setProduct_settle(String product_settle) {
        this.product_settle = product_settle;
    }

    public String getProduct_classtype() {
        return product_classtype;
    }

    public void setProduct_classtype(String product_classtype) {
        this.product_classtype = product_classtype;
    }

    public String getProduct_addTime() {
        return product_addTime;
    }

    public void setProduct_addTime(String product_addTime) {
        this.product_addTime = product_addTime;
    }

    public String getProduct_img_path() {
        return product_img_path;
    }

    public void setProduct_img_path(String product_img_path) {
        this.product_img_path = product_img_path;
    }

    public String getProduct_brief() {
        return product_brief;
    }

    public void setProduct_brief(String product_brief) {
        this.product_brief = product_brief;
    }

    public int getProduct_count() {
        return product_count;
    }

    public void setProduct_count(int product_count) {
        this.product_count = product_count;
    }

    public String getProduct_data() {
        return product_data;
    }

    public void setProduct_data(String product_data) {
        this.product_data = product_data;
    }

    /**
     * product_sort is an int, so ordering by it is numeric, unlike the String quota and term
     * fields.
     */
    public int getProduct_sort() {
        return product_sort;
    }

    public void setProduct_sort(int product_sort) {
        this.product_sort = product_sort;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }
}
