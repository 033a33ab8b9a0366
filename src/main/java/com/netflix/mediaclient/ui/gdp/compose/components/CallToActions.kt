package com.netflix.mediaclient.ui.gdp.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.netflix.nfgsdk.R

/** The page's buttons: play the game (or get it when it is not installed) and share it. */
@Composable
fun CallToActions(isInstalled: Boolean, playAction: () -> Unit, shareAction: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Button(onClick = playAction, modifier = Modifier.weight(1f)) {
            Text(stringResource(if (isInstalled) R.string.g2g_discovery_play else R.string.g2g_discovery_play_game_button))
        }
        OutlinedButton(onClick = shareAction) {
            Text("\u2197")
        }
    }
}
