/*
 * Builds, at class initialization, a static Apollo compiled selection tree rooted at one field
 * typed by SearchUnionHolder, which takes two variable arguments, and stores it in selections.
 * Names pass through decode, an XOR against a lazily built key whose step constant differs from
 * the sibling classes, so encoded strings only work with this class's decode. The tree mixes plain
 * fields with type-conditioned fragments and reuses lists built elsewhere,
 * FragmentSelectionList2.selections and FieldListBuilder.build.
 */
package app.graphql.selections2;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledVariable;

import app.graphql.selections.FieldListBuilder;
import app.graphql.selections.FragmentSelectionList2;
import app.graphql.types.BooleanTypeHolder2;
import app.graphql.types.CustomScalarTypeHolder;
import app.graphql.types.EntityInterfaceHolder;
import app.graphql.types.IntTypeSource;
import app.graphql.types.PageInfoTypeHolder;
import app.graphql.types.SearchUnionHolder;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class AsyncActionBlock {

    public static char[] decodeKey;
    public static final List selections;

    // XORs each character with a lazily generated key stream
    public static String decode(String str) {
        char[] cArr = decodeKey;
        int i = 0;
        if (cArr == null) {
            char[] cArr2 = new char[32767];
            decodeKey = cArr2;
            int i2 = 3;
            for (int i3 = 0; i3 < 32767; i3++) {
                // This is the same recurrence as the other decode routines but adds 91, so this
                // class's key differs from theirs; values still stay within 0..62.
                i2 = (i2 + (i3 ^ i2) + 91) % 63;
                decodeKey[i3] = (char) i2;
            }
        }
        char[] cArr3 = new char[str.length()];
        char[] charArray = str.toCharArray();
        while (i < str.length()) {
            char c = charArray[i];
            char[] cArr4 = decodeKey;
            cArr3[i] = (char) (c ^ cArr4[i]);
            i++;
        }
        return new String(cArr3);
    }

    static {
        CustomScalarTypeHolder scalarType = IntTypeSource.Companion;

        // compiledFields is a one-element list of a decoded string, not of fields, and serves as
        // the type-condition list for the fragment below.
        List compiledFields = CollectionsKt.listOf(decode(""));
        List compiledFields2 = CollectionsKt.listOf(
            new CompiledField.Builder(decode(""),
                new CompiledNotNullType(scalarType.getType())).build(),
            new CompiledFragment.Builder(decode(""), compiledFields)
                .selections(FragmentSelectionList2.selections).build());
        // FieldListBuilder.build receives the page-info field still as a builder together with
        // compiledFields2, and the list it returns becomes the child set of the first fragment in
        // compiledFields7.
        List compiledFields3 = FieldListBuilder.build(
            new CompiledField.Builder(decode(""),
                new CompiledNotNullType(PageInfoTypeHolder.Companion.getType())),
            compiledFields2);

        List compiledFields5 = CollectionsKt.listOf(
            new CompiledField.Builder(decode(""), scalarType.getType()).build());
        // This non-null field carries one literal argument, Boolean.TRUE, instead of a variable,
        // so its value is fixed in the selection itself.
        List compiledFields6 = CollectionsKt.listOf(
            new CompiledField.Builder(decode(""),
                new CompiledNotNullType(BooleanTypeHolder2.Companion.getType())).arguments(
                CollectionsKt.listOf(new CompiledArgument(decode(""),
                    Boolean.TRUE, false))).build(),
            new CompiledField.Builder(decode(""),
                EntityInterfaceHolder.Companion.getType()).selections(compiledFields5).build(),
            new CompiledField.Builder(decode(""),
                new CompiledNotNullType(scalarType.getType())).build());

        // Two fragments, each with its own single type condition, split the root field's children
        // between compiledFields3 and compiledFields6, next to one non-null scalar field.
        List compiledFields7 = CollectionsKt.listOf(
            new CompiledField.Builder(decode(""),
                new CompiledNotNullType(scalarType.getType())).build(),
            new CompiledFragment.Builder(decode(""), CollectionsKt.listOf(decode("")))
                .selections(compiledFields3).build(),
            new CompiledFragment.Builder(decode(""), CollectionsKt.listOf(decode("")))
                .selections(compiledFields6).build());

        // Both arguments reference operation variables through CompiledVariable, so their values
        // are supplied when the operation runs, not at class initialization.
        List compiledFields8 = CollectionsKt.listOf(
            new CompiledField.Builder(decode(""), SearchUnionHolder.Companion.getType()).arguments(
                CollectionsKt.listOf(new CompiledArgument(decode(""),
                        new CompiledVariable(decode("")), false),
                    new CompiledArgument(decode(""),
                        new CompiledVariable(decode("")), false)))
                .selections(compiledFields7).build());

        selections = compiledFields8;
    }
}
