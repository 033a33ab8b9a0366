package app.alrenex

typealias SlotDaoImpl = ZenvaDexDao
