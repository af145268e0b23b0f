package com.ixderex.common.utils

import android.content.Context
import android.content.DialogInterface
import com.ixderex.common.ext.dpToPx
import com.ixderex.common.ext.toSafe
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object Util {

    /** dp to px for the context's density, truncated. */
    fun changeDPtoPx(context: Context, dp: Float): Int = context.dpToPx(dp)

    fun changeDPtoPx(context: Context, dp: Int): Int = context.dpToPx(dp.toFloat())

    /** Parses [date] with [pattern]; null when it can't be parsed. */
    fun convertStringToDate(date: String?, pattern: String): Date? =
        try {
            // A new formatter is made per call, because SimpleDateFormat is not thread-safe. parse
            // reads a leading match, so trailing text after the date is ignored.
            date?.let { SimpleDateFormat(pattern, Locale.getDefault()).parse(it) }
        } catch (e: Exception) {
            // Both unparseable text (ParseException) and a bad pattern (IllegalArgumentException)
            // end up here as null.
            null
        }

    /** Formats [date] with [pattern]; null gives "". */
    fun convertDateToString(date: Date?, pattern: String): String =
        date?.let { SimpleDateFormat(pattern, Locale.getDefault()).format(it) } ?: ""

    /** A dialog button that cancels the dialog. */
    @JvmStatic
    fun cancelDialog(dialog: DialogInterface, which: Int) = dialog.cancel()

    /** A dialog button that does nothing. */
    @JvmStatic
    fun ignoreClick(dialog: DialogInterface, which: Int) = Unit

    /** One byte as two lower-case hex digits. */
    @JvmStatic
    fun formatHexByte(byte: Byte): String = "%02x".format(byte)

    /** The exception's message, or "". */
    @JvmStatic
    fun handleException(e: Exception): String = e.message.toSafe()
}
