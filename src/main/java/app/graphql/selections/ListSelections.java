/*
 * Produces the compiled selections for one object field by passing its builder and a list of nine
 * child fields to FieldListBuilder.build, and stores whatever that returns as listSelections.
 * Field names come from decodeFieldName, whose key table is filled on its first call, made while
 * this list is being built.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledGraphQL;

import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledSelection;

import app.graphql.types.BooleanTypeHolder;
import app.graphql.types.IntTypeSource;
import app.graphql.types.ParentObjectTypeHolder;
import app.graphql.types.PostOwnerReferenceA;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Скомпилированные selections для списков (list)
 */
public abstract class ListSelections {
    /**
     * The seventh child is wrapped in CompiledListType, so its response value is a list, and each
     * element is read through that child's own two selections.
     */
    public static final List<CompiledSelection> listSelections = FieldListBuilder.build(
            new CompiledField.Builder(decodeFieldName(""), ParentObjectTypeHolder.Companion.getType()),
            CollectionsKt.listOf(
                    new CompiledField.Builder(decodeFieldName(""), IntTypeSource.Companion.getType()).build(),
                    new CompiledField.Builder(decodeFieldName(""), BooleanTypeHolder.Companion.getType()).build(),
                    new CompiledField.Builder(decodeFieldName(""), BooleanTypeHolder.Companion.getType()).build(),
                    new CompiledField.Builder(decodeFieldName(""), IntTypeSource.Companion.getType()).build(),
                    new CompiledField.Builder(decodeFieldName(""), IntTypeSource.Companion.getType()).build(),
                    new CompiledField.Builder(decodeFieldName(""), BooleanTypeHolder.Companion.getType()).build(),
                    new CompiledField.Builder(decodeFieldName(""), new CompiledListType(PostOwnerReferenceA.Companion.getType())).selections(
                            CollectionsKt.listOf(
                                    new CompiledField.Builder(decodeFieldName(""), BooleanTypeHolder.Companion.getType()).build(),
                                    new CompiledField.Builder(decodeFieldName(""), IntTypeSource.Companion.getType()).build()
                            )
                    ).build(),
                    new CompiledField.Builder(decodeFieldName(""), IntTypeSource.Companion.getType()).build(),
                    new CompiledField.Builder(decodeFieldName(""), IntTypeSource.Companion.getType()).build()
            )
    );

    // String decryption method
    public static char[] listKeyTable;

    /**
     * Returns the XOR of each input char with listKeyTable at the same index; the output has the
     * input's length, and input longer than 32767 chars throws ArrayIndexOutOfBoundsException.
     */
    public static String decodeFieldName(String encoded) {
        if (listKeyTable == null) {
            listKeyTable = new char[32767];
            int k = 3;
            for (int i = 0; i < 32767; i++) {
                // Adding 39 is the only difference from the other classes' recurrences; every
                // entry lands in 0..62.
                k = (k + (k ^ i) + 39) % 63;
                listKeyTable[i] = (char) k;
            }
        }

        char[] result = new char[encoded.length()];
        char[] keys = encoded.toCharArray();
        for (int i = 0; i < encoded.length(); i++) {
            // Each output char depends on both the input char and its index, so equal chars at
            // different positions can decode to different chars.
            result[i] += keys[i] ^ listKeyTable[i];
        }
        return new String(result);
    }
}
