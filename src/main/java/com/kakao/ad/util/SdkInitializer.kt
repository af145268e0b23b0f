package com.kakao.ad.util

import android.content.Context
import com.kakao.ad.common.ChainRequestProceeder
import com.kakao.ad.logging.LogFileWriter
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 내부 진입점.
 * context / appLifecycleObserver / 로거 등 프로세스 전역 핵심객체들을 채운다.
 * 멱등성: 이미 초기화되었으면 두번째 부터는 아무 동작 하지 않음.
 */
object SdkInitializer {
    private val initialized = AtomicBoolean(false)

    fun initialize(context: Context) {
        // Only the first caller on any thread passes; others return at once, even while that first
        // run is unfinished.
        if (!initialized.compareAndSet(false, true)) return

        // context 와 appLifecycleObserver 를 전역 상태로 배선한다.
        AppEnvironment.context = context.applicationContext
        AppEnvironment.appLifecycleObserver = ChainRequestProceeder.create(context)

        // 로거 초기화 후 시작.
        LogFileWriter.getInstance().also {
            it.init(context, "YOUR_APP_KEY")
            it.start()
        }
    }
}
