/*
 * Holds a fixed list of four Apollo compiled field selections, built once at class initialisation,
 * and the routine that produces every field, alias, argument and variable name they use. Each name
 * goes through decodeIdentifier, so building the first selection fills the shared key table that
 * every later call reuses. Two fields bind their one argument to a CompiledVariable, which Apollo
 * resolves by name from the operation's variables, while another binds its argument to a one-entry
 * map literal.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

import app.graphql.types.AliasedObjectTypeHolder;
import app.graphql.types.BooleanTypeHolder;
import app.graphql.types.InterfaceTypeHolder;
import app.graphql.types.IntTypeSource;
import app.graphql.types.ObjectTypeHolder;

import java.util.List;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/**
 * Скомпилированные selections для аргументов
 */
public abstract class ArgumentSelections2 {
    /**
     * The second entry's sub-selections come from FieldListBuilder.build, given an interface-typed
     * builder and two non-null children. The last two entries have the same shape: an aliased
     * object field with one variable-bound argument and two children typed by IntTypeSource and
     * not wrapped as non-null.
     */
    public static final List<CompiledSelection> argumentSelections = CollectionsKt.listOf(
            new CompiledField.Builder(decodeIdentifier(""), new CompiledNotNullType(BooleanTypeHolder.Companion.getType())).build(),
            new CompiledField.Builder(decodeIdentifier(""), ObjectTypeHolder.Companion.getType())
                    .arguments(CollectionsKt.listOf(
                            new CompiledArgument(
                                    decodeIdentifier(""),
                                    MapsKt.mapOf(TuplesKt.to(decodeIdentifier(""), decodeIdentifier(""))),
                                    false
                            )
                    ))
                    .selections(
                            FieldListBuilder.build(
                                    new CompiledField.Builder(decodeIdentifier(""), InterfaceTypeHolder.Companion.getType()),
                                    CollectionsKt.listOf(
                                            new CompiledField.Builder(decodeIdentifier(""), new CompiledNotNullType(IntTypeSource.Companion.getType())).build(),
                                            new CompiledField.Builder(decodeIdentifier(""), new CompiledNotNullType(BooleanTypeHolder.Companion.getType())).build()
                                    )
                            )
                    ).build(),
            new CompiledField.Builder(decodeIdentifier(""), AliasedObjectTypeHolder.Companion.getType())
                    .alias(decodeIdentifier(""))
                    .arguments(CollectionsKt.listOf(
                            new CompiledArgument(
                                    decodeIdentifier(""),
                                    new CompiledVariable(decodeIdentifier("")),
                                    false
                            )
                    ))
                    .selections(
                            CollectionsKt.listOf(
                                    new CompiledField.Builder(decodeIdentifier(""), IntTypeSource.Companion.getType()).build(),
                                    new CompiledField.Builder(decodeIdentifier(""), IntTypeSource.Companion.getType()).build()
                            )
                    )
                    .build(),
            new CompiledField.Builder(decodeIdentifier(""), AliasedObjectTypeHolder.Companion.getType())
                    .alias(decodeIdentifier(""))
                    .arguments(CollectionsKt.listOf(
                            new CompiledArgument(
                                    decodeIdentifier(""),
                                    new CompiledVariable(decodeIdentifier("")),
                                    false
                            )
                    ))
                    .selections(
                            CollectionsKt.listOf(
                                    new CompiledField.Builder(decodeIdentifier(""), IntTypeSource.Companion.getType()).build(),
                                    new CompiledField.Builder(decodeIdentifier(""), IntTypeSource.Companion.getType()).build()
                            )
                    )
                    .build()
    );

    // String decryption method
    public static char[] argumentKeyTable;

    /**
     * XORs each char of encoded with the table entry at the same index; because XOR undoes itself,
     * feeding the output back in returns the original input. A null argument throws
     * NullPointerException, and input longer than 32767 chars throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String decodeIdentifier(String encoded) {
        // Built lazily on the first call, which happens while argumentSelections is initialised;
        // argumentKeyTable has no initialiser, so the filled table is not reset afterwards.
        if (argumentKeyTable == null) {
            argumentKeyTable = new char[32767];
            int k = 3;
            for (int i = 0; i < 32767; i++) {
                // Operands stay non-negative, so % 63 keeps every entry in 0..62; the added 15 is
                // the only thing separating this sequence from those in the other classes.
                k = (k + (k ^ i) + 15) % 63;
                argumentKeyTable[i] = (char) k;
            }
        }

        char[] result = new char[encoded.length()];
        char[] keys = encoded.toCharArray();
        for (int i = 0; i < encoded.length(); i++) {
            // result starts zeroed, so += acts as plain assignment; for example, char code 100
            // against a key of 5 gives 100 ^ 5 = 97.
            result[i] += keys[i] ^ argumentKeyTable[i];
        }
        return new String(result);
    }
}
