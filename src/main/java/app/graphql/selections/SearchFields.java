/*
 * Builds searchFields as three compiled fields: a non-null ID field, a page field and a non-null
 * union field. The page field's fragment reuses ProfileFields.profileFields, and the union field's
 * two-type fragment reuses SummaryFields.summaryFields. Reading those lists triggers the static
 * initialization of both classes, and each decodes its own names with its own table. decodeString
 * here uses a table keyed by 7. Its guard compares decodeState with 0x1b73, which equals the start
 * value 7027, so the block is skipped while the value is unchanged.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;

import app.graphql.types.IdTypeHolder;
import app.graphql.types.IntTypeSource;
import app.graphql.types.PageObject;
import app.graphql.types.UnionSchemaType04;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class SearchFields {
  public static char[] decodeTable;
  /**
   * Declared above the static block so it holds 7027 when the block calls decodeString. Below the
   * block it would still be 0 at that point, and the guard would be taken.
   */
  public static int decodeState = 7027;
  public static final List searchFields;

  static {
    // Both nested lists are built before fieldArray because they become the selections of its page
    // and union fields.
    CompiledSelection[] pageSelectionArray = new CompiledSelection[] {
        new CompiledField.Builder(decodeString(""), new CompiledNotNullType(IntTypeSource.INSTANCE.type())).build(),
        new CompiledFragment.Builder(decodeString(""), CollectionsKt.listOf(decodeString(""))).selections(ProfileFields.profileFields).build()};
    List pageSelections = CollectionsKt.listOf(pageSelectionArray);
    CompiledSelection[] summarySelectionArray = new CompiledSelection[] {
        new CompiledField.Builder(decodeString(""), new CompiledNotNullType(IntTypeSource.INSTANCE.type())).build(),
        new CompiledFragment.Builder(decodeString(""), CollectionsKt.listOf(new String[] {decodeString(""), decodeString("")})).selections(SummaryFields.summaryFields).build()};
    List summarySelections = CollectionsKt.listOf(summarySelectionArray);
    CompiledField[] fieldArray = new CompiledField[] {
        new CompiledField.Builder(decodeString(""), new CompiledNotNullType(IdTypeHolder.INSTANCE.type())).build(),
        new CompiledField.Builder(decodeString(""), PageObject.INSTANCE.type()).selections(pageSelections).build(),
        new CompiledField.Builder(decodeString(""), new CompiledNotNullType(UnionSchemaType04.Companion.type())).selections(summarySelections).build()};
    searchFields = CollectionsKt.listOf(fieldArray);
  }

  public static String decodeString(String encodeStr) {
    if(decodeTable == null) {
      decodeTable = new char[32767];

      int up = 3;
      for(int i = 0; i < 32767; i++) {
        // Entry i is (previous + (previous ^ i) + 7) % 63. Starting from 3, entry 0 is 13, and
        // entry 1 is (13 + (13 ^ 1) + 7) % 63 = (13 + 12 + 7) % 63 = 32.
        int nextChar = (up + (up ^ i) + 7) % 63;
        decodeTable[i] = (char)nextChar;
        up = nextChar;
      }
    }

    char[] encodeChar = new char[encodeStr.length()];
    char[] chars = encodeStr.toCharArray();
    int pos = 0;

    while(pos < encodeStr.length()) {
      char index = decodeTable[pos];
      // The zero-filled output array makes += an assignment. Each character is XORed with the key
      // at its own position, which is undone by the same XOR.
      encodeChar[pos] += (char)(chars[pos] ^ index);
      ++pos;
      // only entered once decodeState no longer holds its start value
      if((decodeState ^ 0x1b73) != 0) {
        while(true) {
          int state = decodeState;
          int step = state + 65;
          if(step != 50) {
            if(step != 155) {
              if(step != 297) {
                continue;
              }
            } else {
              decodeState = state % 125 % 114;
            }

            while(true) {
              decodeState ^= 0x61e;
            }
          }

          decodeState = state * 59;
          break;
        }
      }
    }

    return new String(encodeChar);
  }
}
