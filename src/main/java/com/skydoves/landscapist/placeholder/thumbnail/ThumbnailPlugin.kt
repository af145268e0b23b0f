/*
 * A Landscapist loading-state plugin that, while an image loads, calls the executor with a fixed
 * size, 15 by 15 by default, and returns itself.
 */
package com.skydoves.landscapist.placeholder.thumbnail

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntSize

import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.plugins.ImagePlugin

public class ThumbnailPlugin(
  private val size: IntSize = IntSize(15, 15),
) : ImagePlugin.LoadingStatePlugin {

  @Composable
  override fun compose(
    modifier: Modifier,
    imageOptions: ImageOptions,
    executor: @Composable (intSize: IntSize) -> Unit,
  ): ImagePlugin {
    executor.invoke(size)
    return this
  }
}
