package com.dorrivik.xiandaojiashop.cuihttp;

import java.io.Serializable;

/**
 * 接口返回：result 为 "0" 表示成功，否则 resultNote 说明原因
 */
public class CuiResultBean implements Serializable {

    public String result;
    public String resultNote;
    public String uid;
    public String state;
    public String logo;
    public String name;
    public String mobile;
}
