package cloud.ixmerio.sdk.common.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A one-shot event: a value set is delivered once to a lifecycle observer and not replayed to an
 * observer that comes later. Observers added with observeForever get every value, as with
 * MutableLiveData.
 */
class IxmeRioSingleLiveData<T> : MutableLiveData<T>() {

    /**
     * Each setValue sets this flag, and the first lifecycle observer to see it takes it; with
     * several observers, only one gets each value.
     */
    private val pending = AtomicBoolean(false)

    // The wrapper registered for each observer, so removeObserver(observer) finds it
    private val wrappers = HashMap<Observer<in T>, Observer<in T>>()

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val wrapper = Observer<T> {
            if (pending.compareAndSet(true, false)) observer.onChanged(it)
        }
        wrappers[observer] = wrapper
        super.observe(owner, wrapper)
    }

    override fun removeObserver(observer: Observer<in T>) {
        val registered: Observer<in T> = wrappers.remove(observer) ?: observer
        // LiveData.removeObservers passes the registered wrapper itself, so the entry holding it
        // is dropped too.
        wrappers.values.remove(observer)
        super.removeObserver(registered)
    }

    override fun setValue(value: T?) {
        // Set before dispatch so the wrapper sees it during super.setValue.
        pending.set(true)
        super.setValue(value)
    }
}
