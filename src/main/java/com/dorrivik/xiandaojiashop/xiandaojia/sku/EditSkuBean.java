/*
 * Holds one named group and its list of named attributes. The attribute list starts empty and is
 * filled through getAttributes.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.sku;

import java.util.ArrayList;
import java.util.List;

/**
 * 一组规格：名称（如 "颜色"）和它的属性（如 "红"、"蓝"）
 */
public class EditSkuBean {

    private String name;
    private List<AttributesBean> attributes = new ArrayList<>();

    public EditSkuBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the stored list itself, so adding to it changes this group.
     */
    public List<AttributesBean> getAttributes() {
        return attributes;
    }

    public static class AttributesBean {
        private String name;

        public AttributesBean(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
