/*
 * Computes a 160-bit SHA-1 digest on top of the byte buffering inherited from BlockDigest.
 * processWord packs incoming bytes into big-endian 32-bit words in w, and each time 16 words are
 * collected, processBlock expands them to 80 and folds them into the chaining words h0 to h4. set
 * pads the message, appends its bit length, writes the 20-byte result at the given offset and then
 * calls reset, so one instance can be reused. The static decodeString helper shares no state with
 * the hashing.
 */
package digest;

import app.codec2.IntBytes;

public final class Sha1Digest extends BlockDigest {

  public static char[] decodeTable2;

  /**
   * Builds the shared table once, on the first call; a string longer than the table's 32767
   * entries would index past its end.
   */
  public static String decodeString(String input) {
    if (decodeTable2 == null) {
      decodeTable2 = new char['\u7fff'];
      char arbitrary = '\3';
      int mod = '?';
      // fill the key table from a fixed recurrence
      for (int i = 0; i < '\u7fff'; i++) {
        arbitrary = (char) ((arbitrary + (arbitrary ^ i) + '\u0076') % mod);

        decodeTable2[i] = arbitrary;
      }
    }

    // our output will be the input string, except with each character XORed with the table entry at its index
    char[] outputChars2 = new char[input.length()];

    char[] inputCharArray2 = input.toCharArray();
    for (int i = 0; i < input.length() ; i++) {
      outputChars2[i] += (char) (inputCharArray2[i] ^ decodeTable2[i]);
    }

    // return our de-obfuscated string
    return new String(outputChars2);
}

  /**
   * First of the five chaining words; h0 to h4 together form the 160-bit state that processBlock
   * adds into and set writes out.
   */
  public int h0;

  /** Integer Buffer 2 */
  public int h1;

  /** Integer Buffer 3 */
  public int h2;

  /** Integer Buffer 4 */
  public int h3;

  /** Integer Buffer 5 */
  public int h4;

  /**
   * Message schedule: slots 0 to 15 are filled by processWord, and slots 16 to 79 are derived in
   * processBlock.
   */
  public final int[] w = new int[80];

  /**
   * Offset (in number of ints) of the current 512 bit block.
   */
  public int wOff;

  public Sha1Digest() {
    reset();
  }

  /**
   * copyIn copies the state into this object's own w array, so the copy and the original can
   * afterwards be fed separately.
   */
  public Sha1Digest(Sha1Digest other) {
    super(other);
    copyIn(other);
  }

  public final void copyIn(Sha1Digest other) {
    h0 = other.h0;
    h1 = other.h1;
    h2 = other.h2;
    h3 = other.h3;
    h4 = other.h4;
    System.arraycopy(other.w, 0, w, 0, other.w.length);
    wOff = other.wOff;
  }

