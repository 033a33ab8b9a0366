package ui.lazy

/** The context that element and section renderers draw in (the section renderer of the page). */
interface ItemSource
