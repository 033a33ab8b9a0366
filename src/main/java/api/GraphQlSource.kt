package api

/** Where the GraphQL client sends its requests. */
interface GraphQlSource
