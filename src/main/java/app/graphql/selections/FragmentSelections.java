/*
 * Builds a static list of Apollo compiled selections: five leaf fields, one aliased, then an
 * interface-typed field whose children include a CompiledFragment with a type condition and a list
 * of possible type names. All names come from decodeLiteral, which fills its key table on the
 * first call during this list's initialisation. That construction reads keyState, so keyState's
 * initialiser has to run first, which its earlier declaration ensures.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;

import app.graphql.types.CustomScalarSource;
import app.graphql.types.IdTypeHolder;
import app.graphql.types.IntTypeSource;
import app.graphql.types.InterfaceTypeSource;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Скомпилированные selections для фрагментов
 */
public abstract class FragmentSelections {
    /**
     * Must stay above 4533: at 4533 or below, table construction enters loops it never leaves, so
     * decodeLiteral would never return.
     */
    public static int keyState = 4534;
    public static char[] fragmentKeyTable;

    /**
     * The fragment's two children are nullable fields typed by IdTypeHolder, selected only for
     * objects whose type matches the fragment.
     */
    public static final List<CompiledSelection> fragmentSelections = CollectionsKt.listOf(
            new CompiledField.Builder(decodeLiteral(""), CustomScalarSource.Companion.getType()).alias(decodeLiteral("")).build(),
            new CompiledField.Builder(decodeLiteral(""), new CompiledNotNullType(IdTypeHolder.Companion.getType())).build(),
            new CompiledField.Builder(decodeLiteral(""), IntTypeSource.Companion.getType()).build(),
            new CompiledField.Builder(decodeLiteral(""), IdTypeHolder.Companion.getType()).build(),
            new CompiledField.Builder(decodeLiteral(""), IntTypeSource.Companion.getType()).build(),
            new CompiledField.Builder(decodeLiteral(""), InterfaceTypeSource.Companion.getType()).selections(CollectionsKt.listOf(
                    new CompiledField.Builder(decodeLiteral(""), new CompiledNotNullType(IntTypeSource.Companion.getType())).build(),
                    new CompiledField.Builder(decodeLiteral(""), new CompiledNotNullType(IdTypeHolder.Companion.getType())).build(),
                    new CompiledFragment.Builder(decodeLiteral(""), CollectionsKt.listOf(decodeLiteral(""))).selections(CollectionsKt.listOf(
                            new CompiledField.Builder(decodeLiteral(""), IdTypeHolder.Companion.getType()).build(),
                            new CompiledField.Builder(decodeLiteral(""), IdTypeHolder.Companion.getType()).build()
                    )).build()
            )).build()
    );

    // String decryption method
    public static String decodeLiteral(String encoded) {
        if (fragmentKeyTable == null) {
            fragmentKeyTable = new char[32767];
            int k = 3;
            for (int i = 0; i < 32767; i++) {
                // Same recurrence as the other classes but with 113 added, so entries still fall
                // in 0..62 and form a different sequence.
                k = (k + (k ^ i) + 113) % 63;
                fragmentKeyTable[i] = (char) k;
                // Guard branch, not taken while keyState keeps its initial value
                if (keyState <= 4533) {
                    while (keyState + 39 != 64) {
                    }
                    while (true) {
                        keyState = (keyState % 29 ^ 0xbb4) * 42;
                    }
                }
            }
        }

        char[] result = new char[encoded.length()];
        char[] keys = encoded.toCharArray();
        for (int i = 0; i < encoded.length(); i++) {
            // Decodes position by position with the same XOR scheme, so input longer than the
            // 32767-entry table throws ArrayIndexOutOfBoundsException.
            result[i] += keys[i] ^ fragmentKeyTable[i];
        }
        return new String(result);
    }
}