  /**
   * Process the message.
   */
  public final void processBlock() {
    // Expansion step: each new word is the XOR of four earlier words, rotated left by one bit.
    for (int i = 16; i < 80; i++) {
      int t = w[i - 3] ^ w[i - 8] ^ w[i - 14] ^ w[i - 16];
      w[i] = t << 1 | t >>> 31;
    }

    int a = h0;
    int b = h1;
    int c = h2;
    int d = h3;
    int e = h4;

    // The 80 rounds run in four groups of 20: each loop makes 4 passes of 5 unrolled steps, and
    // idx runs from 0 to 79. The roles of a to e shift from step to step, so no variables need
    // swapping, and each group has its own bit function and constant, with the negative constants
    // being 32-bit values held in Java's signed int.
    int idx = 0;
    int j;
    for (j = 0; j < 4; j++) {
      e += (a << 5 | a >>> 27) + (b & c | ~b & d) + w[idx] + 1518500249;
      // b << 30 | b >>> 2 rotates b left by 30 bits.
      b = b << 30 | b >>> 2;

      d += (e << 5 | e >>> 27) + (a & b | ~a & c) + w[idx + 1] + 1518500249;
      a = a << 30 | a >>> 2;

      c += (d << 5 | d >>> 27) + (e & a | ~e & b) + w[idx + 2] + 1518500249;
      e = e << 30 | e >>> 2;

      b += (c << 5 | c >>> 27) + (d & e | ~d & a) + w[idx + 3] + 1518500249;
      d = d << 30 | d >>> 2;

      a += (b << 5 | b >>> 27) + (c & d | ~c & e) + w[idx + 4] + 1518500249;
      c = c << 30 | c >>> 2;

      idx += 5;
    }

    // Rounds 20 to 39 combine the three words with plain XOR parity.
    for (j = 0; j < 4 ; j++) {
      e += (a << 5 | a >>> 27) + (b ^ c ^ d) + w[idx] + 1859775393;
      b = b << 30 | b >>> 2;

      d += (e << 5 | e >>> 27) + (a ^ b ^ c) + w[idx + 1] + 1859775393;
      a = a << 30 | a >>> 2;

      c += (d << 5 | d >>> 27) + (e ^ a ^ b) + w[idx + 2] + 1859775393;
      e = e << 30 | e >>> 2;

      b += (c << 5 | c >>> 27) + (d ^ e ^ a) + w[idx + 3] + 1859775393;
      d = d << 30 | d >>> 2;

      a += (b << 5 | b >>> 27) + (c ^ d ^ e) + w[idx + 4] + 1859775393;
      c = c << 30 | c >>> 2;

      idx += 5;
    }

    // Rounds 40 to 59 use the majority function: a bit is set when at least two of the three
    // inputs have it set.
    for (j = 0; j < 4 ; j++) {
      e += (a << 5 | a >>> 27) + (b & c | b & d | c & d) - 1894007588 + w[idx];
      b = b << 30 | b >>> 2;

      d += (e << 5 | e >>> 27) + (a & b | a & c | b & c) - 1894007588 + w[idx + 1];
      a = a << 30 | a >>> 2;

      c += (d << 5 | d >>> 27) + (e & a | e & b | a & b) - 1894007588 + w[idx + 2];
      e = e << 30 | e >>> 2;

      b += (c << 5 | c >>> 27) + (d & e | d & a | e & a) - 1894007588 + w[idx + 3];
      d = d << 30 | d >>> 2;

      a += (b << 5 | b >>> 27) + (c & d | c & e | d & e) - 1894007588 + w[idx + 4];
      c = c << 30 | c >>> 2;

      idx += 5;
    }

    // Rounds 60 to 79; j <= 3 gives the same four passes as the other loops.
    for (j = 0; j <= 3 ; j++) {
      e += (a << 5 | a >>> 27) + (b ^ c ^ d) - 899497514 + w[idx];
      b = b << 30 | b >>> 2;

      d += (e << 5 | e >>> 27) + (a ^ b ^ c) - 899497514 + w[idx + 1];
      a = a << 30 | a >>> 2;

      c += (d << 5 | d >>> 27) + (e ^ a ^ b) - 899497514 + w[idx + 2];
      e = e << 30 | e >>> 2;

      b += (c << 5 | c >>> 27) + (d ^ e ^ a) - 899497514 + w[idx + 3];
      d = d << 30 | d >>> 2;

      a += (b << 5 | b >>> 27) + (c ^ d ^ e) - 899497514 + w[idx + 4];
      c = c << 30 | c >>> 2;

      idx += 5;
    }

    // Feed-forward: the block's result is added onto the chaining words, and int overflow wraps
    // modulo 2^32.
    h0 += a;
    h1 += b;
    h2 += c;
    h3 += d;
    h4 += e;

    // Clearing the first 16 words lets the next block start empty; set relies on this when it
    // writes only w[14] and w[15] into the length block.
    wOff = 0;
    for (int i = 0; i < 16 ; i++) {
      w[i] = 0;
    }
  }

  public final void set(byte[] out, int outOff) {
    long bc;

    // Bit length of the message: shifting the byte count left by 3 multiplies it by 8.
    bc = this.byteCount << 3;


    // Padding starts with a single 1 bit (0x80), then adds zero bytes until the inherited byte
    // buffer is empty, which means the last word has reached w.
    update((byte) 128);

    while (this.xBufOff != 0) {
      update((byte) 0);
    }

    // make room for the 64-bit length
    if (wOff > 14) {
      // With more than 14 words in use, w[14] and w[15] are not free for the length, so that block
      // is finished first. For example, a 56-byte message fills 14 words, and the 0x80 word makes
      // wOff 15, which forces an extra block.
      processBlock();
    }

    w[14] = (int) (bc >>> 32);
    w[15] = (int) (bc & 0xffffffff);

    processBlock();

    // Writes 20 bytes, so out must have room from outOff to outOff + 19.
    IntBytes.writeInt(out, h0, outOff);
    IntBytes.writeInt(out, h1, outOff + 4);
    IntBytes.writeInt(out, h2, outOff + 8);
    IntBytes.writeInt(out, h3, outOff + 12);
    IntBytes.writeInt(out, h4, outOff + 16);

    // Resetting leaves the instance ready for a new message.
    reset();
  }

  /**
   * Clears the inherited byte buffer and count, loads the standard starting values into h0 to h4,
   * and zeros all 80 words of w.
   */
  public final void reset() {
    byteCount = 0L;
    xBufOff = 0;
    for (int i = 0; i < xBuf.length; i++) {
      xBuf[i] = 0;
    }

    h0 = 1732584193;
    h1 = -271733879;
    h2 = -1732584194;
    h3 = 271733878;
    h4 = -1009589776;

    wOff = 0;
    for (int i = 0; i != w.length; i++) {
      w[i] = 0;
    }
  }

  @Override
  public final void processWord(byte[] in, int inOff) {
    // The first byte needs no mask, because << 24 shifts its sign-extended high bits out. For
    // example, the bytes 0x01 0x02 0x03 0x04 give 0x01020304.
    int n = in[inOff] << 24;
    n |= (in[++inOff] & 255) << 16;
    n |= (in[++inOff] & 255) << 8;
    n |= in[++inOff] & 255;

    w[wOff] = n;

    wOff++;

    // Sixteen words make a 64-byte block, which is processed at once; processBlock sets wOff back
    // to 0.
    if (wOff == 16) {
      processBlock();
    }
  }
}
