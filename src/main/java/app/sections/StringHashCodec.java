package app.sections;

public abstract class StringHashCodec {

  public static char[] decodeTable5;

  public static String decodeString(String input) {
    if (decodeTable5 == null) {
      decodeTable5 = new char['\u7fff'];
      char arbitrary = '\3';
      int mod = '?';
      // fill the key table from a fixed recurrence
      for (int i = 0; i < '\u7fff'; i++) {
        arbitrary = (char) ((arbitrary + (arbitrary ^ i) + '\027') % mod);

        decodeTable5[i] = arbitrary;
      }
    }

    // our output will be the input string, except with each character XORed with the table entry at its index
    char[] outputChars5 = new char[input.length()];

    char[] inputCharArray5 = input.toCharArray();
    for (int i = 0; i < input.length() ; i++) {
      outputChars5[i] += (char) (inputCharArray5[i] ^ decodeTable5[i]);
    }

    // return our de-obfuscated string
    return new String(outputChars5);
}


  public static int hashString(String s, int i, int j) {
    return (s.hashCode() + i) * j;
  }
}
