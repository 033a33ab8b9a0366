package sections

import app.sections.SectionMetadata

/** A section whose items come in pages; [endCursor] asks for the next one. */
interface PagedSectionMetadata : SectionMetadata {
    val endCursor: String?
}
