/*
 * Jetpack Compose helpers: dividers between lazy list items, a Coil image loader returned as a
 * composable lambda, state helpers built on remember and LaunchedEffect, a click modifier that
 * drops repeated taps, and dp/pixel conversions. The conversions and image loader read
 * CompositionLocals, so they work only during composition, and singleClick keeps its timer per
 * call site through composed.
 */
package com.ixderex.common.ext

import android.os.SystemClock
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade

/**
 * Each element becomes its own lazy item, with a divider item after every element but the last.
 * Three items give five entries, and an empty list adds nothing.
 */
fun <T> LazyListScope.itemsDivider(
    items: List<T>,
    divider: @Composable () -> Unit,
    itemContent: @Composable (T) -> Unit
){
    items.forEachIndexed { index, item ->
        item { itemContent(item) }
        if (index < items.lastIndex) {
            item { divider() }
        }
    }
}

/**
 * Nothing is drawn here: the context, request and painters are resolved only when the caller
 * invokes the returned lambda. Placeholder and error stay null unless a drawable resource id is
 * passed.
 */
@Composable
fun androidx.compose.ui.Modifier.loadImage(
    url: String?,
    placeholder: Int? = null,
    error: Int? = null,
    scale: ContentScale = ContentScale.Crop,
    contentDescription: String? = null
): @Composable () -> Unit = {
    val context = LocalContext.current
    
    // 构建图片请求
    val request = ImageRequest.Builder(context)
        .data(url)
        .crossfade(true) // 默认开启淡入动画，体验更好
        .build()

    // 自动处理资源转 Painter
    val placeholderPainter = placeholder?.let { painterResource(id = it) }
    val errorPainter = error?.let { painterResource(id = it) }

    AsyncImage(
        modifier = this,
        model = request,
        contentDescription = contentDescription,
        placeholder = placeholderPainter,
        error = errorPainter,
        contentScale = scale
    )
}

@Composable
fun <T> rememberStateOf(value: T) = remember { mutableStateOf(value) }

/**
 * The effect is keyed on the current key, so block runs on first composition and again whenever
 * key changes by equals. Recomposing with an equal key does not rerun it.
 */
@Composable
fun <T> rememberUpdated(
    key: T,
    block:(T) -> Unit
){
    val newKey by rememberUpdatedState(key)
    LaunchedEffect(newKey){
        block(newKey)
    }
}

fun Modifier.singleClick(
    interval: Long = 500L,
    onClick: () -> Unit
): Modifier = composed {

    var lastTime by remember { mutableLongStateOf(0L) }

    // 使用 remember 缓存 interactionSource，避免重组重新创建
    val interactionSource = remember { MutableInteractionSource() }

    clickable(
        interactionSource = interactionSource,
        indication = null // 点击无波纹，可按需传入 LocalIndication.current
    ) {
        val now = SystemClock.uptimeMillis() // 系统启动时间，不受系统时间修改影响
        // A tap counts only if strictly more than interval ms have passed since the last accepted
        // tap, and dropped taps leave lastTime unchanged. With interval 500 and an accepted tap at
        // 1000, a tap at 1300 is dropped and one at 1501 fires.
        if (now - lastTime > interval) {
            lastTime = now
            onClick()
        }
    }
}

// 在 @Composable 上下文中就可以直接用，相当于 extension
@Composable
fun Float.toDp(): Float = LocalDensity.current.run { this@toDp.toDp().value }


/**
 * The Int is read as dp, so at density 2.0 the value 10 gives 20f.
 */
@Composable
fun Int.toPx(): Float = with(LocalDensity.current) { dp.toPx() }
