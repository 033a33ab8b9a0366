/*
 * Builds, at class initialization, a single root field that takes three variable-backed arguments.
 * Its children are a non-null field plus a fragment reusing ViewerFragmentSelections.selections.
 * The child list is created first so the root builder can attach it with its selections call.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

import app.graphql.types.IntTypeSource;
import app.graphql.types.PlainObjectTypeSeventh;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ViewerSelections {
   public static char[] xorKey;
   
   public static final List selections;
   
   // XOR-decodes an obfuscated literal; the key table is built on first use.
   public static String decodeString(String encoded) {
      // The table is built on the first call only, so every later input uses the same key entries.
      if (xorKey == null) {
         xorKey =  new char[32767];
         int k = 3;
         for (int i = 0; i < 32767; i++) {
            // The sum is never negative and is reduced mod 63, so every entry lies in 0 to 62.
            k = (k + (k ^ i) + 50) % 63;
            xorKey[i] = (char) k;
         }
      }
      char[] newChars =  new char[encoded.length()];
      char[] chars =  encoded.toCharArray();
      for (int i = 0; i < encoded.length(); i++) {
         newChars[i] = (char)((chars[i] ^ xorKey[i]));
      }
      return new String(newChars);
   }

   static {
      // The fragment lists one possible type, and its body comes from ViewerFragmentSelections,
      // whose class initializes when this line reads it.
      List _selections = CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder(decodeString(""), new CompiledNotNullType(IntTypeSource.INSTANCE.type()))).build(), (new CompiledFragment.Builder(decodeString(""), CollectionsKt.listOf(decodeString("")))).selections(ViewerFragmentSelections.selections).build()});
      // All three argument values are CompiledVariable references, so they come from the
      // operation's variables at execution time, each with false as its third parameter.
      selections = CollectionsKt.listOf((new CompiledField.Builder(decodeString(""), PlainObjectTypeSeventh.Companion.type())).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument(decodeString(""), new CompiledVariable(decodeString("")), false), new CompiledArgument(decodeString(""), new CompiledVariable(decodeString("")), false), new CompiledArgument(decodeString(""), new CompiledVariable(decodeString("")), false)})).selections(_selections).build());
   }
}
