package app.graphql.types

typealias SourceType = Source
