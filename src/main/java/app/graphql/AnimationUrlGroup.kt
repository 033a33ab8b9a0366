package app.graphql

import com.apollographql.apollo3.api.Fragment

// Its selection is not seen by any caller: it holds no fields.
data object AnimationUrlGroup : Fragment.Data
