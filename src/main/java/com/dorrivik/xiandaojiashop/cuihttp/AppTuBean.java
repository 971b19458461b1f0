/*
 * Read-only upload response model that exposes the returned file addresses through getUrls.
 */
package com.dorrivik.xiandaojiashop.cuihttp;

import java.util.List;

/**
 * 上传文件的返回：文件地址
 */
public class AppTuBean {

    private List<String> urls;

    public List<String> getUrls() {
        return urls;
    }
}
