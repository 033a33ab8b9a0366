package app.zenvadex

interface BlobDeleter : DeleteCallback
