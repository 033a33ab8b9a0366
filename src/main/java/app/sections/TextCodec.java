package app.sections;

public abstract class TextCodec {

  public static char[] decodeTable;

  public static String decodeString(String input) {
    if (decodeTable == null) {
      decodeTable = new char['\u7fff'];
      char arbitrary = '\3';
      int mod = '?';
      // fill the key table from a fixed recurrence
      for (int i = 0; i < '\u7fff'; i++) {
        arbitrary = (char) ((arbitrary + (arbitrary ^ i) + 'k') % mod);

        decodeTable[i] = arbitrary;
      }
    }

    // our output will be the input string, except with each character XORed with the table entry at its index
    char[] outputChars = new char[input.length()];

    char[] inputCharArray = input.toCharArray();
    for (int i = 0; i < input.length() ; i++) {
      outputChars[i] += (char) (inputCharArray[i] ^ decodeTable[i]);
    }

    // return our de-obfuscated string
    return new String(outputChars);
}


  public static String appendAndBuild(StringBuilder sb, int i, char c) {
    sb.append(i);
    sb.append(c);
    return sb.toString();
  }
}
