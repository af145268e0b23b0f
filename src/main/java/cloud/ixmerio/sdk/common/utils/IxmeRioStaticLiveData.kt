/*
 * Live data used as a one-shot event channel. Writes are dropped while no observer is active, and
 * a delivered value is cleared so later subscribers do not replay it.
 */
package cloud.ixmerio.sdk.common.utils

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class IxmeRioStaticLiveData<T> : MutableLiveData<T>() {

    override fun postValue(value: T?) {
        if(!this.hasActiveObservers())return
        super.postValue(value)
    }

    override fun setValue(value: T?) {
        if(!this.hasActiveObservers())return
        super.setValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) {
            if(it==null)return@observe
            observer.onChanged(it)
            // Clearing dispatches null to observers, and the null guard above ignores it.
            this.value = null
        }
    }

    // Delivers a non-null value, then clears it after delayMillis
    fun observe(owner: LifecycleOwner, delayMillis: Long, observer: Observer<in T>) {
        super.observe(owner){
            if(it==null)return@observe
            observer.onChanged(it)
            // The delayed clear runs in a new scope that is not tied to the owner's lifecycle.
            CoroutineScope(Dispatchers.Main).launch {
                delay(delayMillis)
                reset()
            }
        }
    }

    fun reset() {
        // Calling super skips the active-observer check, so reset always clears the value. It
        // clears at once on the main thread and posts the clear from any other thread.
        when(Looper.myLooper()){
            Looper.getMainLooper() -> {super.setValue(null)}
            else -> {super.postValue(null)}
        }
    }
}
