/*
 * Holds an image URL with a byte-size limit, default 2 MiB.
 */
package com.ixderex.common.data

data class GlideImageModel(
    var url: String,
    var maxSizeBytes: Long = 2 * 1024 * 1024, // 기본 최대 크기
    var originByte: Long? = -1,
)
