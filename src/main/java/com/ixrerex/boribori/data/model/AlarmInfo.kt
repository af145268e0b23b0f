package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonClass

/**
 * 알람설정
 */
@JsonClass(generateAdapter = true)
class AlarmInfo {
    /**
     * The no-argument constructor keeps every property at its initializer value; the generated
     * adapter needs a way to build an instance before setting properties.
     */
    constructor()
    /**
     * mktYn, smsYn, mktEmailYn and isAlarmDevice are not taken here and stay at their empty-string
     * initializers.
     */
    constructor(deviceId: String?, pushKey: String?, isAlarm: Int, isAlarmType: String, memNo: String?, guestNo: String?, mktNightYn: String?, userId: String?, appVersion: String) {
        this.deviceId = deviceId
        this.pushKey = pushKey
        this.isAlarm = isAlarm
        this.isAlarmType = isAlarmType
        this.memNo = memNo
        this.guestNo = guestNo
        this.mktNightYn = mktNightYn
        this.userId = userId
        this.appVersion = appVersion
    }

    /**
     * siteCd, deviceType and deviceIdType are set by no constructor, so they always start as "2",
     * "A" and "I" unless assigned afterwards.
     */
    constructor(deviceId: String?,
                pushKey: String?,
                isAlarm: Int,
                isAlarmType: String,
                memNo: String?,
                guestNo: String?,
                mktYn: String?,
                smsYn: String?,
                mktEmailYn: String?,
                mktNightYn: String?,
                userId: String?,
                appVersion: String,
                isAlarmDevice: String?) {
        this.deviceId = deviceId
        this.pushKey = pushKey
        this.isAlarm = isAlarm
        this.isAlarmType = isAlarmType
        this.memNo = memNo
        this.guestNo = guestNo
        this.mktYn = mktYn
        this.smsYn = smsYn
        this.mktEmailYn = mktEmailYn
        this.mktNightYn = mktNightYn
        this.userId = userId
        this.appVersion = appVersion
        this.isAlarmDevice = isAlarmDevice
    }

    /**
     * 디바이스 고유 값
     */
    var deviceId: String? = ""
    /**
     * 디바이스 key
     */
    var pushKey: String? = ""

    /**
     * 알람타입 ( Y / N)
     */
    var isAlarmType = ""

    /**
     * 회원번호
     */
    var memNo: String? = ""

    /**
     * 비회원번호
     */
    var guestNo: String? = ""

    /**
     * 광고성 알림 수신 동의 ( Y / N)
     */
    var mktYn: String? = ""

    /**
     * 마케팅 SMS 수신 동의 ( Y / N)
     */
    var smsYn: String? = ""

    /**
     * 마케팅 이메일 수신 동의 ( Y / N)
     */
    var mktEmailYn: String? = ""

    /**
     * 야간 수신 동의 ( Y / N)
     */
    var mktNightYn: String? = ""

    /**
     * 회원아이디
     */
    var userId: String? = ""

    /**
     * 앱버전
     */
    var appVersion = ""

    /**
     * A: 안드로이드, I: IOS
     */
    var isAlarmDevice: String? = ""

    /**
     * 사이트 코드
     */
    var siteCd: String? = "2"

    /**
     * 디바이스 타입 ( A: 안드로이드, I: IOS )
     */
    var deviceType = "A"

    /**
     * 디바이스id 타입 ( I: IFV, A : AAID )
     */
    var deviceIdType = "I"

    /**
     * 알림여부( 1 = yes, 0 = no)
     */
    var isAlarm: Int = 0
}
