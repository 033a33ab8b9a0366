/*
 * Builds a fixed tree of Apollo compiled selections once, during class initialization, and exposes
 * it through the selections list. Leaf lists are assembled first and then attached as children
 * through each builder's selections call, so every nested list must exist before the root list at
 * the end is created. decodeString supplies every field name, argument name and fragment type
 * string. Two branches reuse lists owned by ArticleFragmentSelections and
 * AchievementAgentStateSelections, so reading them here starts those classes' initialization
 * first.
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

import app.graphql.types.BooleanTypeHolder;
import app.graphql.types.IdTypeHolder;
import app.graphql.types.ImageTypeHolder;
import app.graphql.types.IntTypeHolder;
import app.graphql.types.IntTypeSource;
import app.graphql.types.ListItemTypeHolder;
import app.graphql.types.MediaUnionHolder;
import app.graphql.types.PlainObjectTypeSeventh;
import app.graphql.types.SearchResultUnionHolder;
import app.graphql.types.UserObjectTypeHolder;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ArticleSelections {
   /**
    * Shared by every decodeString call in this class; it stays null until the first call, then
    * holds 32767 entries for the rest of the run.
    */
   public static char[] xorKey;
   
   /**
    * Root list of six fields, assigned only in the static block below.
    */
   public static final List selections;
   
   // XOR-decodes an obfuscated literal; the key table is built on first use.
   public static String decodeString(String encoded) {
      // The table is filled once, so a given index maps to the same key character on every later
      // call.
      if (xorKey == null) {
         xorKey =  new char[32767];
         int k = 3;
         for (int i = 0; i < 32767; i++) {
            // The sum is never negative and is reduced mod 63, so every entry lies in 0 to 62 and
            // the XOR below can change only the low six bits of a character.
            k = (k + (k ^ i) + 78) % 63;
            xorKey[i] = (char) k;
         }
      }
      char[] newChars =  new char[encoded.length()];
      char[] chars =  encoded.toCharArray();
      // Character i is paired with table entry i, so an input longer than 32767 characters would
      // index past the table and throw ArrayIndexOutOfBoundsException.
      for (int i = 0; i < encoded.length(); i++) {
         newChars[i] = (char)((chars[i] ^ xorKey[i]));
      }
      return new String(newChars);
   }

   static {
      // Two nullable leaf fields, later nested as the children of the UserObjectTypeHolder field
      // in the root list.
      List _selections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder(decodeString(""), BooleanTypeHolder.INSTANCE.type())).build(), (new CompiledField.Builder(decodeString(""), IntTypeSource.INSTANCE.type())).build()});
      // A non-null field followed by a fragment whose body is
      // ArticleFragmentSelections.selections; this becomes the child list of the MediaUnionHolder
      // field, and the fragment applies only when the runtime type is in its possible-type list.
      List unionFragmentSelections = CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder(decodeString(""), new CompiledNotNullType(IntTypeSource.INSTANCE.type()))).build(), (new CompiledFragment.Builder(decodeString(""), CollectionsKt.listOf(decodeString("")))).selections(ArticleFragmentSelections.selections).build()});
      List nestedUnionFragmentSelections = CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder(decodeString(""), new CompiledNotNullType(IntTypeSource.INSTANCE.type()))).build(), (new CompiledFragment.Builder(decodeString(""), CollectionsKt.listOf(decodeString("")))).selections(AchievementAgentStateSelections.selections).build()});
      // Each list item selects a nullable field plus a SearchResultUnionHolder field, which takes
      // the fragment list built just above as its children.
      List listItemFields = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder(decodeString(""), IntTypeSource.INSTANCE.type())).build(), (new CompiledField.Builder(decodeString(""), SearchResultUnionHolder.INSTANCE.type())).selections(nestedUnionFragmentSelections).build()});
      List imageFields = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder(decodeString(""), new CompiledNotNullType(IntTypeHolder.INSTANCE.type()))).build(), (new CompiledField.Builder(decodeString(""), IntTypeSource.INSTANCE.type())).build()});
      // Children of the last root field. The middle field wraps a non-null element type in
      // CompiledListType, so the list itself may be null but its elements may not.
      CompiledField[] objectFields = new CompiledField[]{(new CompiledField.Builder(decodeString(""), new CompiledNotNullType(BooleanTypeHolder.INSTANCE.type()))).build(), (new CompiledField.Builder(decodeString(""), new CompiledListType(new CompiledNotNullType(ListItemTypeHolder.INSTANCE.type())))).selections(listItemFields).build(), (new CompiledField.Builder(decodeString(""), new CompiledNotNullType(ImageTypeHolder.INSTANCE.type()))).selections(imageFields).build()};
      // The last root field takes two arguments whose values are operation variables, each with
      // false as its third parameter, and wraps objectFields into a list for its children.
      selections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder(decodeString(""), new CompiledNotNullType(IntTypeSource.INSTANCE.type()))).build(), (new CompiledField.Builder(decodeString(""), new CompiledNotNullType(IdTypeHolder.INSTANCE.type()))).build(), (new CompiledField.Builder(decodeString(""), IntTypeSource.INSTANCE.type())).build(), (new CompiledField.Builder(decodeString(""), UserObjectTypeHolder.INSTANCE.type())).selections(_selections).build(), (new CompiledField.Builder(decodeString(""), MediaUnionHolder.INSTANCE.type())).selections(unionFragmentSelections).build(), (new CompiledField.Builder(decodeString(""), PlainObjectTypeSeventh.Companion.type())).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument(decodeString(""), new CompiledVariable(decodeString("")), false), new CompiledArgument(decodeString(""), new CompiledVariable(decodeString("")), false)})).selections(CollectionsKt.listOf(objectFields)).build()});
   }
}
