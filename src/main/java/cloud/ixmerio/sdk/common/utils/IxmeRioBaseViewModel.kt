/*
 * Gives subclasses a coroutine scope tied to the supplied Lifecycle, so their coroutines end when
 * that lifecycle is destroyed.
 */
package cloud.ixmerio.sdk.common.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.CoroutineScope

abstract class IxmeRioBaseViewModel(
    private val lifecycle: Lifecycle,
) {
    val viewModelScope: CoroutineScope
        get() = lifecycle.coroutineScope
}
