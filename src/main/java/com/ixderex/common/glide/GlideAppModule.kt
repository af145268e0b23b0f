/*
 * Declares a Glide library module with an empty body, so it registers nothing itself.
 */
package com.ixderex.common.glide

import com.bumptech.glide.module.LibraryGlideModule

class GlideAppModule : LibraryGlideModule() {
}
