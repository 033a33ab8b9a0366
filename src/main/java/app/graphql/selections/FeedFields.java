/*
 * Builds feedFields once, during class initialization, as a list of two compiled root fields. The
 * first field has the NodeInterface type. Its node selections are a non-null field plus a fragment
 * that has ten type conditions and reuses ImageFragmentSelections.imageSelections. The second
 * field's selections are assembled through ArgumentSelections.withArgument. Every name comes from
 * decodeString, which XORs each character with a position-keyed table built on the first call.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

import app.graphql.types.NodeInterface;
import app.graphql.types.IntTypeSource;
import app.graphql.types.ResultObject;
import app.graphql.types.ObjectTypeHolder;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class FeedFields {
  /**
   * Key table of 32767 entries, each in 0..62. It stays null until the first decodeString call,
   * and that first call happens inside the static block below.
   */
  public static char[] decodeTable;
  public static final List feedFields;

  static {
    CompiledSelection[] nodeSelectionArray = new CompiledSelection[] {
        new CompiledField.Builder(decodeString(""), new CompiledNotNullType(IntTypeSource.INSTANCE.type())).build(),
        new CompiledFragment.Builder(decodeString(""), CollectionsKt.listOf(new String[] {decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString("")})).selections(ImageFragmentSelections.imageSelections).build()};
    List nodeSelections = CollectionsKt.listOf(nodeSelectionArray);
    CompiledSelection[] authorSelectionArray = new CompiledSelection[] {
        new CompiledField.Builder(decodeString(""), new CompiledNotNullType(IntTypeSource.INSTANCE.type())).build(),
        new CompiledFragment.Builder(decodeString(""), CollectionsKt.listOf(decodeString(""))).selections(AuthorFragmentSelections.authorSelections).build()};
    List authorSelections = CollectionsKt.listOf(authorSelectionArray);
    CompiledField.Builder builder = new CompiledField.Builder(decodeString(""), ObjectTypeHolder.INSTANCE.type()).alias(decodeString(""));
    CompiledVariable variable = new CompiledVariable(decodeString(""));
    // The aliased builder is handed to withArgument without a build() call here, together with the
    // variable-bound argument and the author selections, and the list it returns becomes the
    // result field's selections.
    List resultSelections = ArgumentSelections.withArgument(new CompiledArgument(decodeString(""), variable, false), builder, authorSelections);
    CompiledField[] fieldArray = new CompiledField[] {
        new CompiledField.Builder(decodeString(""), NodeInterface.INSTANCE.type()).selections(nodeSelections).build(),
        new CompiledField.Builder(decodeString(""), ResultObject.INSTANCE.type()).selections(resultSelections).build()};
    feedFields = CollectionsKt.listOf(fieldArray);
  }

  public static String decodeString(String encodeStr) {
    if(decodeTable == null) {
      decodeTable = new char[32767];

      // Entry i is (previous + (previous ^ i) + 43) % 63, with previous starting at 3. For
      // example, entry 0 is (3 + 3 + 43) % 63 = 49. The constant 43 belongs to this class, so
      // strings keyed for another class's table do not decode here.
      int up = 3;
      for(int i = 0; i < 32767; i++) {
        int nextChar = (up + (up ^ i) + 43) % 63;
        decodeTable[i] = (char)nextChar;
        up = nextChar;
      }
    }

    char[] encodeChar = new char[encodeStr.length()];
    char[] chars = encodeStr.toCharArray();
    int pos = 0;

    while(pos < encodeStr.length()) {
      char index = decodeTable[pos];
      // encodeChar starts zero-filled, so += acts as plain assignment. XOR with the same key
      // restores the input. An input longer than 32767 characters would index past the table and
      // throw ArrayIndexOutOfBoundsException.
      encodeChar[pos] += (char)(chars[pos] ^ index);
      ++pos;
    }

    return new String(encodeChar);
  }
}
