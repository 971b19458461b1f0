package com.dorrivik.xiandaojiashop.bean;

/**
 * 轮播图
 */
public class BannerBean {
}
