/*
 * Shows income detail rows exactly as ZhongZi2Adapter does, reusing its layout, its binding and
 * its plus-prefixed amount without overriding anything.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.adapter;

import android.content.Context;

import com.dorrivik.xiandaojiashop.cuihttp.CuiDataListBean;

import java.util.List;

/**
 * 收益明细：来源、时间、金额（与收成的条目相同）
 */
public class ShouYiInfoAdapter extends ZhongZi2Adapter {

    public ShouYiInfoAdapter(Context context, List<CuiDataListBean> list) {
        super(context, list);
    }
}
