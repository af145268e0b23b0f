/*
 * Maps UserInfo to and from a flat JSON object whose 19 snake_case keys each hold a nullable
 * string, using Moshi's streaming reader and writer. fromJson reads the object once, keeps each
 * value in a local and records which keys appeared in an int bitmask. It then builds UserInfo
 * through its full constructor when every key was present. Otherwise it uses Kotlin's defaults
 * constructor, found by reflection and cached in constructorRef. toJson writes the same keys back
 * in the same order, and every value goes through one shared nullable String adapter.
 */
package com.ixrerex.boribori.data.model.localdb

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserInfoJsonAdapter(moshi: Moshi) : JsonAdapter<UserInfo>() {

  /**
   * Key order here fixes the index selectName returns, which must match the when branches in
   * fromJson and the bit each branch clears; index 4, days_from_sign_up, pairs with bit 0x10.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "login_status", "user_id", "sign_up_date", "sign_method", "days_from_sign_up",
      "days_from_last_visit", "total_purchases_count", "total_purchases_revenue",
      "marketing_consent_status", "push_consent_status", "sms_consent_status",
      "ems_consent_status", "night_consent_status", "member_grade", "member_gender", "member_age",
      "children_info_status", "children_count", "favorite_brands")

  /**
   * Every property reads and writes through this one adapter, so a JSON null comes back as a
   * Kotlin null instead of failing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "login_status")

  /**
   * Filled on the first fromJson call that needs defaults and reused afterwards; Volatile makes
   * the stored constructor visible to other threads, and racing first calls each do their own
   * lookup and store an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<UserInfo>? = null

  /**
   * Capacity 30 exactly fits "GeneratedJsonAdapter(UserInfo)", which is 21 plus 8 plus 1
   * characters.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("UserInfo").append(')')
  }

  override fun fromJson(reader: JsonReader): UserInfo {
    // Locals start null, so here a missing key and an explicit JSON null look the same; only mask0
    // tells them apart, and that decides whether UserInfo's defaults apply.
    var loginStatus: String? = null
    var userId: String? = null
    var signUpDate: String? = null
    var signMethod: String? = null
    var daysFromSignUp: String? = null
    var daysFromLastVisit: String? = null
    var totalPurchasesCount: String? = null
    var totalPurchasesRevenue: String? = null
    var marketingConsentStatus: String? = null
    var pushConsentStatus: String? = null
    var smsConsentStatus: String? = null
    var emsConsentStatus: String? = null
    var nightConsentStatus: String? = null
    var memberGrade: String? = null
    var memberGender: String? = null
    var memberAge: String? = null
    var childrenInfoStatus: String? = null
    var childrenCount: String? = null
    var favoriteBrands: String? = null
    // One bit per property; a cleared bit marks a property present in the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, and its bit simply stays cleared.
      when (reader.selectName(options)) {
        0 -> {
          loginStatus = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          userId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          signUpDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          signMethod = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          daysFromSignUp = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          daysFromLastVisit = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          totalPurchasesCount = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          totalPurchasesRevenue = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          marketingConsentStatus = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          pushConsentStatus = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          smsConsentStatus = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          emsConsentStatus = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          nightConsentStatus = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          memberGrade = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2000.inv()
        }
        14 -> {
          memberGender = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4000.inv()
        }
        15 -> {
          memberAge = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8000.inv()
        }
        16 -> {
          childrenInfoStatus = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10000.inv()
        }
        17 -> {
          childrenCount = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20000.inv()
        }
        18 -> {
          favoriteBrands = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40000.inv()
        }
        -1 -> {
          // Unknown keys, where selectName gives -1, have both name and value skipped so the
          // reader stays aligned on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All properties present: use the primary constructor, else the defaults constructor
    if (mask0 == 0xfff80000.toInt()) {
      return UserInfo(loginStatus, userId, signUpDate, signMethod, daysFromSignUp,
          daysFromLastVisit, totalPurchasesCount, totalPurchasesRevenue, marketingConsentStatus,
          pushConsentStatus, smsConsentStatus, emsConsentStatus, nightConsentStatus, memberGrade,
          memberGender, memberAge, childrenInfoStatus, childrenCount, favoriteBrands)
    }
    // The lookup signature is the 19 Strings plus an int mask and the marker type, which is
    // Kotlin's synthetic constructor for default arguments.
    val localConstructor: Constructor<UserInfo> = this.constructorRef ?:
        UserInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
    }
    // Passing mask0 makes the constructor substitute UserInfo's declared default for each property
    // whose bit is still set, and the trailing null fills the marker parameter. Keys given an
    // explicit JSON null had their bit cleared, so they stay null instead of taking the default.
    return localConstructor.newInstance(
        loginStatus,
        userId,
        signUpDate,
        signMethod,
        daysFromSignUp,
        daysFromLastVisit,
        totalPurchasesCount,
        totalPurchasesRevenue,
        marketingConsentStatus,
        pushConsentStatus,
        smsConsentStatus,
        emsConsentStatus,
        nightConsentStatus,
        memberGrade,
        memberGender,
        memberAge,
        childrenInfoStatus,
        childrenCount,
        favoriteBrands,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: UserInfo?) {
    // A null UserInfo is refused here instead of being written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written even when its value is null, in the same order as options; whether a
    // null entry appears in the output follows the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("login_status")
    nullableStringAdapter.toJson(writer, value.login_status)
    writer.name("user_id")
    nullableStringAdapter.toJson(writer, value.user_id)
    writer.name("sign_up_date")
    nullableStringAdapter.toJson(writer, value.sign_up_date)
    writer.name("sign_method")
    nullableStringAdapter.toJson(writer, value.sign_method)
    writer.name("days_from_sign_up")
    nullableStringAdapter.toJson(writer, value.days_from_sign_up)
    writer.name("days_from_last_visit")
    nullableStringAdapter.toJson(writer, value.days_from_last_visit)
    writer.name("total_purchases_count")
    nullableStringAdapter.toJson(writer, value.total_purchases_count)
    writer.name("total_purchases_revenue")
    nullableStringAdapter.toJson(writer, value.total_purchases_revenue)
    writer.name("marketing_consent_status")
    nullableStringAdapter.toJson(writer, value.marketing_consent_status)
    writer.name("push_consent_status")
    nullableStringAdapter.toJson(writer, value.push_consent_status)
    writer.name("sms_consent_status")
    nullableStringAdapter.toJson(writer, value.sms_consent_status)
    writer.name("ems_consent_status")
    nullableStringAdapter.toJson(writer, value.ems_consent_status)
    writer.name("night_consent_status")
    nullableStringAdapter.toJson(writer, value.night_consent_status)
    writer.name("member_grade")
    nullableStringAdapter.toJson(writer, value.member_grade)
    writer.name("member_gender")
    nullableStringAdapter.toJson(writer, value.member_gender)
    writer.name("member_age")
    nullableStringAdapter.toJson(writer, value.member_age)
    writer.name("children_info_status")
    nullableStringAdapter.toJson(writer, value.children_info_status)
    writer.name("children_count")
    nullableStringAdapter.toJson(writer, value.children_count)
    writer.name("favorite_brands")
    nullableStringAdapter.toJson(writer, value.favorite_brands)
    writer.endObject()
  }
}
