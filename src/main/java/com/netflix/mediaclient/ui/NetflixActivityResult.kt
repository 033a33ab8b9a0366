package com.netflix.mediaclient.ui

/** What a Netflix activity reports to the flow that started it when it finishes. */
sealed class NetflixActivityResult {
    /** The screen ended its UI flow. */
    data object EndUiFlow : NetflixActivityResult()

    /** The screen finished without naming a result. */
    data object EndWithMissingResult : NetflixActivityResult()
}
