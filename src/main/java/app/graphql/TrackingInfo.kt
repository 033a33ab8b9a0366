package app.graphql

// Tracking fragment of a page (PageTrackingData.onPinotGamesSdkPageTrackingInfo); its selection is not seen by any caller: it holds no fields.
data object TrackingInfo
