package cloud.ixmerio.sdk.common

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import cloud.ixmerio.sdk.common.utils.IxmeRioDataSaver

/**
 * Base for SDK activities so IxmeRioDataSaver sees the saved-state bundle on create, on restore
 * and on save.
 */
abstract class IxmeRioBaseActivity: AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // Runs after super.onCreate; savedInstanceState is null on a fresh start.
        IxmeRioDataSaver.onCreate(savedInstanceState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        IxmeRioDataSaver.onRestoreInstanceState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Called after super so the saver's entries are added to outState.
        IxmeRioDataSaver.onSaveInstanceState(outState)
    }

}
