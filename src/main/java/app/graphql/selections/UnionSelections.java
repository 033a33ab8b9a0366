/*
 * Compiles the selections for a field typed by SearchResultUnionHolder: FieldListBuilder.build
 * receives that field's builder and two children, a non-null field typed by IntTypeSource and a
 * CompiledFragment with a long list of possible type names. The fragment takes its sub-selections
 * from InlineSelections.inlineSelections, so that value is read while this class initialises.
 * Every name here is produced by decodeTypeName.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;

import app.graphql.types.IntTypeSource;
import app.graphql.types.SearchResultUnionHolder;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Скомпилированные selections для объединений (union)
 */
public abstract class UnionSelections {
    /**
     * Apollo applies a fragment's selections only to objects whose type name is among its possible
     * types, so this name list decides which union members receive the InlineSelections fields;
     * supporting another member type means adding its name here. InlineSelections.inlineSelections
     * is read at the moment this list is built, so it must already hold its value then.
     */
    public static final List<CompiledSelection> unionSelections = FieldListBuilder.build(
            new CompiledField.Builder(decodeTypeName(""), SearchResultUnionHolder.Companion.getType()),
            CollectionsKt.listOf(
                    new CompiledField.Builder(decodeTypeName(""), new CompiledNotNullType(IntTypeSource.Companion.getType())).build(),
                    new CompiledFragment.Builder(decodeTypeName(""), CollectionsKt.listOf(
                            decodeTypeName(""), decodeTypeName(""),
                            decodeTypeName(""), decodeTypeName(""),
                            decodeTypeName(""), decodeTypeName(""),
                            decodeTypeName(""), decodeTypeName(""),
                            decodeTypeName(""), decodeTypeName(""),
                            decodeTypeName(""), decodeTypeName(""),
                            decodeTypeName(""), decodeTypeName(""),
                            decodeTypeName(""), decodeTypeName(""),
                            decodeTypeName(""), decodeTypeName(""),
                            decodeTypeName(""), decodeTypeName(""),
                            decodeTypeName(""), decodeTypeName(""),
                            decodeTypeName(""), decodeTypeName(""),
                            decodeTypeName(""), decodeTypeName(""),
                            decodeTypeName(""), decodeTypeName(""),
                            decodeTypeName(""), decodeTypeName(""),
                            decodeTypeName(""), decodeTypeName(""),
                            decodeTypeName(""), decodeTypeName(""),
                            decodeTypeName(""), decodeTypeName(""),
                            decodeTypeName(""), decodeTypeName(""),
                            decodeTypeName(""), decodeTypeName(""),
                            decodeTypeName(""), decodeTypeName(""),
                            decodeTypeName(""), decodeTypeName(""),
                            decodeTypeName(""), decodeTypeName(""),
                            decodeTypeName(""), decodeTypeName(""),
                            decodeTypeName(""), decodeTypeName(""),
                            decodeTypeName(""), decodeTypeName(""),
                            decodeTypeName(""), decodeTypeName(""),
                            decodeTypeName(""), decodeTypeName(""),
                            decodeTypeName(""), decodeTypeName(""),
                            decodeTypeName(""), decodeTypeName(""),
                            decodeTypeName("")
                    )).selections(InlineSelections.inlineSelections).build()
            )
    );

    // String decryption method
    public static char[] unionKeyTable;

    /**
     * Decodes by XOR against unionKeyTable index by index; the result is as long as the input,
     * which must be non-null and at most 32767 chars.
     */
    public static String decodeTypeName(String encoded) {
        // The first call, made while unionSelections is being initialised, fills the table; every
        // later call reuses it.
        if (unionKeyTable == null) {
            unionKeyTable = new char[32767];
            int k = 3;
            for (int i = 0; i < 32767; i++) {
                // Recurrence with 13 added; % 63 keeps each entry between 0 and 62.
                k = (k + (k ^ i) + 13) % 63;
                unionKeyTable[i] = (char) k;
            }
        }

        char[] result = new char[encoded.length()];
        char[] keys = encoded.toCharArray();
        for (int i = 0; i < encoded.length(); i++) {
            // Because XOR is its own inverse, passing the output back through this loop restores
            // the input.
            result[i] += keys[i] ^ unionKeyTable[i];
        }
        return new String(result);
    }
}
