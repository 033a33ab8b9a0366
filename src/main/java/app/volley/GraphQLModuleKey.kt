package app.volley

// The agent that holds the GraphQL client and the request queue (VolleyRequestAgent).
interface GraphQLModuleKey
