/*
 * Holds one product record in public mutable fields, which the constructor fills by copying each
 * argument into the field of the same name.
 */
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
     * The constructor is package-private and checks nothing, so null strings or negative amounts
     * are stored as given.
     */
    IProduct(int index, String sku, String title, boolean consumable , String type , double price , int amount)
    {
        this.index = index;
        this.sku = sku;
        this.title = title;
        this.consumable = consumable;
        this.type = type;
        this.price = price;
        this.amount = amount;
    }
}
