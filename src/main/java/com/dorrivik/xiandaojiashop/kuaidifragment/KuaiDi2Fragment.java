package com.dorrivik.xiandaojiashop.kuaidifragment;

import androidx.fragment.app.Fragment;

/**
 * 待付款：商家端没有待付款订单的列表，这一页为空
 */
public class KuaiDi2Fragment extends Fragment {
}
