package app.prirorex

/** Cloud-save helpers the upload, sync and logging code reach through. */
object BlobUploadConfig {
    @JvmStatic
    val helper: ZenvaDexHelper get() = ZenvaDexHelper.instance

    @JvmStatic
    val slotHelper: ZenvaDexHelper get() = helper

    @JvmStatic
    fun encode(data: ByteArray?): String? = helper.encodeBase64(data)

    @JvmStatic
    fun decode(base64String: String?): ByteArray? = helper.decodeBase64(base64String)
}
