/*
 * Exposes sessionFields, a one-element list holding a single non-null ID-typed compiled field,
 * whose name comes from decodeString using a lazily built position table keyed by constant 121.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledNotNullType;

import app.graphql.types.IdTypeHolder;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class SessionFields {
  public static char[] decodeTable;
  public static final List sessionFields;

  static {
    sessionFields = CollectionsKt.listOf(new CompiledField.Builder(decodeString(""), new CompiledNotNullType(IdTypeHolder.INSTANCE.type())).build());
  }

  public static String decodeString(String encodeStr) {
    if(decodeTable == null) {
      decodeTable = new char[32767];

      int up = 3;
      for(int i = 0; i < 32767; i++) {
        // Because of the % 63, the 121 acts like 58, so entry 0 is (3 + 3 + 121) % 63 = 1.
        int nextChar = (up + (up ^ i) + 121) % 63;
        decodeTable[i] = (char)nextChar;
        up = nextChar;
      }
    }

    char[] encodeChar = new char[encodeStr.length()];
    char[] chars = encodeStr.toCharArray();
    int pos = 0;

    while(pos < encodeStr.length()) {
      char index = decodeTable[pos];
      // The output starts zero-filled, so += stores each character XORed with its key. Strings
      // longer than 32767 characters would run past the table.
      encodeChar[pos] += (char)(chars[pos] ^ index);
      ++pos;
    }

    return new String(encodeChar);
  }
}
