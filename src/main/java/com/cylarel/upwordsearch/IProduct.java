package com.cylarel.upwordsearch;

public class IProduct {
    public int index;
    public String sku;
    public String title;
    public boolean consumable;
    public String type;
    public double price;
    public int amount;

    /**
     * Package-private, so products can only be built inside this package.
     */
    IProduct(int idx, String aSku, String name, boolean iap , String type , double price , int amount)
    {
        this.index = idx;
        this.sku = aSku;
        this.title = name;
        // The iap argument is what sets consumable.
        this.consumable = iap;
        this.type = type;
        this.price = price;
        this.amount = amount;
    }
}
