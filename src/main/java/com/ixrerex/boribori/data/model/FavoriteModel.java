/*
 * Brand entry for a favorites list: Gson maps the name, code and colored name. The type, isChecked
 * and isFavorite fields are plain fields that setters change after construction.
 */
package com.ixrerex.boribori.data.model;

import com.google.gson.annotations.SerializedName;

public class FavoriteModel {
    /**
     * The two values that type takes in this class. Both constructors start at TYPE_NORMAL, and
     * setType can change it to TYPE_FAVORITE or any other int.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_FAVORITE = 1;
    public int type;
    @SerializedName("brandNm")
    public String brandNm;
    @SerializedName("brandCd")
    public String brandCd;
    @SerializedName("coloredBrandNm")
    public String coloredBrandNm;
    /**
     * Both flags start false and change only through their setters or direct writes, since the
     * fields are public.
     */
    public boolean isChecked = false;
    public boolean isFavorite = false;

    /**
     * Leaves coloredBrandNm null. Use the three-argument constructor when a colored name is
     * available.
     */
    public FavoriteModel(String brandNm, String brandCd) {
        this.brandNm = brandNm;
        this.brandCd = brandCd;
        type = TYPE_NORMAL;
    }

    public FavoriteModel(String brandNm, String brandCd, String coloredBrandNm) {
        this.brandNm = brandNm;
        this.brandCd = brandCd;
        this.coloredBrandNm = coloredBrandNm;
        type = TYPE_NORMAL;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }
}
