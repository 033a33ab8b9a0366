/*
 * Builds summaryFields: a non-null Int-source field followed by two single-type fragments. One
 * fragment selects two custom-scalar fields, the first of them non-null; the other selects one
 * non-null count field. SearchFields uses this list as the selections of its union fragment.
 * decodeString XORs with a table keyed by 71 and guards extra work on decodeState falling to 4977
 * or below, which does not happen while the field keeps its start value of 4978.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;

import app.graphql.types.CustomScalarSource;
import app.graphql.types.IntTypeHolder;
import app.graphql.types.IntTypeSource;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class SummaryFields {
  public static char[] decodeTable;
  /**
   * Declared above the static block so it holds 4978 when decodeString first runs. If it were
   * declared below, it would read 0, and 0 <= 4977 would take the guarded branch.
   */
  public static int decodeState = 4978;
  public static final List summaryFields;

  static {
    // The scalar and count lists are built first because each becomes the selections of one of the
    // fragments in selectionArray.
    CompiledField[] scalarFieldArray = new CompiledField[] {new CompiledField.Builder(decodeString(""), new CompiledNotNullType(CustomScalarSource.INSTANCE.type())).build(), new CompiledField.Builder(decodeString(""), CustomScalarSource.INSTANCE.type()).build()};
    List scalarFields = CollectionsKt.listOf(scalarFieldArray);
    CompiledField[] countFieldArray = new CompiledField[] {new CompiledField.Builder(decodeString(""), new CompiledNotNullType(IntTypeHolder.INSTANCE.type())).build()};
    List countFields = CollectionsKt.listOf(countFieldArray);
    CompiledSelection[] selectionArray = new CompiledSelection[] {new CompiledField.Builder(decodeString(""), new CompiledNotNullType(IntTypeSource.INSTANCE.type())).build(), new CompiledFragment.Builder(decodeString(""), CollectionsKt.listOf(decodeString(""))).selections(scalarFields).build(), new CompiledFragment.Builder(decodeString(""), CollectionsKt.listOf(decodeString(""))).selections(countFields).build()};
    summaryFields = CollectionsKt.listOf(selectionArray);
  }

  public static String decodeString(String encodeStr) {
    if(decodeTable == null) {
      decodeTable = new char[32767];

      int up = 3;
      for(int i = 0; i < 32767; i++) {
        // Since 71 exceeds 63, it behaves like 8 under % 63, and entry 0 is (3 + 3 + 71) % 63 =
        // 14.
        int nextChar = (up + (up ^ i) + 71) % 63;
        decodeTable[i] = (char)nextChar;
        up = nextChar;
        // only entered once decodeState drops below its start value
        if(decodeState <= 4977) {
          while(true) {
            int state = decodeState;
            int step = state + 39;
            int next;
            if(step != 78) {
              if(step != 193) {
                if(step != 299) {
                  continue;
                }

                while(true) {
                  decodeState = decodeState % 67 % 23 + state;
                }
              }

              next = state % 7 % 15;
            } else {
              next = state ^ 0x13c4;
            }

            decodeState = next;
          }
        }
      }
    }

    char[] encodeChar = new char[encodeStr.length()];
    char[] chars = encodeStr.toCharArray();
    int pos = 0;

    while(pos < encodeStr.length()) {
      char index = decodeTable[pos];
      // encodeChar begins zero-filled, so += yields the input character XORed with the key at its
      // position. Inputs longer than 32767 characters would throw.
      encodeChar[pos] += (char)(chars[pos] ^ index);
      ++pos;
    }

    return new String(encodeChar);
  }
}
