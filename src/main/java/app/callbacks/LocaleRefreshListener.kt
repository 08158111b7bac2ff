package app.callbacks

import com.urbanairship.AirshipComponent
import com.urbanairship.channel.AirshipChannel
import com.urbanairship.locale.LocaleChangedListener
import com.urbanairship.remotedata.RemoteData
import java.util.Locale

/**
 * Refreshes the channel or the remote data when the locale changes.
 *
 * @param getTarget 0 for AirshipChannel, anything else for RemoteData.
 */
class LocaleRefreshListener(
    private val target: AirshipComponent,
    private val getTarget: Int
) : LocaleChangedListener
{
    /**
     * Called when the locale changes.
     */
    override fun a( locale: Locale )
    {
        // getTarget must match the runtime type of target; a mismatch throws ClassCastException.
        when( getTarget )
        {
            // The channel refresh takes the argument 2, while the remote data refresh takes none.
            0 -> {
                ( target as AirshipChannel ).i(
                    2
                )
            }
            else -> ( target as RemoteData ).i()
        }
    }
}
