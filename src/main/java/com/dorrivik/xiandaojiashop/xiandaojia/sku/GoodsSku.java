/*
 * A mutable record of one SKU's fields, Serializable so it can be written with Java serialization.
 * name, image, linePrice and vipPrice are public as well as having setters, while the other fields
 * are reached only through accessors.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.sku;

import java.io.Serializable;

/**
 * 一个 SKU：规格组合（名称如 "红*大"，下标如 "0_1"）、价格、划线价、会员价、库存、重量和图片
 */
public class GoodsSku implements Serializable {

    public String name;
    public String image;
    public double linePrice;
    public double vipPrice;
    private String indexes;
    private double price;
    private int inventory;
    private double weight;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIndexes() {
        return indexes;
    }

    public void setIndexes(String indexes) {
        this.indexes = indexes;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public double getPrice() {
        return price;
    }

    /**
     * Takes a boxed Double and unboxes it, so passing null throws NullPointerException; the same
     * holds for the other boxed setters below.
     */
    public void setPrice(Double price) {
        this.price = price;
    }

    public double getLinePrice() {
        return linePrice;
    }

    public void setLinePrice(Double linePrice) {
        this.linePrice = linePrice;
    }

    public double getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(Double vipPrice) {
        this.vipPrice = vipPrice;
    }

    public int getInventory() {
        return inventory;
    }

    /**
     * inventory is an int, so the Integer argument is unboxed the same way.
     */
    public void setInventory(Integer inventory) {
        this.inventory = inventory;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }
}
