/*
 * Helpers that decode a bitmap from a file path, write a bitmap out as JPEG, and load thumbnails
 * from a content Uri or a MediaStore id. Most of them log or swallow errors and return null rather
 * than throw.
 */
package cloud.ixmerio.sdk.common.extension

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.CancellationSignal
import android.provider.MediaStore
import android.util.Size
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

fun String.makeBitmap() : Bitmap? {
    // The stream is opened outside the try, so a missing file throws instead of returning null.
    var fis =  FileInputStream(File(this))
    try {
        val options = BitmapFactory.Options()
        options.inPreferredConfig = Bitmap.Config.ARGB_8888
        return BitmapFactory.decodeStream(fis, null, options)
    } catch (e : Exception) {
        debugIxmeRioLog(e.localizedMessage)
    } finally {
        fis.close()
    }
    return null
}

// Bitmap -> JPEG
fun Bitmap.saveToJpeg(parent : File) : File {
    val file = File(
        parent,
        "thumbnail_${System.currentTimeMillis()}.jpg"
    )
    file.createNewFile()
    val fos = FileOutputStream(file)
    try {
        compress(Bitmap.CompressFormat.JPEG, 100, fos)
    } catch (e : FileNotFoundException) {
        debugIxmeRioLog(e.localizedMessage)
    } catch (e : IOException) {
        debugIxmeRioLog(e.localizedMessage)
    } finally {
        fos.close()
    }
    return file
}

fun Uri.thumbnail(context : Context,
                  width : Int,
                  height : Int,
                  cancellationSignal : CancellationSignal) : Bitmap? {
    var bitmap : Bitmap? = null
    // Below Android Q no thumbnail is loaded, and null is returned.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        try {
            bitmap = context.contentResolver.loadThumbnail(this,
                Size(width, height), cancellationSignal)
        } catch (e : Exception) {
            e.printStackTrace()
        }
    }
    return bitmap
}

fun Context.videoThumbnail(id : Long) : Bitmap? {
    var result : Bitmap? = null
    try {
        // Uses MINI_KIND; any exception is swallowed and null returned.
        result = MediaStore.Video.Thumbnails.getThumbnail(contentResolver, id, MediaStore.Video.Thumbnails.MINI_KIND, null)
    } catch (e : Exception) {

    }
    return result
}

fun Context.imageThumbnail(id : Long) : Bitmap? {
    var result : Bitmap? = null
    try {
        // Same as videoThumbnail, but for image ids.
        result = MediaStore.Images.Thumbnails.getThumbnail(contentResolver, id, MediaStore.Images.Thumbnails.MINI_KIND, null)
    } catch (e : Exception) {

    }
    return result
}
