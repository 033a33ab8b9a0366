package ui.lazy

import com.apollographql.apollo3.api.Fragment

/** A server-driven element or section: the fragment it was built from. */
interface ElementDataSource {
    val data: Fragment.Data

    fun fragmentData(): Fragment.Data = data
}
