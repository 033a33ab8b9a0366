package app.graphql6

import app.graphql.types.LocationValue
import app.graphql.types.Region
import graphqltypes.ProfileGateType

data class ItemData3(
    val ssoConfig: SsoConfig?,
    val itemList: ItemListData?,
    val location: LocationValue?,
    val region: Region?,
    val flagOne: Boolean?,
    val flagTwo: Boolean?,
    val flagThree: Boolean?,
    val flagFour: Boolean?,
) {
    // The names the user layer reads these fields under (UserSessionAgent, UserAgentImpl, GamerProfile).
    val accountSettings: LocationValue?
        get() = location

    val profileData: Region?
        get() = region

    val loggedIn: Boolean?
        get() = flagOne

    val featureEnabled: Boolean?
        get() = flagTwo

    fun isSignedIn(): Boolean? = flagThree

    // The profile gate the configuration asks for: the server value of the profile setting names it; any other asks for none.
    fun getProfileGateType(): ProfileGateType =
        ProfileGateType.values().firstOrNull { it.name == profileData?.rawValue } ?: ProfileGateType.NONE
}
