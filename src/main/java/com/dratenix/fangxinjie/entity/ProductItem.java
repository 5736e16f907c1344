package com.dratenix.fangxinjie.entity;

/**
 * 产品详情: products holds a single product despite its plural name.
 */
public class ProductItem {

    private Product products;

    public Product getProducts() {
        return products;
    }
}
