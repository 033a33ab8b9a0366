/*
 * Builds a static tree of Apollo compiled GraphQL field selections once, during class
 * initialization, and publishes it as selections. Every field name comes from decode, which XORs
 * its input against a key stream shared through decodeKey. The static block builds the tree
 * bottom-up: leaf lists of scalar and boolean fields come first, then lists whose fields point at
 * those leaves through selections(...), and last a two-field root list.
 */
package app.graphql.selections2;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;

import app.graphql.types.ArticleTypeHolder;
import app.graphql.types.BooleanScalar;
import app.graphql.types.BooleanTypeHolder;
import app.graphql.types.CustomScalarTypeHolder;
import app.graphql.types.EntityInterfaceHolder;
import app.graphql.types.IntTypeSource;
import app.graphql.types.ItemTypeHolder;
import app.graphql.types.NodeInterfaceHolder;
import app.graphql.types.UserTypeFields;
import app.graphql.types.UserTypeHolder;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class AchievementAgentState {

    /**
     * Key stream of 32767 chars. It stays null until the first decode call fills it, and later
     * calls reuse it, so input longer than 32767 chars would run past its end.
     */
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
                // Each step mixes the previous value with the index and reduces modulo 63, so
                // every key char lies in 0..62. From the seed 3 at index 0 this gives (3 + (0 ^ 3)
                // + 59) % 63 = 2.
                i2 = (i2 + (i3 ^ i2) + 59) % 63;
                decodeKey[i3] = (char) i2;
            }
        }
        char[] cArr3 = new char[str.length()];
        char[] charArray = str.toCharArray();
        while (i < str.length()) {
            char c = charArray[i];
            char[] cArr4 = decodeKey;
            // XOR with a value below 64 changes only the low six bits, and applying the same key
            // position twice restores the char, so one routine both encodes and decodes.
            cArr3[i] = (char) (c ^ cArr4[i]);
            i++;
        }
        return new String(cArr3);
    }

    static {
        CustomScalarTypeHolder scalarType = IntTypeSource.Companion;
        BooleanScalar booleanType = BooleanTypeHolder.Companion;

        // The leaf lists are built first because the object fields in compiledFields4 need them as
        // children. compiledFields2 and compiledFields3 have the same field types but are separate
        // lists built from separate decode calls.
        List compiledFields = CollectionsKt.listOf(
            new CompiledField.Builder(decode(""),
                new CompiledNotNullType(scalarType.getType())).build(),
            new CompiledField.Builder(decode(""),
                new CompiledNotNullType(booleanType.getType())).build());

        List compiledFields2 = CollectionsKt.listOf(
            new CompiledField.Builder(decode(""), booleanType.getType()).build(),
            new CompiledField.Builder(decode(""), booleanType.getType()).build(),
            new CompiledField.Builder(decode(""), scalarType.getType()).build());

        List compiledFields3 = CollectionsKt.listOf(
            new CompiledField.Builder(decode(""), booleanType.getType()).build(),
            new CompiledField.Builder(decode(""), booleanType.getType()).build(),
            new CompiledField.Builder(decode(""), scalarType.getType()).build());

        UserTypeHolder userType = UserTypeFields.Companion;

        List compiledFields4 = CollectionsKt.listOf(
            new CompiledField.Builder(decode(""),
                new CompiledNotNullType(scalarType.getType())).build(),
            new CompiledField.Builder(decode(""),
                ArticleTypeHolder.Companion.getType()).selections(compiledFields).build(),
            new CompiledField.Builder(decode(""),
                userType.getType()).selections(compiledFields2).build(),
            new CompiledField.Builder(decode(""),
                userType.getType()).selections(compiledFields3)
                .build());

        List compiledFields5 = CollectionsKt.listOf(
            new CompiledField.Builder(decode(""), scalarType.getType()).build());

        List compiledFields6 = CollectionsKt.listOf(
            new CompiledField.Builder(decode(""), scalarType.getType()).build(),
            new CompiledField.Builder(decode(""),
                new CompiledNotNullType(scalarType.getType())).build(),
            new CompiledField.Builder(decode(""),
                EntityInterfaceHolder.Companion.getType()).selections(compiledFields5).build());

        // The list field wraps a non-null item type in CompiledListType, describing a nullable
        // list whose elements may not be null, and each element is read with compiledFields6.
        List compiledFields7 = CollectionsKt.listOf(
            new CompiledField.Builder(decode(""),
                NodeInterfaceHolder.Companion.getType()).selections(compiledFields4).build(),
            new CompiledField.Builder(decode(""),
                new CompiledListType(new CompiledNotNullType(ItemTypeHolder.Companion.getType())))
                .selections(compiledFields6).build());

        // The root's first field selects compiledFields4 and its second selects compiledFields6.
        selections = compiledFields7;
    }
}
