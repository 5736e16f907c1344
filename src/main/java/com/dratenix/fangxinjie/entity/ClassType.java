package com.dratenix.fangxinjie.entity;

import java.io.Serializable;

/**
 * 产品分类; Serializable so LoanActivity can receive it as an Intent extra.
 */
public class ClassType implements Serializable {

    private int id;
    private String class_name;
    /**
     * Picks the category's icon, e.g. "sesame", "rapidly", "credit", "newest".
     */
    private String class_path;

    public int getId() {
        return id;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getClass_path() {
        return class_path;
    }
}
