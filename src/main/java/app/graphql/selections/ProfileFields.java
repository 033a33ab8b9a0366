/*
 * Builds profileFields during class initialization as one flat list of seven compiled scalar
 * fields. Three are non-null Int-source fields, two use DecimalScalar, one is a custom scalar and
 * one is a boolean. SearchFields reads this list as the selections of its page fragment, and each
 * name comes from this class's own decodeString table.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledNotNullType;

import app.graphql.types.DecimalScalar;
import app.graphql.types.BooleanTypeHolder;
import app.graphql.types.IntTypeSource;
import app.graphql.types.CustomScalarSource;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ProfileFields {
  public static char[] decodeTable;
  public static final List profileFields;

  static {
    profileFields = CollectionsKt.listOf(new CompiledField.Builder(decodeString(""), new CompiledNotNullType(IntTypeSource.INSTANCE.type())).build(), new CompiledField.Builder(decodeString(""), new CompiledNotNullType(IntTypeSource.INSTANCE.type())).build(), new CompiledField.Builder(decodeString(""), DecimalScalar.INSTANCE.type()).build(), new CompiledField.Builder(decodeString(""), new CompiledNotNullType(IntTypeSource.INSTANCE.type())).build(), new CompiledField.Builder(decodeString(""), DecimalScalar.INSTANCE.type()).build(), new CompiledField.Builder(decodeString(""), CustomScalarSource.INSTANCE.type()).build(), new CompiledField.Builder(decodeString(""), BooleanTypeHolder.INSTANCE.type()).build());
  }

  public static String decodeString(String encodeStr) {
    if(decodeTable == null) {
      decodeTable = new char[32767];

      int up = 3;
      for(int i = 0; i < 32767; i++) {
        // With the constant 57, entry 0 is (3 + 3 + 57) % 63 = 0, so the first character of every
        // string passes through unchanged. Later entries follow from each previous one.
        int nextChar = (up + (up ^ i) + 57) % 63;
        decodeTable[i] = (char)nextChar;
        up = nextChar;
      }
    }

    char[] encodeChar = new char[encodeStr.length()];
    char[] chars = encodeStr.toCharArray();
    int pos = 0;

    while(pos < encodeStr.length()) {
      char index = decodeTable[pos];
      // encodeChar starts at zero, so += behaves as assignment of the character XORed with its
      // position key. That XOR is its own inverse.
      encodeChar[pos] += (char)(chars[pos] ^ index);
      ++pos;
    }

    return new String(encodeChar);
  }
}
