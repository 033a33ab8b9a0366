package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

/** The rating boards whose ratings and advisory icons the game details page shows. */
enum class AdvisoryBoard {
    ZA,
    USK,
    ACB,
    ESRB,
    IARC,
    BRAZIL,
    BR_PLAY,
    ES,
    GRAC,
    GRAC_18,
    GRAC_19,
    KMRB,
    BBFC,
    NICAM,
    NZ,
    KFCB,
    PEGI
}
