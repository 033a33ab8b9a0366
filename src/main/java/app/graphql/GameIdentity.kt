package app.graphql

import com.apollographql.apollo3.api.Fragment

data class GameIdentity(
    val mediaCoverAdultBlur: String,
    val height: Int,
    val animatedCoverHdUrl: String,
    val screenshotHdUrl: String?,
    val fullBackgroundHdUrl: List<DisplayName?>?,
    val animationUrlGroup: AnimationUrlGroup,
    val videoUrl: VideoUrl,
) : Fragment.Data
