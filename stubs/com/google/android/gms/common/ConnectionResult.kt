// Stand-in for Play services: the result codes of a Play services availability check.
package com.google.android.gms.common

class ConnectionResult private constructor() {
    companion object {
        const val SUCCESS = 0
        const val SERVICE_MISSING = 1
        const val SERVICE_DISABLED = 3
        const val SERVICE_UPDATING = 18
    }
}
