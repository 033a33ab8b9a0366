package ui.lazy

typealias SectionState = LazyItemBase

typealias Snapshot = LazyItemBase
