package tracking

import com.netflix.cl.model.TrackingInfo
import netflix.tracking.codec.TrackingExtras

/** This tracking with [extraValue] added (see [TrackingExtras.withExtra]). */
fun TrackingInfo.withExtra(extraValue: String?): TrackingInfo = TrackingExtras.withExtra(this, extraValue)
