package app.zenvadex

interface SlotLister : ActionCallback
