package app.compose

import androidx.compose.runtime.Composable
import app.ui.TextLabel
import com.apollographql.apollo3.api.Fragment
import com.netflix.depp.api.PairedCallbacks as a_2

/** Shows the simple class name of [data], followed by [name] when given. */
@Composable
fun a_2.getAll(data: Fragment.Data, name: String? = null): Unit =
    TextLabel(listOfNotNull(data.javaClass.simpleName, name).joinToString(""))
