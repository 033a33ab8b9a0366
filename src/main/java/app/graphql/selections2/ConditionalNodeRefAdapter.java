/*
 * Produces, during class initialization, a static Apollo compiled selection tree for one field
 * typed by UnionTypeFourMembers with a single variable argument, held in selections. Beneath that
 * field, four fragments each choose a different child set. One comes from FieldListBuilder.build,
 * and the other three are near-identical pairs of a non-null scalar field and a review-typed
 * field. Each of those review fields ends in a fragment reusing InterfaceSelections.selections,
 * fetched once into fragmentSelections. All names come from decode, which XORs text against a key
 * built on first use with step constant 108.
 */
package app.graphql.selections2;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledVariable;

import app.graphql.selections.FieldListBuilder;
import app.graphql.selections.InterfaceSelections;
import app.graphql.types.CustomScalarTypeHolder;
import app.graphql.types.IntTypeSource;
import app.graphql.types.ReviewTypeFields;
import app.graphql.types.ReviewTypeHolder;
import app.graphql.types.UnionTypeFourMembers;
import app.graphql.types.UnionTypeHolder;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ConditionalNodeRefAdapter {

    public static char[] decodeKey;
    public static final List selections;

    // XORs each character with a lazily generated key stream
    public static String decode(String value) {
        String result;
        char[] decoded;
        char[] chars;
        int i;
        // i2 is the recurrence state. It starts at 3 on every call but only advances while the key
        // is still null, so later calls leave it unused.
        int i2 = 3;
        if (decodeKey == null) {
            decodeKey = new char[32767];
            for (int i3 = 0; i3 < 32767; i3++) {
                // All operands are non-negative, so the modulo keeps each key char within 0..62.
                // The first step gives (3 + (3 ^ 0) + 108) % 63 = 114 % 63 = 51.
                i2 = (i2 + (i2 ^ i3) + 108) % 63;
                decodeKey[i3] = (char) i2;
            }
        }
        decoded = new char[value.length()];
        chars = value.toCharArray();
        // Each output char depends only on its input char and its position, so an encoded prefix
        // decodes to a prefix of the result. Input longer than the 32767-char key throws
        // ArrayIndexOutOfBoundsException.
        for (i = 0; i < value.length(); i++) {
            decoded[i] = (char) (chars[i] ^ decodeKey[i]);
        }
        result = new String(decoded);
        return result;
    }

    static {
        CustomScalarTypeHolder scalarType = IntTypeSource.Companion;

        List compiledFields = CollectionsKt.listOf(
            new CompiledField.Builder(decode(""),
                new CompiledNotNullType(scalarType.getType())).build(),
            new CompiledField.Builder(decode(""), scalarType.getType()).build());

        // The union-typed field goes to FieldListBuilder.build still as a builder, with
        // compiledFields as its children, and the returned list becomes the first fragment's
        // selections.
        List compiledFields2 = FieldListBuilder.build(
            new CompiledField.Builder(decode(""), UnionTypeHolder.Companion.getType()), compiledFields);

        // Read once so the three fragment lists below share one reference to the same selection
        // list.
        List fragmentSelections = InterfaceSelections.selections;

        List compiledFields3 = CollectionsKt.listOf(
            new CompiledField.Builder(decode(""),
                new CompiledNotNullType(scalarType.getType())).build(),
            new CompiledFragment.Builder(decode(""), CollectionsKt.listOf(decode("")))
                .selections(fragmentSelections).build());

        // reviewType serves compiledFields4, compiledFields6 and compiledFields8, which differ
        // only in which of the three parallel fragment lists they select.
        ReviewTypeHolder reviewType = ReviewTypeFields.Companion;

        List compiledFields4 = CollectionsKt.listOf(
            new CompiledField.Builder(decode(""),
                new CompiledNotNullType(scalarType.getType())).build(),
            new CompiledField.Builder(decode(""),
                reviewType.getType()).selections(compiledFields3).build());

        List compiledFields5 = CollectionsKt.listOf(
            new CompiledField.Builder(decode(""),
                new CompiledNotNullType(scalarType.getType())).build(),
            new CompiledFragment.Builder(decode(""), CollectionsKt.listOf(decode("")))
                .selections(fragmentSelections).build());

        List compiledFields6 = CollectionsKt.listOf(
            new CompiledField.Builder(decode(""),
                new CompiledNotNullType(scalarType.getType())).build(),
            new CompiledField.Builder(decode(""),
                reviewType.getType()).selections(compiledFields5).build());

        List compiledFields7 = CollectionsKt.listOf(
            new CompiledField.Builder(decode(""),
                new CompiledNotNullType(scalarType.getType())).build(),
            new CompiledFragment.Builder(decode(""), CollectionsKt.listOf(decode("")))
                .selections(fragmentSelections).build());

        List compiledFields8 = CollectionsKt.listOf(
            new CompiledField.Builder(decode(""),
                new CompiledNotNullType(scalarType.getType())).build(),
            new CompiledField.Builder(decode(""),
                reviewType.getType()).selections(compiledFields7).build());

        // Each of the four fragments has its own single type condition, and reordering them
        // changes the order of selections in the built tree.
        List compiledFields9 = CollectionsKt.listOf(
            new CompiledField.Builder(decode(""),
                new CompiledNotNullType(scalarType.getType())).build(),
            new CompiledFragment.Builder(decode(""), CollectionsKt.listOf(decode("")))
                .selections(compiledFields2).build(),
            new CompiledFragment.Builder(decode(""), CollectionsKt.listOf(decode("")))
                .selections(compiledFields4).build(),
            new CompiledFragment.Builder(decode(""), CollectionsKt.listOf(decode("")))
                .selections(compiledFields6).build(),
            new CompiledFragment.Builder(decode(""), CollectionsKt.listOf(decode("")))
                .selections(compiledFields8).build());

        // The root field's one argument is bound to an operation variable via CompiledVariable, so
        // its value is provided per execution.
        selections = CollectionsKt.listOf(
            new CompiledField.Builder(decode(""), UnionTypeFourMembers.Companion.getType())
                .arguments(CollectionsKt.listOf(new CompiledArgument(decode(""),
                    new CompiledVariable(decode("")), false)))
                .selections(compiledFields9).build());
    }
}
