/*
 * Builds ExoPlayer data sources that read through a process-wide SimpleCache. Network reads come
 * from the default factory, cached data is read back with FileDataSource, and CacheDataSink writes
 * new data in files of at most maxFileSize bytes.
 */
package cloud.ixmerio.sdk.exoplayer

import android.content.Context

import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSink
import com.google.android.exoplayer2.upstream.cache.CacheDataSource

internal class CacheDataSourceFactory(
    private val context: Context,
    private  val defaultDatasourceFactory: DefaultDataSource.Factory,
    private  val maxCacheSize: Long,
    private val maxFileSize: Long
) : DataSource.Factory {
  override fun createDataSource(): DataSource {
    val simpleCache = SimpleCacheSingleton.getInstance(context, maxCacheSize).simpleCache
    return CacheDataSource(
      simpleCache,
      defaultDatasourceFactory.createDataSource(),
      FileDataSource(),
      CacheDataSink(simpleCache, maxFileSize),
      CacheDataSource.FLAG_BLOCK_ON_CACHE or CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR,
      null
    )
  }
}
