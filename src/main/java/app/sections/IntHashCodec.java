package app.sections;

public abstract class IntHashCodec {

  public static char[] decodeTable4;

  public static String decodeString(String input) {
    if (decodeTable4 == null) {
      decodeTable4 = new char['\u7fff'];
      char arbitrary = '\3';
      int mod = '?';
      // fill the key table from a fixed recurrence
      for (int i = 0; i < '\u7fff'; i++) {
        arbitrary = (char) ((arbitrary + (arbitrary ^ i) + '.') % mod);

        decodeTable4[i] = arbitrary;
      }
    }

    // our output will be the input string, except with each character XORed with the table entry at its index
    char[] outputChars4 = new char[input.length()];

    char[] inputCharArray4 = input.toCharArray();
    for (int i = 0; i < input.length() ; i++) {
      outputChars4[i] += (char) (inputCharArray4[i] ^ decodeTable4[i]);
    }

    // return our de-obfuscated string
    return new String(outputChars4);
}


  public static int hashInts(int i, int j, int k) {
    return (Integer.hashCode(i) + j) * k;
  }
}
