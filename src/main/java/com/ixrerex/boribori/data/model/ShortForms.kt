/*
 * Holds one short-form video entry as Moshi reads it from JSON, with nested classes for details
 * (brand, products, tags), activity counts and video URLs. The field defaults here matter:
 * ShortFormsJsonAdapter starts from a new instance and overwrites only the keys that appear in the
 * input. A missing key therefore keeps the empty details, activity or video object set below. A
 * key that is present with a null value replaces it with null.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ShortForms{

    @Json(name = "shortformId")
    var shortformId: String? = null

    @Json(name = "status")
    var status: String? = null

    @Json(name = "details")
    var details: ShortFormDetails? = ShortFormDetails()

    /**
     * Unlike the other nested objects, this one is non-null; the adapter rejects a JSON null for
     * "activity" and keeps this default when the key is missing.
     */
    @Json(name = "activity")
    var activity: ShortFormActivity = ShortFormActivity()

    @Json(name = "video")
    var video: ShortFormVideo? = ShortFormVideo()

    @JsonClass(generateAdapter = true)
    class ShortFormDetails {
        @Json(name = "brand")
        var brand: ShortFormBrand? = null

        @Json(name = "description")
        var description: String? = null

        @Json(name = "products")
        var products: List<ShortFormProduct>? = null

        @Json(name = "title")
        var title: String? = null

        // Defaults to an empty list, so a missing "tags" key gives no tags rather than null.
        @Json(name = "tags")
        var tags: List<Tags>? = ArrayList()

        // Read as its own JSON value; nothing here keeps it equal to products.size.
        @Json(name = "productCount")
        var productCount: Int? = 0

        @JsonClass(generateAdapter = true)
        class ShortFormBrand {
            @Json(name = "id")
            var id: String? = null

            @Json(name = "identifier")
            var identifier: String? = null

            @Json(name = "imageUrl")
            var imageUrl: String? = null

            @Json(name = "name")
            var name: String? = null
        }

        @JsonClass(generateAdapter = true)
        class ShortFormProduct {
            @Json(name = "currency")
            var currency: String? = null

            @Json(name = "imageUrl")
            var imageUrl: String? = null

            @Json(name = "name")
            var name: String? = null

            @Json(name = "url")
            var url: String? = null

            @Json(name = "productId")
            var productId: Int? = 0

            @Json(name = "brand")
            var brand: String? = ""

            @Json(name = "sku")
            var sku: String? = ""

            /**
             * Defaults to true, so a product without this key counts as showing its price.
             */
            @Json(name = "showPrice")
            var showPrice: Boolean? = true

            /**
             * All three price fields default to 0 when the key is missing.
             */
            @Json(name = "originalPrice")
            var originalPrice: Long? = 0L

            @Json(name = "discountPrice")
            var discountPrice: Long? = 0L

            @Json(name = "discountRate")
            var discountRate: Long? = 0L

            @Json(name = "stockStatus")
            var stockStatus: String? = ""
        }
    }
    @JsonClass(generateAdapter = true)
    class ShortFormActivity {
        /**
         * Both counts start at 0, but an explicit JSON null stores null, so readers must handle
         * null as well as 0.
         */
        @Json(name = "viewCount")
        var viewCount: Int? = 0

        @Json(name = "likeCount")
        var likeCount: Int? = 0
    }

    @JsonClass(generateAdapter = true)
    class ShortFormVideo {
        @Json(name = "duration")
        var duration: String? = null

        @Json(name = "previewVideoUrl")
        var previewVideoUrl: String? = null

        @Json(name = "screenshotUrl")
        var screenshotUrl: String? = null

        @Json(name = "videoId")
        var videoId: String? = null

        @Json(name = "videoUrl")
        var videoUrl: String? = null
    }
}
