/*
 * Builds a static Apollo selection tree for a field typed with QueryUnionSchemaType that takes one
 * argument whose value is an object of two variable-bound entries. The tree is assembled once
 * during class initialization, and each name string passes through decryptString, whose key table
 * is filled on the first call and shared by the rest.
 */
package app.graphql.selections2;

import selections.AchievementCategory;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledVariable;

import app.graphql.selections.ArgumentSelections;
import app.graphql.selections.FieldListBuilder;
import app.graphql.types.AnyScalarTypeSource;
import app.graphql.types.IntTypeSource;
import types.ObjectSchemaType;
import types.QueryUnionSchemaType;

import java.util.List;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public abstract class QueryFieldSelectionSets {
	/**
	 * Null until the first decryptString call fills it; every later call, including those still
	 * building selectionList, reuses it.
	 */
	public static char[] xorKeyTable;
	
	/**
	 * MapsKt.mapOf pairs two name keys with CompiledVariable values, so the argument draws on two
	 * operation variables rather than one as in ArgumentSelectionSets. Sub-selections are a
	 * non-null Int field and three fragments: the first wraps a FieldListBuilder.of object field
	 * whose own fragment reuses AchievementCategory.selectionList, the second selects two non-null
	 * scalar fields, and the third one nullable Int field.
	 */
	public static final List selectionList = ArgumentSelections.of(
			new CompiledArgument(
					decryptString(""),
					MapsKt.mapOf(
						TuplesKt.to(
							decryptString(""),
							new CompiledVariable(decryptString(""))
						),
						TuplesKt.to(
							decryptString(""),
							new CompiledVariable(decryptString(""))
						)
					), false),
			new CompiledField.Builder(
					decryptString(""),
					QueryUnionSchemaType.Companion.getType()
			), 
			CollectionsKt.listOf(
				new CompiledField.Builder(
					decryptString(""),
					new CompiledNotNullType(IntTypeSource.Companion.getType())
				).build(),
				new CompiledFragment.Builder(
					decryptString(""),
					CollectionsKt.listOf(decryptString(""))
				).selections(
					FieldListBuilder.of(
						new CompiledField.Builder(
							decryptString(""),
							ObjectSchemaType.Companion.getType()
						),
						CollectionsKt.listOf(
							new CompiledField.Builder(
								decryptString(""),
								new CompiledNotNullType(IntTypeSource.Companion.getType())
							).build(),
							new CompiledFragment.Builder(
								decryptString(""),
								CollectionsKt.listOf(decryptString(""))
							).selections(AchievementCategory.selectionList).build()
						)
					)
				).build(),
				new CompiledFragment.Builder(
					decryptString(""),
					CollectionsKt.listOf(decryptString(""))
				).selections(
					CollectionsKt.listOf(
						new CompiledField.Builder(
							decryptString(""),
							new CompiledNotNullType(AnyScalarTypeSource.Companion.getType())
						).build(),
						new CompiledField.Builder(
							decryptString(""),
							new CompiledNotNullType(AnyScalarTypeSource.Companion.getType())
						).build()
					)
				).build(),
				new CompiledFragment.Builder(
					decryptString(""),
					CollectionsKt.listOf(decryptString(""))
				).selections(
					CollectionsKt.listOf(
						new CompiledField.Builder(
							decryptString(""),
							IntTypeSource.Companion.getType()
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
				// Same constant 114 as FieldSelectionSets, so the two tables hold identical
				// values, such as 57 at index 0 and 38 at index 1.
				y = (y + (y ^ i) + 114) % 0x3F;
				xorKeyTable[i] = (char)y;
			}
		}
		
		char[] ca = new char[string.length()];
		char[] cb = string.toCharArray();
		// XOR with a key below 64 is its own inverse, so feeding an output back in restores the
		// input; strings past 0x7FFF chars would overrun the table and throw.
		for (int i = 0; i < string.length(); i++) {
			ca[i] += (char)(cb[i] ^ xorKeyTable[i]);
		}
		
		return new String(ca);
	}
}
