package ui.lazy

/** What adding a section's items to a lazy list left behind: [DoneState], or [DecryptorSingleton] while more can load. */
abstract class LazyItemBase(val code: Int)
