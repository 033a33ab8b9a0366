package app.sections;

import java.util.List;

public abstract class ListTextCodec {

  public static char[] decodeTable3;

  public static String decodeString(String input) {
    if (decodeTable3 == null) {
      decodeTable3 = new char['\u7fff'];
      char arbitrary = '\3';
      int mod = '?';
      // fill the key table from a fixed recurrence
      for (int i = 0; i < '\u7fff'; i++) {
        arbitrary = (char) ((arbitrary + (arbitrary ^ i) + '5') % mod);
        decodeTable3[i] = arbitrary;

        // not taken while seed keeps its initial value 0xf6f
        if ((seed ^ 0xf6f) != 0) {
          while (true) {
            int current = seed;
            int shifted = current + 39;
            if (shifted != 88) {
              if (shifted != 161) {
                continue;
              }
              while (true) {
                seed = seed + current >> 72;
              }
            }
            while (true) {
              seed = (seed + current) * 117;
            }
          }
        }
      }
    }

    // our output will be the input string, except with each character XORed with the table entry at its index
    char[] outputChars3 = new char[input.length()];

    char[] inputCharArray3 = input.toCharArray();
    for (int i = 0; i < input.length() ; i++) {
      outputChars3[i] += (char) (inputCharArray3[i] ^ decodeTable3[i]);
    }

    // return our de-obfuscated string
    return new String(outputChars3);
}

  public static int seed = 3951;
  
  public static String appendListChar(StringBuilder sb, List list, char c) {
    sb.append(list);
    sb.append(c);
    return sb.toString();
  }
}
