package com.dorrivik.xiandaojiashop.xiandaojia.adapter;

import android.content.Context;

import com.dorrivik.xiandaojiashop.cuihttp.CuiDataListBean;

import java.util.List;

/**
 * 提现记录：提现方式和账号、时间、金额和状态
 */
public class MyZhuangDanAdapter extends ZhongZi2Adapter {

    public MyZhuangDanAdapter(Context context, List<CuiDataListBean> list) {
        super(context, list);
    }

    @Override
    protected String amount(CuiDataListBean bean) {
        return "-" + bean.value + "  " + bean.state;
    }
}
