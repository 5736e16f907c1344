/*
 * Wraps the product list for one category; products stays null when absent.
 */
package com.dratenix.fangxinjie.entity;

import java.util.List;

/**
 * 某个分类下的产品列表
 */
public class ClassTypeItem {

    private List<Product> products;

    public List<Product> getProducts() {
        return products;
    }
}
