/*
 * Runnable acting on a Room MultiInstanceInvalidationClient. Index 0 calls G0 on the service held
 * in g, stores the returned value in e and then passes f to b.a; any other index passes f to b.d.
 */
package app.callbacks

import android.os.RemoteException
import android.util.Log
import androidx.room.MultiInstanceInvalidationClient

class InvalidationRegistrar(val devicePayload: MultiInstanceInvalidationClient, val index: Int) : Runnable {
    override fun run() {
        when (index) {
            0 -> try {
                val service = devicePayload.g
                // With no service in g the step is skipped silently. A RemoteException from G0 is
                // logged as a warning and leaves e and b untouched.
                if (service != null) {
                    val clientId = service.G0(devicePayload.h, devicePayload.a)
                    devicePayload.e = clientId
                    devicePayload.b.a(devicePayload.f)
                }
            } catch (e: RemoteException) {
                Log.w("ROOM", "Cannot register multi-instance invalidation callback", e)
            }

            else -> devicePayload.b.d(devicePayload.f)
        }
    }

}
