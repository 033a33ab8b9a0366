package app.zenvadex

interface BlobReader : ReadCallback
