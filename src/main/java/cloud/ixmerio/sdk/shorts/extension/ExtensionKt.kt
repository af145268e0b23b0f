/*
 * Provides extension helpers for formatting prices, percentages and integers through string
 * resources, and for turning JSON text into typed objects or maps. The currency formatter chooses
 * a symbol or code placed before or after the number according to the currency code: some codes
 * format the value truncated to Int with ixmerio_dot, and the rest format the Double with
 * ixmerio_dot_double. Unknown or null codes fall back to the bare ixmerio_dot_double text. The
 * JSON helpers return null or an empty map instead of throwing, so callers must treat those
 * results as parse failures.
 */
@file:JvmName("ExtensionKt")

package cloud.ixmerio.sdk.shorts.extension

import android.content.Context
import cloud.ixmerio.sdk.shorts.R
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

/**
 * 자주 쓰이는 확장 함수
 */

fun Double.currency(context: Context, currency: String?): String =
    when (currency) {
        "KRW" -> {
            "${context.getString(R.string.ixmerio_dot, toInt())}${Char(0xC6D0)}"
        }

        "USD" -> {
            "$${context.getString(R.string.ixmerio_dot_double, this)}"
        }

        "VND" -> {
            "${context.getString(R.string.ixmerio_dot, toInt())}${Char(0x20AB)}"
        }

        "SGD" -> {
            "${context.getString(R.string.ixmerio_dot_double, this)} SGD"
        }

        "EUR" -> {
            "€${context.getString(R.string.ixmerio_dot_double, this)}"
        }

        "THB" -> {
            "${Char(0xE3F)}${context.getString(R.string.ixmerio_dot, toInt())}"
        }

        "ARS" -> {
            "$${context.getString(R.string.ixmerio_dot_double, this)}"
        }

        "AUD" -> {
            "$${context.getString(R.string.ixmerio_dot_double, this)}"
        }

        "CAD" -> {
            "$${context.getString(R.string.ixmerio_dot_double, this)}"
        }

        "CLP" -> {
            "$${context.getString(R.string.ixmerio_dot, toInt())}"
        }

        "COP" -> {
            "$${context.getString(R.string.ixmerio_dot_double, this)}"
        }

        "AED" -> {
            "AED ${context.getString(R.string.ixmerio_dot_double, this)}"
        }

        "SAR" -> {
            "SAR ${context.getString(R.string.ixmerio_dot_double, this)}"
        }

        "GBP" -> {
            "${Char(0xA3)}${context.getString(R.string.ixmerio_dot_double, this)}"
        }

        "HKD" -> {
            "HK$${context.getString(R.string.ixmerio_dot_double, this)}"
        }

        "INR" -> {
            "${Char(0x20B9)} ${context.getString(R.string.ixmerio_dot, toInt())}"
        }

        "IDR" -> {
            "Rp ${context.getString(R.string.ixmerio_dot, toInt())}"
        }

        "JPY" -> {
            "${Char(0xA5)}${context.getString(R.string.ixmerio_dot, toInt())}"
        }

        "LBP" -> {
            "${Char(0xA3)}L${context.getString(R.string.ixmerio_dot_double, this)}"
        }

        "MXN" -> {
            "$${context.getString(R.string.ixmerio_dot_double, this)}"
        }

        "BRL" -> {
            "R$${context.getString(R.string.ixmerio_dot_double, this)}"
        }

        "MMK" -> {
            "${context.getString(R.string.ixmerio_dot, toInt())}Ks"
        }

        "MYR" -> {
            "RM ${context.getString(R.string.ixmerio_dot_double, this)}"
        }

        "NZD" -> {
            "$${context.getString(R.string.ixmerio_dot_double, this)}"
        }

        "PEN" -> {
            "S/${context.getString(R.string.ixmerio_dot_double, this)}"
        }

        "PHP" -> {
            "${Char(0x20B1)} ${context.getString(R.string.ixmerio_dot_double, this)}"
        }

        "RUB" -> {
            "${Char(0x20BD)}${context.getString(R.string.ixmerio_dot_double, this)}"
        }

        "TWD" -> {
            "$${context.getString(R.string.ixmerio_dot_double, this)}"
        }

        "TRY" -> {
            "${Char(0x20BA)}${context.getString(R.string.ixmerio_dot_double, this)}"
        }

        else -> context.getString(R.string.ixmerio_dot_double, this)
    }

/**
 * Being inline and reified lets the anonymous TypeToken capture the full generic type, such as
 * List<Item>, so Gson builds the nested element types instead of raw maps.
 */
inline fun <reified T> String.fromJson(): T? {
    return try {
        val gson = GsonBuilder().serializeNulls().create()
        gson.fromJson(this, object : TypeToken<T>() {}.type)
    } catch (e: Exception) {
        // Any exception, whether from malformed JSON or from a shape that does not match T,
        // becomes null, and so does the literal input "null".
        null
    }
}

/**
 * The Double is truncated toward zero before formatting, so 12.9 is rendered as 12 in the
 * ixmerio_percent template.
 */
fun Double.percent(context: Context): String =
    context.getString(R.string.ixmerio_percent, toInt())

/**
 * A null receiver skips the resource and falls through to this.toString(), which gives the text
 * "null" rather than an empty string.
 */
fun Int?.dot(context: Context): String = this?.let {
    context.getString(R.string.ixmerio_dot, it)
} ?: this.toString()

/**
 * Null, non-numeric or out-of-Int-range text yields an empty string; for example, "1,000" fails
 * toIntOrNull and returns "".
 */
fun String?.dot(context: Context): String = this?.toIntOrNull()?.dot(context) ?: ""

fun String?.toMap(): Map<String, Any> {
    return try {
        this?.let {
            JSONObject(it).run {
                // Only top-level keys are mapped. Nested objects and arrays stay as JSONObject or
                // JSONArray values, and JSON null becomes JSONObject.NULL rather than a Kotlin
                // null.
                keys().asSequence().associateWith { opt(it) }
            }
        } ?: emptyMap()
    } catch (e: Exception) {
        // Text that is not a JSON object, such as "[1]", throws inside JSONObject and ends here as
        // an empty map, the same result as a null receiver.
        emptyMap()
    }
}
