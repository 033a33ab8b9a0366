/*
 * Builds a static Apollo selection for a non-null list of non-null AccountOperation items, passing
 * its name strings through decryptString during class initialization.
 */
package app.graphql.selections2;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;

import app.graphql.selections.FieldListBuilder;
import app.graphql.types.AccountOperation;
import app.graphql.types.AnyScalarTypeSource;
import types.ObjectSchemaType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ListFieldSelectionSets {
	public static char[] xorKeyTable;
	
	/**
	 * Each list item selects a non-null scalar field and a non-null object field, which in turn
	 * selects one non-null scalar field; the nested CompiledNotNullType wrappers mean neither the
	 * list nor its elements may be null.
	 */
	public static final List selectionList = FieldListBuilder.of(
			new CompiledField.Builder(
					decryptString(""),
					new CompiledNotNullType(new CompiledListType(
							new CompiledNotNullType(AccountOperation.Companion.getType())
							)
					)
			), 
			CollectionsKt.listOf(
				new CompiledField.Builder(
					decryptString(""),
					new CompiledNotNullType(AnyScalarTypeSource.Companion.getType())
				).build(),
				new CompiledField.Builder(
					decryptString(""),
					new CompiledNotNullType(ObjectSchemaType.Companion.getType())
				).selections(
					CollectionsKt.listOf(
						new CompiledField.Builder(
							decryptString(""),
							new CompiledNotNullType(AnyScalarTypeSource.Companion.getType())
						).build()
					)
				).build()
				)
		);
	
	// Decodes a string by XOR with a lazily generated key table.
	public static String decryptString(String string) {
		if (xorKeyTable == null) {
			xorKeyTable = new char[0x7FFF];
			int y = 3;
			for (int i = 0; i < 0x7FFF; i++) {
				// The added constant 36 gives this class its own table: from y = 3, i = 0 gives (3
				// + 3 + 36) % 63 = 42 and i = 1 gives (42 + 43 + 36) % 63 = 58.
				y = (y + (y ^ i) + 36) % 0x3F;
				xorKeyTable[i] = (char)y;
			}
		}
		
		char[] ca = new char[string.length()];
		char[] cb = string.toCharArray();
		for (int i = 0; i < string.length(); i++) {
			ca[i] += (char)(cb[i] ^ xorKeyTable[i]);
		}
		
		return new String(ca);
	}
}
