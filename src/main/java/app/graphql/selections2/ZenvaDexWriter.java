/*
 * Builds, at class initialization, a static Apollo compiled selection list and exposes it as
 * selections. Its root is a non-null field typed by UnionTypeThreeMembers, with one variable
 * argument and three fragments beneath it. ArgumentSelections.build receives the argument, the
 * root field still as a builder, and the child list, and returns the result. Names pass through
 * decode, whose XOR key uses step constant 118.
 */
package app.graphql.selections2;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledVariable;

import app.graphql.selections.ArgumentSelections;
import app.graphql.types.BooleanTypeHolder;
import app.graphql.types.CustomScalarTypeHolder;
import app.graphql.types.IntTypeSource;
import app.graphql.types.UnionTypeThreeMembers;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ZenvaDexWriter {

    /**
     * The field has no initializer, so it is still null when the static block, placed before
     * decode in the text, first calls decode, and the lazy build then fills it.
     */
    public static char[] decodeKey;
    public static final List selections;

    static {
        CustomScalarTypeHolder scalarType = IntTypeSource.Companion;

        List compiledFields = CollectionsKt.listOf(
            new CompiledField.Builder(decode(""),
                new CompiledNotNullType(scalarType.getType())).build(),
            new CompiledField.Builder(decode(""),
                new CompiledNotNullType(BooleanTypeHolder.Companion.getType())).build());

        List compiledFields2 = CollectionsKt.listOf(
            new CompiledField.Builder(decode(""),
                new CompiledNotNullType(scalarType.getType())).build());

        List compiledFields3 = CollectionsKt.listOf(
            new CompiledField.Builder(decode(""),
                new CompiledNotNullType(scalarType.getType())).build());

        // Three fragments, one per type condition, each select a separate child list.
        // compiledFields2 and compiledFields3 have the same shape but come from separate decode
        // calls.
        List compiledFields4 = CollectionsKt.listOf(
            new CompiledField.Builder(decode(""),
                new CompiledNotNullType(scalarType.getType())).build(),
            new CompiledFragment.Builder(decode(""), CollectionsKt.listOf(decode("")))
                .selections(compiledFields).build(),
            new CompiledFragment.Builder(decode(""), CollectionsKt.listOf(decode("")))
                .selections(compiledFields2).build(),
            new CompiledFragment.Builder(decode(""), CollectionsKt.listOf(decode("")))
                .selections(compiledFields3).build());

        // The root stays an unbuilt builder because ArgumentSelections.build takes the builder,
        // not a finished field.
        CompiledField.Builder builder = new CompiledField.Builder(decode(""),
            new CompiledNotNullType(UnionTypeThreeMembers.Companion.getType()));
        selections = ArgumentSelections.build(new CompiledArgument(decode(""),
            new CompiledVariable(decode("")), false), builder, compiledFields4);
    }

    // XORs each character with a lazily generated key stream
    public static String decode(String value) {
        char[] decoded;
        char[] chars;
        int i = 0;
        int i2 = 3;
        if (decodeKey == null) {
            decodeKey = new char[32767];
            for (int i3 = 0; i3 < 32767; i3++) {
                // This is the same recurrence as the sibling routines, with 118 as the constant.
                // The first step gives (3 + (3 ^ 0) + 118) % 63 = 124 % 63 = 61.
                i2 = (i2 + (i2 ^ i3) + 118) % 63;
                decodeKey[i3] = (char) i2;
            }
        }
        decoded = new char[value.length()];
        chars = value.toCharArray();
        while (i < value.length()) {
            // Values below 64 alter only a char's low six bits, and XOR undoes itself, so applying
            // decode twice returns the original text.
            decoded[i] = (char) (chars[i] ^ decodeKey[i]);
            i++;
        }
        return new String(decoded);
    }
}
