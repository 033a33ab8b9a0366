/*
 * Builds queryFields during class initialization as three compiled root fields. The first is an
 * interface field whose node selections hold two single-type fragments: one nests detail and item
 * fields, the other reuses PhotoSelections. The second is a union field whose fragment lists
 * sixteen type conditions over TitleFragmentSelections. The third is a result field assembled by
 * ArgumentSelections.withArgument. Each name comes from decodeString, which XORs characters with a
 * lazily built table keyed by constant 42. Its guards compare decodeSeed against 0xf62, which
 * equals the start value 3938, so the guarded blocks are skipped while the seed is unchanged.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

import app.graphql.types.IntTypeHolder;
import app.graphql.types.NodeInterface;
import app.graphql.types.IdTypeHolder;
import app.graphql.types.ItemObject;
import app.graphql.types.BooleanTypeHolder;
import app.graphql.types.IntTypeSource;
import app.graphql.types.ResultObject;
import app.graphql.types.ObjectTypeHolder;
import app.graphql.types.SortOrder;
import app.graphql.types.UnionSchemaType02;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class HomeQuery {
  /**
   * Declared above the static block so it already holds 3938 when the block first calls
   * decodeString. If it were moved below the block, it would read 0 during initialization and the
   * guards in decodeString would be taken.
   */
  public static int decodeSeed = 3938;
  /**
   * Built on the first decodeString call and reused by every later one. A null value is the only
   * trigger for rebuilding it.
   */
  public static char[] decodeTable;
  public static final List queryFields;

  static {
    // The item fields are built first because the list-typed detail field nests them. The detail
    // list in turn becomes the selections of the first fragment in nodeSelections.
    CompiledField[] itemFieldArray = new CompiledField[] {
        new CompiledField.Builder(decodeString(""), BooleanTypeHolder.INSTANCE.type()).build(),
        new CompiledField.Builder(decodeString(""), IntTypeSource.INSTANCE.type()).build(),
        new CompiledField.Builder(decodeString(""), IntTypeHolder.INSTANCE.type()).build()};
    List itemFields = CollectionsKt.listOf(itemFieldArray);
    CompiledField[] detailFieldArray = new CompiledField[] {
        new CompiledField.Builder(decodeString(""), new CompiledNotNullType(BooleanTypeHolder.INSTANCE.type())).build(),
        new CompiledField.Builder(decodeString(""), new CompiledNotNullType(SortOrder.Companion.getType())).build(),
        new CompiledField.Builder(decodeString(""), new CompiledNotNullType(IdTypeHolder.INSTANCE.type())).build(),
        new CompiledField.Builder(decodeString(""), IntTypeSource.INSTANCE.type()).build(),
        new CompiledField.Builder(decodeString(""), new CompiledListType(ItemObject.INSTANCE.type())).selections(itemFields).build()};
    List detailFields = CollectionsKt.listOf(detailFieldArray);
    // The same non-null IntTypeSource field leads each selection list here, ahead of the fragments
    // that follow it.
    CompiledSelection[] nodeSelectionArray = new CompiledSelection[] {
        new CompiledField.Builder(decodeString(""), new CompiledNotNullType(IntTypeSource.INSTANCE.type())).build(),
        new CompiledFragment.Builder(decodeString(""), CollectionsKt.listOf(decodeString(""))).selections(detailFields).build(),
        new CompiledFragment.Builder(decodeString(""), CollectionsKt.listOf(decodeString(""))).selections(PhotoSelections.photoSelections).build()};
    List nodeSelections = CollectionsKt.listOf(nodeSelectionArray);
    CompiledSelection[] unionSelectionArray = new CompiledSelection[] {
        new CompiledField.Builder(decodeString(""), new CompiledNotNullType(IntTypeSource.INSTANCE.type())).build(),
        new CompiledFragment.Builder(decodeString(""), CollectionsKt.listOf(new String[] {decodeString(""),
            decodeString(""), decodeString(""),
            decodeString(""), decodeString(""), decodeString(""),
            decodeString(""), decodeString(""),
            decodeString(""), decodeString(""),
            decodeString(""), decodeString(""),
            decodeString(""), decodeString(""),
            decodeString(""), decodeString("")})).selections(TitleFragmentSelections.titleSelections).build()};
    List unionSelections = CollectionsKt.listOf(unionSelectionArray);
    CompiledSelection[] authorSelectionArray = new CompiledSelection[] {
        new CompiledField.Builder(decodeString(""), new CompiledNotNullType(IntTypeSource.INSTANCE.type())).build(),
        new CompiledFragment.Builder(decodeString(""), CollectionsKt.listOf(decodeString(""))).selections(AuthorFragmentSelections.authorSelections).build()};
    List authorSelections = CollectionsKt.listOf(authorSelectionArray);
    CompiledField.Builder builder = new CompiledField.Builder(decodeString(""), ObjectTypeHolder.INSTANCE.type()).alias(decodeString(""));
    CompiledVariable variable = new CompiledVariable(decodeString(""));
    // The aliased builder reaches withArgument unbuilt, along with the variable-bound argument and
    // the author selections. The returned list is what the result field selects.
    List resultSelections = ArgumentSelections.withArgument(new CompiledArgument(decodeString(""), variable, false), builder, authorSelections);
    CompiledField[] rootFieldArray = new CompiledField[] {
        new CompiledField.Builder(decodeString(""), NodeInterface.INSTANCE.type()).selections(nodeSelections).build(),
        new CompiledField.Builder(decodeString(""), UnionSchemaType02.Companion.type()).selections(unionSelections).build(),
        new CompiledField.Builder(decodeString(""), ResultObject.INSTANCE.type()).selections(resultSelections).build()};
    queryFields = CollectionsKt.listOf(rootFieldArray);
  }

  public static String decodeString(String encodeStr) {
    if(decodeTable == null) {
      decodeTable = new char[32767];

      // Entry i is (previous + (previous ^ i) + 42) % 63, starting from 3, so entry 0 is (3 + 3 +
      // 42) % 63 = 48. That is one less than the table in FeedFields.
      int up = 3;
      for(int i = 0; i < 32767; i++) {
        int nextChar = (up + (up ^ i) + 42) % 63;
        decodeTable[i] = (char)nextChar;
        up = nextChar;
        // only entered once decodeSeed no longer holds its start value
        if((decodeSeed ^ 0xf62) != 0) {
          while(true) {
            int seed = decodeSeed;
            int step = seed + 39;
            int next;
            if(step != 39) {
              if(step == 110) {
                decodeSeed = seed * 12 + seed >> 73;
                break;
              }

              if(step == 229) {
                next = (seed + seed) * 48 >> 59;
              } else {
                if(step != 405) {
                  continue;
                }

                next = decodeSeed * 97 * 25;
              }
            } else {
              decodeSeed = seed >> 36;
              next = decodeSeed * 97 * 25;
            }

            decodeSeed = next;
          }
        }
      }
    }

    char[] encodeChar = new char[encodeStr.length()];
    char[] chars = encodeStr.toCharArray();
    int pos = 0;

    while(pos < encodeStr.length()) {
      char index = decodeTable[pos];
      // The output array starts zero-filled, so += simply stores the XOR of the input character
      // and the key at the same position. Inputs longer than the 32767-entry table would throw.
      encodeChar[pos] += (char)(chars[pos] ^ index);
      ++pos;
      // only entered once decodeSeed no longer holds its start value
      if((decodeSeed ^ 0xf62) != 0) {
        while(true) {
          int step = decodeSeed + 65;
          if(step != 21) {
            if(step != 138) {
              continue;
            }

            decodeSeed ^= '\u0e13';
          }

          while(true) {
            int mixed = decodeSeed * 72 ^ 2437;
            decodeSeed = mixed >> 64;
            decodeSeed ^= '\u0e13';
          }
        }
      }
    }

    return new String(encodeChar);
  }
}
