package ui.lazy

/** The section's items are all in the list; nothing more to load. */
object DoneState : LazyItemBase(1)
