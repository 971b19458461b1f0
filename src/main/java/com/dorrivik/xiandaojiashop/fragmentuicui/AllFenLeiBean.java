/*
 * Serializable holder for the full list of classification entries, stored in allList.
 */
package com.dorrivik.xiandaojiashop.fragmentuicui;

import com.dorrivik.xiandaojiashop.cuihttp.CuiDataListBean;

import java.io.Serializable;
import java.util.List;

public class AllFenLeiBean implements Serializable {



    //mark  所有的分类列表

    public List<CuiDataListBean> allList;


}
