/*
 * Home-screen payload bundling categories, recommended products and banner entries; each list
 * stays null when the reply omits it.
 */
package com.dratenix.fangxinjie.entity;

import java.util.List;

/**
 * 首页数据: 分类, 推荐产品, 轮播图
 */
public class Home {

    private List<ClassType> classTypes;
    private List<Product> products;
    private List<BannerEntity> banners;

    public List<ClassType> getClassTypes() {
        return classTypes;
    }

    public List<Product> getProducts() {
        return products;
    }

    public List<BannerEntity> getBanners() {
        return banners;
    }
}
