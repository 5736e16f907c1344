package com.dratenix.fangxinjie.entity;

/**
 * 轮播图: imagePath is relative to Api.BASE_IMAGE_URL, imageProductId is the product it opens.
 */
public class BannerEntity {

    private String imagePath;
    private int imageProductId;

    public String getImagePath() {
        return imagePath;
    }

    public int getImageProductId() {
        return imageProductId;
    }
}
