/*
 * Picks the activity's UI at creation. If the subclass's generic argument is a ViewBinding class,
 * it inflates that class by reflection and sets its root as the content view. Otherwise it shows
 * the Compose tree returned by composeContent, after launching preComposeContent in the lifecycle
 * scope. On SDK levels above UPSIDE_DOWN_CAKE it also enables edge-to-edge and handles insets,
 * through a listener for bindings or a padded Box for Compose.
 */
package com.ixderex.common.base

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.ixderex.common.logD
import kotlinx.coroutines.launch
import java.lang.reflect.ParameterizedType

abstract class TricycleBaseActivity<VB : ViewBinding> : AppCompatActivity() {

    /**
     * Assigned only on the binding path. On the Compose path it stays uninitialized and reading it
     * throws, so onCreate checks isInitialized before using it.
     */
    lateinit var binding: VB

    open fun preComposeContent() {}

    open fun composeContent(): @Composable () -> Unit = {

    }

    /**
     * Reads the first type argument of the direct superclass, so it works only when the concrete
     * class extends this one directly, e.g. MainActivity : TricycleBaseActivity<MainBinding>. A
     * deeper subclass sees a non-parameterized superclass and gets the exception.
     */
    private fun autoBinding(): VB {
        val classType = javaClass.genericSuperclass
        val viewBindingType = classType.let {
            if (it is ParameterizedType) {
                val type = it.actualTypeArguments.getOrNull(0)
                return@let type as? Class<*>
            } else {
                null
            }
        } ?: throw IllegalStateException(
            "ViewBinding Type Failed to get. ex) class MainActivity : SomeActivity<SomeActivityBinding>()"
        )
        val inflateMethod = try {
            viewBindingType.getMethod("inflate", LayoutInflater::class.java)
        } catch (e: NoSuchMethodException) {
            throw IllegalStateException(
                "Not found ${viewBindingType.simpleName} in inflate(LayoutInflater) method. Check ViewBinding",
                e
            )
        }
        // Invokes the generated static inflate with a null receiver; the cast to VB is unchecked.
        @Suppress("UNCHECKED_CAST")
        return inflateMethod.invoke(null, layoutInflater) as VB
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Any failure here, including the missing-type exception, selects the Compose path instead
        // of crashing.
        val bindingResult = runCatching { autoBinding() }
        if (bindingResult.isSuccess) {
            // view bind
            binding = bindingResult.getOrThrow()
            setContentView(binding.root)
        } else {
            // compose
            lifecycleScope.launch {
                // Runs in a coroutine that is not awaited, so the content below may compose before
                // this finishes.
                preComposeContent()
            }
            setContent {
                composeContent()()
            }
        }

        logD("${this::class.simpleName} created")

        // The comparison is strict, so UPSIDE_DOWN_CAKE itself skips this block.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            enableEdgeToEdge()

            if (::binding.isInitialized) {
                ViewCompat.setOnApplyWindowInsetsListener(binding.root, TricycleBaseActivityInsetsListener())
            } else {
                // This second setContent replaces the one set earlier, showing the same content
                // inside a theme and system-bar padding.
                setContent {
                    MaterialTheme {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .windowInsetsPadding(WindowInsets.systemBars),
                            contentAlignment = Alignment.Center
                        ) {
                            composeContent()()
                        }
                    }
                }
            }
        }
    }

    companion object {
        /** Pads [v] by the system bar insets. */
        @JvmStatic
        fun applySystemBarPadding(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            // pad the root view by the system bar insets
            val barInsets = insets.getInsets(519)
            v.setPadding(barInsets.left, barInsets.top, barInsets.right, barInsets.bottom)
            return insets
        }
    }
}
