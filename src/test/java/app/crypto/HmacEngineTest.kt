package app.crypto

import app.codec.ByteCopy
import app.mac.CbcMac
import digest.BlockDigest
import digest.Sha1Digest
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HmacEngineTest {
    private fun expected(key: ByteArray, data: ByteArray): ByteArray =
        Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(key, "HmacSHA1")) }.doFinal(data)

    // HmacEngine as CbcMac builds it (the HKDF under AesGcmCipher): HMAC-SHA1 for a short key, for a key longer
    // than the 64-byte block (hashed first), and again after doFinal (the engine goes back to its keyed state).
    @Test
    fun macsMatchHmacSha1() {
        val data = ByteArray(150) { (it * 7).toByte() }
        for (key in listOf(ByteArray(16) { it.toByte() }, ByteArray(100) { (it + 3).toByte() })) {
            val hmac = CbcMac(Sha1Digest()).cipher
            hmac.init(ByteCopy(key, key.size))
            repeat(2) {
                (hmac.digest as BlockDigest).update(data, 0, data.size)
                val out = ByteArray(20)
                hmac.doFinal(out)
                assertArrayEquals(expected(key, data), out)
            }
        }
    }
}
