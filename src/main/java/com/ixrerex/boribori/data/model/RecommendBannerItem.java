/*
 * Recommended-product banner data that Android can pass between components as a Parcelable. It
 * holds an image URL, name, type code, price, discount rate, link and five corner descriptions.
 * The private Parcel constructor reads the fields back in exactly the order writeToParcel writes
 * them, and CREATOR exposes that constructor to the framework.
 */
package com.ixrerex.boribori.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RecommendBannerItem implements Parcelable {
    //추천 상품 이미지 URL
    public String imageUrl;
	public String prdNm;
	public String prdTypCd;
    //판매가
	public int price;
    //할인율
	public String dscRt;
	public String linkUrl;
	public String cornerDesc1;
	public String cornerDesc2;
	public String cornerDesc3;
	public String cornerDesc4;
	public String cornerDesc5;
	
	/**
	 * Sets the main strings to empty and price to 0, but leaves cornerDesc1 to cornerDesc5 null.
	 */
	public RecommendBannerItem() {
		imageUrl = "";
		prdNm = "";
		price = 0;
		dscRt = "";
		linkUrl = "";
		prdTypCd = "";
	}
	
	/**
	 * prdTypCd comes after linkUrl in the arguments, not in field order, so callers must follow
	 * this signature.
	 */
	public RecommendBannerItem(String imageUrl, String prdNm, int price, String dscRt, String linkUrl, String prdTypCd, String cornerDesc1, String cornerDesc2, String cornerDesc3, String cornerDesc4, String cornerDesc5) {
		this.imageUrl = imageUrl;
		this.prdNm = prdNm;
		this.price = price;
		this.dscRt = dscRt;
		this.linkUrl = linkUrl;
		this.prdTypCd = prdTypCd;
		this.cornerDesc1 = cornerDesc1;
		this.cornerDesc2 = cornerDesc2;
		this.cornerDesc3 = cornerDesc3;
		this.cornerDesc4 = cornerDesc4;
		this.cornerDesc5 = cornerDesc5;
	}

    /**
     * Must read values in the same order and with the same types as writeToParcel. Reordering
     * either side shifts every later field, for example putting the price int into a string slot.
     */
    private RecommendBannerItem(Parcel parcel){
        imageUrl = parcel.readString();
        prdNm = parcel.readString();
        price = parcel.readInt();
        dscRt = parcel.readString();
        linkUrl = parcel.readString();
        prdTypCd = parcel.readString();
        cornerDesc1 = parcel.readString();
        cornerDesc2 = parcel.readString();
        cornerDesc3 = parcel.readString();
        cornerDesc4 = parcel.readString();
        cornerDesc5 = parcel.readString();
    }

    /**
     * The order here is the serialized layout: six leading values with price as the only int, then
     * the five corner descriptions.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUrl);
        dest.writeString(prdNm);
        dest.writeInt(price);
        dest.writeString(dscRt);
        dest.writeString(linkUrl);
        dest.writeString(prdTypCd);
        dest.writeString(cornerDesc1);
        dest.writeString(cornerDesc2);
        dest.writeString(cornerDesc3);
        dest.writeString(cornerDesc4);
        dest.writeString(cornerDesc5);
    }

    /**
     * Returns 0 because the parcel holds only strings and an int, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this public static CREATOR field. createFromParcel calls the private
     * constructor to rebuild an item.
     */
    public static final Parcelable.Creator<RecommendBannerItem> CREATOR = new Parcelable.Creator<RecommendBannerItem>(){
        @Override
        public RecommendBannerItem createFromParcel(Parcel source) {
            return new RecommendBannerItem(source);
        }
        @Override
        public RecommendBannerItem[] newArray(int size) {
            return new RecommendBannerItem[size];
        }
    };
}
