/*
 * Inflates the ixmerio_player layout into the given IxmeRioExoPlayer and returns that view when
 * invoked.
 */
package cloud.ixmerio.sdk.exoplayer

import android.content.Context
import android.view.View
import cloud.ixmerio.sdk.R

internal class IxmeRioExoPlayerInflater(private val context: Context, private val ixmeRioExoPlayer: IxmeRioExoPlayer) : Function0<View> {
    override fun invoke(): View {
        return View.inflate(context, R.layout.ixmerio_player, ixmeRioExoPlayer)
    }

}
