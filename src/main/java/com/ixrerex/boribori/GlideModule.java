package com.ixrerex.boribori;

import com.bumptech.glide.module.AppGlideModule;

/**
 * GlideModule
 * - 앱에서 사용하는 Glide 앱 모듈
 *
 * */

@com.bumptech.glide.annotation.GlideModule
public final class GlideModule extends AppGlideModule {
}
