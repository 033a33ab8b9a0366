/*
 * Builds the selection tree for five root fields once, when the class initializes. Each
 * interface-typed branch ends in a non-null field plus a fragment listing eight possible types,
 * and every such fragment reuses SharedFieldSelections.selections as its body, so four lists
 * repeat the same shape. Two ContentInterfaceHolder fields nest an EntityInterfaceHolder field one
 * level deeper. One builds that child list directly, and the other obtains it from
 * FieldListBuilder.buildList. decodeString supplies all names and type strings.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;

import app.graphql.types.ContentInterfaceHolder;
import app.graphql.types.EntityInterfaceHolder;
import app.graphql.types.IntTypeSource;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class InterfaceSelections {
   /**
    * Shared by all decodeString calls here; null until the first call, then a 32767-entry table
    * reused for the rest of the run.
    */
   public static char[] xorKey;
   
   /**
    * Root list of five fields, assigned only by the static block.
    */
   public static final List selections;
   
   // XOR-decodes an obfuscated literal; the key table is built on first use.
   public static String decodeString(String encoded) {
      // The table is built once, so the same index yields the same key character for every later
      // input.
      if (xorKey == null) {
         xorKey =  new char[32767];
         int k = 3;
         for (int i = 0; i < 32767; i++) {
            // The sum stays non-negative and is reduced mod 63, so entries fall in 0 to 62 and
            // only the low six bits of each character can change.
            k = (k + (k ^ i) + 88) % 63;
            xorKey[i] = (char) k;
         }
      }
      char[] newChars =  new char[encoded.length()];
      char[] chars =  encoded.toCharArray();
      for (int i = 0; i < encoded.length(); i++) {
         // Inputs longer than 32767 characters would index past the table and throw
         // ArrayIndexOutOfBoundsException.
         newChars[i] = (char)((chars[i] ^ xorKey[i]));
      }
      return new String(newChars);
   }

   static {
      // The fragment applies only when the runtime type is among its eight possible-type strings,
      // and its body is the same shared list used by the other three fragments.
      List firstFragmentSelections = CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder(decodeString(""), new CompiledNotNullType(IntTypeSource.INSTANCE.type()))).build(), (new CompiledFragment.Builder(decodeString(""), CollectionsKt.listOf(new String[]{decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString("")}))).selections(SharedFieldSelections.selections).build()});
      List secondFragmentSelections = CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder(decodeString(""), new CompiledNotNullType(IntTypeSource.INSTANCE.type()))).build(), (new CompiledFragment.Builder(decodeString(""), CollectionsKt.listOf(new String[]{decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString("")}))).selections(SharedFieldSelections.selections).build()});
      List thirdFragmentSelections = CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder(decodeString(""), new CompiledNotNullType(IntTypeSource.INSTANCE.type()))).build(), (new CompiledFragment.Builder(decodeString(""), CollectionsKt.listOf(new String[]{decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString("")}))).selections(SharedFieldSelections.selections).build()});
      // Single-field list wrapping the third fragment list; it becomes the child list of the
      // fourth root field.
      List entityFieldList = CollectionsKt.listOf((new CompiledField.Builder(decodeString(""), EntityInterfaceHolder.INSTANCE.type())).selections(thirdFragmentSelections).build());
      List fourthFragmentSelections = CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder(decodeString(""), new CompiledNotNullType(IntTypeSource.INSTANCE.type()))).build(), (new CompiledFragment.Builder(decodeString(""), CollectionsKt.listOf(new String[]{decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString("")}))).selections(SharedFieldSelections.selections).build()});
      // Uses the same builder and child-list pattern as above, but FieldListBuilder.buildList
      // finishes the field. Its returned list feeds the last root field.
      List builtFieldList = FieldListBuilder.buildList(new CompiledField.Builder(decodeString(""), EntityInterfaceHolder.INSTANCE.type()), fourthFragmentSelections);
      // Both EntityInterfaceHolder root fields have the same shape but take separate child lists.
      // The order here sets the order of the five root selections.
      selections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder(decodeString(""), EntityInterfaceHolder.INSTANCE.type())).selections(firstFragmentSelections).build(), (new CompiledField.Builder(decodeString(""), EntityInterfaceHolder.INSTANCE.type())).selections(secondFragmentSelections).build(), (new CompiledField.Builder(decodeString(""), IntTypeSource.INSTANCE.type())).build(), (new CompiledField.Builder(decodeString(""), ContentInterfaceHolder.INSTANCE.type())).selections(entityFieldList).build(), (new CompiledField.Builder(decodeString(""), ContentInterfaceHolder.INSTANCE.type())).selections(builtFieldList).build()});
   }
}
