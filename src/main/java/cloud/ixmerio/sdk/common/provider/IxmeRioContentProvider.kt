/*
 * Ties SDK startup to app launch. The system creates content providers before
 * Application.onCreate, so onCreate stores the application context and then runs the initializer.
 * The context is set before initialize is called. Every data operation throws the exception built
 * by UnsupportedUriErrors, so the provider serves nothing.
 */
package cloud.ixmerio.sdk.common.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import cloud.ixmerio.sdk.IxmeRioInitializer
import cloud.ixmerio.sdk.common.IxmeRioCommon

/**
 * Started with the app: hands the application context to the SDK before any screen uses it. It serves no data;
 * every data call is refused.
 */
internal class IxmeRioContentProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        IxmeRioCommon.atomicContext.set(context?.applicationContext)
        IxmeRioInitializer.initialize()
        // Returning true reports the provider as loaded.
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor =
        throw UnsupportedUriErrors.unsupportedOperation(uri, "uri")

    override fun getType(uri: Uri): String = throw UnsupportedUriErrors.unsupportedOperation(uri, "uri")

    override fun insert(uri: Uri, values: ContentValues?): Uri = throw UnsupportedUriErrors.unsupportedOperation(uri, "uri")

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int =
        throw UnsupportedUriErrors.unsupportedOperation(uri, "uri")

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int =
        throw UnsupportedUriErrors.unsupportedOperation(uri, "uri")
}
