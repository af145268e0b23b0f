/*
 * Brand record that Gson fills from JSON, carrying the brand's codes, name and its own product
 * list.
 */
package com.ixrerex.boribori.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BrandDTO implements Serializable {
    @SerializedName("brandCd")
    public String brandCd;
    @SerializedName("brandUrl")
    public String brandUrl;
    @SerializedName("mainNmKr")
    public String mainNmKr; //한글명
    @SerializedName("productDTOList")
    public List<ProductDTO> productDTOList;
    /**
     * Has no annotation, so Gson maps this field by its field name. It stays 0 when that key is
     * absent.
     */
    public int position = 0;
}
