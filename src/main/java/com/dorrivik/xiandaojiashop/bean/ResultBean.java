/*
 * Upload response model: urls holds the file addresses that come back.
 */
package com.dorrivik.xiandaojiashop.bean;

import java.util.List;

/**
 * 上传文件的返回：文件地址
 */
public class ResultBean {

    public List<String> urls;
}
