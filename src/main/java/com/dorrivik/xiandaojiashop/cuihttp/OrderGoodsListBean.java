/*
 * Serializable order-line record: ids, SKU id and name, name, image, amount, count and price, all
 * as public strings.
 */
package com.dorrivik.xiandaojiashop.cuihttp;

import java.io.Serializable;

public class OrderGoodsListBean implements Serializable {

   public String id;
   public String gid;
   public String skuId;
   public String skuName;
   public String name;
   public String image;
   public String amount;
   public String count;
   public String price;

}
