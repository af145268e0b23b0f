/*
 * Helpers that read media facts and images from a content Uri or a file path: playback duration, a
 * scaled frame, whether it is a video, pixel size, a full bitmap, and the MediaStore data-column
 * path. Each metadata helper creates its own MediaMetadataRetriever, points it at the source,
 * reads one or two keys, and turns any exception into a zero, false or null result. The suspend
 * helpers switch to Dispatchers.IO themselves, while both getFrame overloads expect the caller to
 * already be on a worker thread. Both getFrame overloads pass their opened retriever to
 * extractFrameOriginal, which does the scaling.
 */
package cloud.ixmerio.sdk.common.extension

import android.content.Context
import cloud.ixmerio.sdk.common.IxmeRioSize
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.annotation.WorkerThread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Duration is the retriever's millisecond value; a null Uri, a missing or non-numeric value, or
 * any failure all give 0, so 0 cannot tell an empty clip from an error.
 */
suspend fun Uri?.getDuration(context: Context): Long {
    if (this == null) return 0

    val mediaUri = this
    return withContext(Dispatchers.IO) {
        val mm = MediaMetadataRetriever()
        return@withContext try {
            mm.setDataSource(context, mediaUri)
            val duration =
                mm.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            mm.release()
            duration?.toLongOrNull() ?: 0
        }catch (e:Exception){
            return@withContext 0
        }
        finally {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                mm.release()
            }
        }

    }
}

/**
 * Returns the sync frame closest to millis, or null for a null Uri or any failure such as a source
 * that cannot be opened.
 */
@WorkerThread
fun Uri?.getFrame(context: Context, millis: Long, resolution: Int = 720): Bitmap? {
    if (this == null) return null
    val mediaUri = this
    val metadataRetriever = MediaMetadataRetriever()
    return try {
        metadataRetriever.setDataSource(context, mediaUri)
        extractFrameOriginal(metadataRetriever, millis, resolution)
    } catch (e: Exception) {
        null
    } finally {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            metadataRetriever.release()
        }
    }

}

/**
 * True only when the reported MIME type starts with "video/"; audio, sources without a MIME type,
 * a null Uri and failures all give false.
 */
suspend fun Uri?.isVideoFile(context: Context): Boolean {
    if (this == null) return false
    val mediaUri = this
    return withContext(Dispatchers.IO) {
        val mm = MediaMetadataRetriever()
        return@withContext try {
            mm.setDataSource(context, mediaUri)
            val mime = mm.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)
            mm.release()

            // Comparing with true turns a null MIME type into false instead of null.
            mime?.startsWith("video/") == true
        } catch (e: Exception) {
            return@withContext false
        } finally {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                mm.release()
            }
        }

    }
}

/**
 * Same as the Uri overload, but the receiver is passed to setDataSource as a path string.
 */
@WorkerThread
 fun String?.getFrame(millis: Long, resolution: Int = 720): Bitmap? {
    if (this == null) return null
    val metadataRetriever = MediaMetadataRetriever()
    return try {
        metadataRetriever.setDataSource(this)
        extractFrameOriginal(metadataRetriever, millis, resolution)
    } catch (e: Exception) {
        null
    }finally {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            metadataRetriever.release()
        }
    }
}


/**
 * On API 27 and above the frame is scaled so its shorter side equals resolution and the aspect
 * ratio is kept; older versions get the full-size frame.
 */
private fun extractFrameOriginal(metadataRetriever: MediaMetadataRetriever,millis: Long, resolution: Int = 720):Bitmap?{
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
        val width =
            metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                ?.toDoubleOrNull() ?: 0.0
        val height =
            metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                ?.toDoubleOrNull() ?: 0.0
        // Example: a 1920x1080 video with resolution 720 gives width (1920 / 1080) * 720 = 1280,
        // so 1280x720; 1080x1920 takes the else branch and gives 720x1280. A square source also
        // takes the else branch, giving resolution x resolution.
        val bitmap = if (width > height) {
            val scaledWidth = (width / height) * resolution.toDouble()
            metadataRetriever.getScaledFrameAtTime(
                millis * 1000,
                MediaMetadataRetriever.OPTION_CLOSEST_SYNC,
                scaledWidth.toInt(),
                resolution
            )
        } else {
            val scaledHeight = (height / width) * resolution.toDouble()
            metadataRetriever.getScaledFrameAtTime(
                millis * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC, resolution, scaledHeight.toInt()
            )
        }
        bitmap
    } else {
        metadataRetriever.getFrameAtTime(millis * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
    }
}


/**
 * Decodes the whole image at full size as ARGB_8888 with no downsampling; use closes the stream,
 * and a null Uri, an unopenable stream or a decode failure gives null.
 */
fun Uri?.getBitmap(context: Context): Bitmap? {
    return try {
        val contentResolver = context.contentResolver
        if (this == null) return null
        val stream = contentResolver.openInputStream(this)
        stream?.use {
            BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply {
                inPreferredConfig = Bitmap.Config.ARGB_8888
            })
        }
    } catch (e: Exception) {
        null
    }
}

/**
 * Each dimension falls back to 0 on its own when its key is missing or not an integer; a null Uri
 * or any failure gives 0x0.
 */
suspend fun Uri?.getSize(context: Context): IxmeRioSize {
    if (this == null) return IxmeRioSize(width = 0, height = 0)
    val mediaUri = this
    return withContext(Dispatchers.IO) {
        val mm = MediaMetadataRetriever()
        return@withContext try {
            mm.setDataSource(context, mediaUri)
            val width = mm.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
            val height = mm.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
            mm.release()
            IxmeRioSize(width = width?.toIntOrNull() ?: 0, height = height?.toIntOrNull() ?: 0)
        }catch (e:Exception){
            return@withContext IxmeRioSize(width = 0, height = 0)
        }finally {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                mm.release()
            }
        }

    }
}

/**
 * Reads the DATA column of the first row the content resolver returns; use closes the cursor.
 */
fun Uri?.toAbsolutePath(context: Context): String? {
    if (this == null) return null
    val proj = arrayOf(MediaStore.Images.Media.DATA)
    val cursor = context.contentResolver.query(this, proj, null, null, null) ?: return null
    return cursor.use {
        // If the cursor is empty, getString throws and the catch returns null.
        it.moveToFirst()
        try{
            val columnIndex = it.getColumnIndex(MediaStore.Images.Media.DATA)
            if(columnIndex < 0){
                return null
            }
            it.getString(columnIndex)
        }catch (e:Exception){
            return null
        }
    }
}
