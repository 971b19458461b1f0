/*
 * Serializable record of a store's logo, id and name as public strings.
 */
package com.dorrivik.xiandaojiashop.cuihttp;

import java.io.Serializable;

public class StoreBean implements Serializable {
    public String logo;
    public String id;
    public String name;
}
