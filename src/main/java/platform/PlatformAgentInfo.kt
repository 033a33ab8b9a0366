package platform

import app.state.AgentStateHolder

/** What the start agent hands to the game-discovery screens: the user agent and the query client state. */
class PlatformAgentInfo(val agentState: AgentStateHolder)
