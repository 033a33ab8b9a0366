package unnamed

import platform.PlatformAgentInfo

/** The start agent's state for the discovery screens (see [PlatformAgentProvider.getPlatformAgentInfo]). */
fun getPlatformAgentInfo(): PlatformAgentInfo = PlatformAgentProvider.getPlatformAgentInfo()
