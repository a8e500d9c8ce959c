/*
 * Plain data holder for one app record: eleven public fields, each with a getter and setter,
 * filled in one step by the all-arguments constructor. No method validates, converts or copies
 * anything, so null strings or negative numbers are stored and returned unchanged. Because the
 * fields are public, code can skip the accessors, and both routes always see the same value.
 */
package com.z2p.devops.playstroredeals_paidappsforfree;

public class data_model {
    public String package_name;

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String name_en;

    public String getName_en() {
        return name_en;
    }

    public void setName_en(String name_en) {
        this.name_en = name_en;
    }

    public int app_id;

    public int getApp_id() {
        return app_id;
    }

    public void setApp_id(int app_id) {
        this.app_id = app_id;
    }

    public int num_downloads;

    public int getNum_downloads() {
        return num_downloads;
    }

    public void setNum_downloads(int num_downloads) {
        this.num_downloads = num_downloads;
    }

    public String dev_name;

    public String getDev_name() {
        return dev_name;
    }

    public void setDev_name(String dev_name) {
        this.dev_name = dev_name;
    }

    public double rating;

    public double getRating() {
        return rating;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    /**
     * Kept as raw text; nothing here parses it, so its format is whatever the caller supplied.
     */
    public String offer_end_date;

    public String getOffer_end_date() {
        return offer_end_date;
    }

    public void setOffer_end_date(String offer_end_date) {
        this.offer_end_date = offer_end_date;
    }

    public double org_price;

    public double getOrg_price() {
        return org_price;
    }

    public void setOrg_price(double org_price) {
        this.org_price = org_price;
    }

    /**
     * Held as an int rather than a boolean, so any integer is accepted; contains_inapp works the
     * same way.
     */
    public int contains_ads;

    public int getContains_ads() {
        return contains_ads;
    }

    public void setContains_ads(int contains_ads) {
        this.contains_ads = contains_ads;
    }

    public int contains_inapp;

    public int getContains_inapp() {
        return contains_inapp;
    }

    public void setContains_inapp(int contains_inapp) {
        this.contains_inapp = contains_inapp;
    }

    public String icon_url;

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    /**
     * Arguments are positional, and neighbours share types: package_name and name_en are both
     * String, app_id and num_downloads both int, contains_ads and contains_inapp both int. Swapped
     * arguments therefore compile silently and land in the wrong fields.
     */
    public data_model(String package_name, String name_en, int app_id, int num_downloads,
                      String dev_name, double rating, String offer_end_date, double org_price,
                      int contains_ads, int contains_inapp, String icon_url) {

        this.package_name = package_name;
        this.name_en = name_en;
        this.app_id = app_id;
        this.num_downloads = num_downloads;
        this.dev_name = dev_name;
        this.rating = rating;
        this.offer_end_date = offer_end_date;
        this.org_price = org_price;
        this.contains_ads =contains_ads;
        this.contains_inapp = contains_inapp;
        this.icon_url = icon_url;
    }

}
