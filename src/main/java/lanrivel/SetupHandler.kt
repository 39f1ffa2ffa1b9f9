/*
 * Receives setup with an enabled flag, a Context and a SetupConfig.
 */
package lanrivel

import android.content.Context

interface SetupHandler {
    fun onSetup(enabled: Boolean, context: Context, config: SetupConfig)
}
