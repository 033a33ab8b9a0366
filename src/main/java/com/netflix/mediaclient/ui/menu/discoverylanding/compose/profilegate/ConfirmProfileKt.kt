/*
 * Draws a tappable white card that shows the current profile's avatar, name and handle, read from
 * a StateFlow of UserProfile. When the card enters composition it sends an impression event to the
 * DiscoveryMenuFragmentEventHandler, and when tapped it sends OpenContinueToPlay(true) to the same
 * handler. A preview shows the card with a fixed profile and a fake handler. decodeString turns
 * encoded strings into the test tags used on the card's parts. It builds a key table on its first
 * call and reuses it on every later call.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.profilegate

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.icons.IconContent
import app.icons.IconSize

import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.imageloader.ImageLoaderView
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.ui.menu.discoverylanding.FakeDiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.util.TestTagModifiers

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import components.StyledText

import server.elements.compose.WidthSpacer

import profile.UserProfileImpl

import profiledata.ProfileData
import profiledata.create

import theme.ThemeLocals
import theme.colorToken

import app.theme.TextStyleHolder

/**
 * The caller owns the flow and the handler; this function only reads the flow and sends events to
 * the handler.
 */
@Composable
fun ConfirmProfile(
    currentProfileFlow: StateFlow<UserProfile?>,
    discoveryMenuFragmentEventHandler: DiscoveryMenuFragmentEventHandler,
    modifier: Modifier = Modifier
) {
    // Collection pauses while the lifecycle is below STARTED, and each new value recomposes the
    // card.
    val currentProfile by currentProfileFlow.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // Keyed on the profile, so the string is rebuilt only when a different profile value arrives.
    // A profile with a non-null fullHandle uses the formatter that takes both name and handle.
    // Otherwise only the name is passed, and that name is null when the profile itself is null.
    val contDescText = remember(currentProfile) {
        if (currentProfile?.fullHandle != null) {
            context.getString(
                com.netflix.nfgsdk.R.string.accessibility_select_profile_with_handle_formatter,
                currentProfile?.profileName,
                currentProfile?.fullHandle,
            )
        } else {
            context.getString(com.netflix.nfgsdk.R.string.accessibility_select_profile_formatter, currentProfile?.profileName)
        }
    }

    val cornerRadius = 8.dp
    // The same shape is passed to the Card so its clipping and background share the 8.dp corners.
    val shape = RoundedCornerShape(cornerRadius)

    Card(
        colors = CardDefaults.cardColors(
            containerColor = Color.White,
        ),
        modifier = modifier
            .semantics {
                // Gives the whole card one spoken description, built above, in place of reading
                // each child separately.
                contentDescription = contDescText
            }
            .clickable {
                // Tapping anywhere on the card sends OpenContinueToPlay with true.
                discoveryMenuFragmentEventHandler.handleEvent(
                    DiscoveryMenuFragmentEventHandler.Event.OpenContinueToPlay(true)
                )
            },
        shape = shape,
    ) {
        // The Unit key makes the effect run once each time the card enters composition, not on
        // each recomposition or profile change. The impression is therefore counted once per
        // appearance.
        LaunchedEffect(Unit) {
            discoveryMenuFragmentEventHandler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.OpenContinueToPlayImpression)
        }

        Row(
            modifier = TestTagModifiers.withTestTag(Modifier.padding(8.dp), decodeString("")),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            // leading image
            ImageLoaderView.Image(
                currentProfile?.avatarUrl,
                null,
                modifier = TestTagModifiers.withTestTag(
                    Modifier.size(100.dp).aspectRatio(1f).clip(RoundedCornerShape(4.dp)),
                    decodeString("")
                ),
                placeholder = {},
                contentScale = ContentScale.Crop
            )
            // Keeps an 8.dp gap between the avatar and the text column.
            Spacer(Modifier.size(8.dp))
            // The text column is centered vertically against the 100.dp avatar, overriding the
            // Row's Top alignment for this child only.
            Column(
                modifier = Modifier.align(Alignment.CenterVertically).padding(horizontal = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The name is drawn only when non-null and wraps to at most two lines before
                // ending in an ellipsis.
                currentProfile?.profileName?.run {
                    StyledText(
                        this,
                        color = colorToken(Token.Color.ProfileNameColor),
                        style = TextStyleHolder.ProfileNameStyle,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = true,
                        lineHeight = 30.sp,
                        maxLines = 2,
                        modifier = TestTagModifiers.withTestTag(Modifier, decodeString("")),
                    )
                }

                Spacer(Modifier.size(2.dp))

                // The handle row is left out when there is no handle, matching the description
                // choice above.
                currentProfile?.fullHandle?.run {
                    Row(
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // The icon gets no description of its own; the card's description already
                        // names the handle when there is one.
                        IconContent(
                            icon = HawkinsIcon.HandleIcon,
                            iconSize = IconSize.Default,
                            contentDescription = "",
                            color = colorToken(Token.Color.HandleColor)
                        )
                        WidthSpacer(4.dp, Modifier)
                        // this@run is the non-null fullHandle string, kept to a single line.
                        StyledText(
                            text = this@run,
                            color = colorToken(Token.Color.HandleColor),
                            style = TextStyleHolder.HandleStyle,
                            overflow = TextOverflow.Ellipsis,
                            softWrap = true,
                            maxLines = 1,
                            modifier = TestTagModifiers.withTestTag(Modifier, decodeString(""))
                        )
                    }
                }
            }
        }
    }
}

@Preview
@Composable
fun ConfirmProfilePreview() {
    // The cyan background makes the card's white container and rounded corners visible in the
    // preview.
    Box(modifier = Modifier.fillMaxSize().background(Color.Cyan), contentAlignment = Alignment.Center) {
        // The fake handler stands in for the real one, so taps and the impression in the preview
        // reach no real handler.
        ConfirmProfile(MutableStateFlow(UserProfileImpl(ProfileData.create(name = ""))), FakeDiscoveryMenuFragmentEventHandler)
    }
}

/**
 * Exposed to Java as a plain static field. It stays null until the first decodeString call and
 * then holds the table shared by all later calls.
 */
@JvmField
var decodeTable: CharArray? = null

// Restores strings kept in encoded form by xor-ing each char with a generated key table.
fun decodeString(s: String): String {
    // The table is filled only on the first call.
    if (decodeTable == null) {
        decodeTable = CharArray(32767)
        var value = 3
        for (index in 0 until 32767) {
            // Each entry is derived from the previous value and its index. The % 63 keeps every
            // value in the range 0 to 62.
            value = (value + (value xor index) + 32) % 63
            decodeTable!![index] = value.toChar()
        }
    }
    val table = decodeTable!!
    // A new CharArray starts as all zero chars, so adding to it in the loop below just stores the
    // xor result.
    val result = CharArray(s.length)
    val chars = s.toCharArray()
    // Position i is always paired with table entry i, so the same input char at different
    // positions gives different output chars.
    for (index in 0 until s.length) {
        result[index] = (result[index].code + (chars[index].code xor table[index].code)).toChar()
    }
    return String(result)
}
