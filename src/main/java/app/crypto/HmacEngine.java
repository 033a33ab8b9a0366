/*
 * Computes HMAC over a SHA-1 digest with a block size of 64 bytes unless another is given. init
 * derives the inner and outer padded keys and feeds the inner pad into the digest. When the digest
 * is Memoable, init also saves copies of the digest state just after the outer pad and just after
 * the inner pad. doFinal finishes the inner hash into the tail of outerPad, hashes the outer
 * block, writes the result, and then restores the inner-pad state so a new message can follow.
 * init must run before doFinal.
 */
package app.crypto;

import app.codec.ByteCopy;
import app.codec2.Memoable;
import digest.BlockDigest;
import digest.Sha1Digest;
import hash.HashBase;

import java.util.Hashtable;

public final class HmacEngine {
    public static char[] decodeTable;
    public final HashBase digest;
    public final int blockSize;
    public final byte[] innerPad;
    public final byte[] outerPad;
    public Sha1Digest ipadDigest;
    public Sha1Digest opadDigest;

    static {
        Hashtable hashtable = new Hashtable();
        hashtable.put(decodeString(""), 32);
        hashtable.put(decodeString(""), 16);
        hashtable.put(decodeString(""), 64);
        hashtable.put(decodeString(""), 64);
        hashtable.put(decodeString(""), 64);
        hashtable.put(decodeString(""), 64);
        hashtable.put(decodeString(""), 64);
        hashtable.put(decodeString(""), 64);
        hashtable.put(decodeString(""), 64);
        hashtable.put(decodeString(""), 128);
        hashtable.put(decodeString(""), 128);
        hashtable.put(decodeString(""), 64);
        hashtable.put(decodeString(""), 64);
    }

    /**
     * The default block size of 64 bytes is passed to the main constructor.
     */
    public HmacEngine(Sha1Digest sha1Digest) {
        this(sha1Digest, 64);
    }

    public HmacEngine(Sha1Digest sha1Digest, int i) {
        this.digest = sha1Digest;
        this.blockSize = i;
        this.innerPad = new byte[i];
        // The 20 extra bytes hold the 20-byte inner hash that doFinal writes after the pad.
        this.outerPad = new byte[i + 20];
    }

    public final void doFinal(byte[] out) {
        ((Sha1Digest) this.digest).set(this.outerPad, this.blockSize);
        // With a saved outer state, only the 20 hash bytes need hashing. Without one, the whole
        // outerPad is hashed, pad and hash together.
        if (this.opadDigest != null) {
            Sha1Digest sha1 = (Sha1Digest) this.digest;
            sha1.copyBaseState(this.opadDigest);
            sha1.copyIn(this.opadDigest);
            BlockDigest blockDigest = (BlockDigest) this.digest;
            byte[] pad = this.outerPad;
            int i = this.blockSize;
            blockDigest.update(pad, i, 20);
        } else {
            BlockDigest blockDigest = (BlockDigest) this.digest;
            byte[] pad = this.outerPad;
            blockDigest.update(pad, 0, pad.length);
        }
        ((Sha1Digest) this.digest).set(out, 0);
        // The inner hash is zeroed after use, so the next doFinal starts from a clean tail.
        for (int i2 = this.blockSize; i2 < this.outerPad.length; i2++) {
            this.outerPad[i2] = 0;
        }
        // The inner-pad state is restored, either from the snapshot or by feeding innerPad again,
        // so that the next message is hashed on top of it.
        Sha1Digest sha1Digest = this.ipadDigest;
        if (sha1Digest != null) {
            Sha1Digest sha1 = (Sha1Digest) this.digest;
            sha1.copyBaseState(sha1Digest);
            sha1.copyIn(sha1Digest);
            return;
        }
        BlockDigest blockDigest = (BlockDigest) this.digest;
        byte[] pad = this.innerPad;
        blockDigest.update(pad, 0, pad.length);
    }

    public final void init(ByteCopy keyParameter) {
        ((Sha1Digest) this.digest).reset();
        byte[] key = keyParameter.data;
        int length = key.length;
        // A key longer than the block is replaced by its 20-byte hash, and length becomes 20. A
        // shorter key is copied as is, and the rest is zero-filled.
        if (length > this.blockSize) {
            BlockDigest blockDigest = (BlockDigest) this.digest;
            blockDigest.update(key, 0, length);
            ((Sha1Digest) this.digest).set(this.innerPad, 0);
            length = 20;
        } else {
            System.arraycopy(key, 0, this.innerPad, 0, length);
        }
        while (length < this.innerPad.length) {
            this.innerPad[length] = 0;
            length++;
        }
        System.arraycopy(this.innerPad, 0, this.outerPad, 0, this.blockSize);
        byte[] inner = this.innerPad;
        int i = this.blockSize;
        // The bytes are XORed with 0x36 (54) for the inner pad and 0x5C (92) for the outer pad, as
        // in standard HMAC.
        for (int i2 = 0; i2 < i; i2++) {
            inner[i2] = (byte) (inner[i2] ^ 54);
        }
        byte[] outer = this.outerPad;
        int i3 = this.blockSize;
        for (int i4 = 0; i4 < i3; i4++) {
            outer[i4] = (byte) (outer[i4] ^ 92);
        }
        if (this.digest instanceof Memoable) {
            Sha1Digest sha1 = (Sha1Digest) this.digest;
            // This snapshot is taken before innerPad is fed, and the outer pad is then fed into
            // the copy, so it holds the state needed for the outer hash.
            this.opadDigest = new Sha1Digest(sha1);
            this.opadDigest.update(this.outerPad, 0, this.blockSize);
        }
        BlockDigest blockDigest = (BlockDigest) this.digest;
        byte[] pad = this.innerPad;
        blockDigest.update(pad, 0, pad.length);
        // The second snapshot is taken after innerPad has been fed, giving the starting point for
        // each message.
        if (this.digest instanceof Memoable) {
            Sha1Digest sha1 = (Sha1Digest) this.digest;
            this.ipadDigest = new Sha1Digest(sha1);
        }
    }

    // Decodes an obfuscated string with a lazily generated XOR table.
    public static String decodeString(String str) {
        int i = 3;
        // The table is built on the first call and then reused. It has 32767 entries, each from 0
        // to 62, produced by a recurrence that starts at 3.
        if (decodeTable == null) {
            decodeTable = new char[32767];
            for (int i2 = 0; i2 < 32767; i2++) {
                i = (i + (i ^ i2) + 18) % 63;
                decodeTable[i2] = (char) i;
            }
        }
        char[] cArr = new char[str.length()];
        char[] charArray = str.toCharArray();
        for (int i3 = 0; i3 < str.length(); i3++) {
            char c = charArray[i3];
            char[] table = decodeTable;
            // cArr starts as all zeros, so the addition acts as a plain store of the character
            // XORed with the table entry. An input longer than 32767 characters would run past the
            // end of the table.
            cArr[i3] = (char) (cArr[i3] + (c ^ table[i3]));
        }
        return new String(cArr);
    }
}
