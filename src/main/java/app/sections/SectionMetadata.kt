package app.sections

/** Where a section sits on its page and how it is tracked. */
interface SectionMetadata {
    val requestId: String?
    val row: Int
    val sectionEdgeId: String
    val trackingId: Int?
    val title: String?
}
