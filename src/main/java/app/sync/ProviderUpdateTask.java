/*
 * Writes one value into a single column of every content provider the store lists, using the
 * store's thread pool. scheduleUpdate queues dispatchUpdates, which computes the column and the
 * serialized value once, then queues one updateProvider call for each provider URI. Subclasses
 * decide the column name and the text form of the value.
 */
package app.sync;

import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.net.Uri;

import com.netflix.mediaclient.Log;

public abstract class ProviderUpdateTask extends BaseSyncTask {
	public final Object value;

	public ProviderUpdateTask(final ProviderPackageStore context, Object value) {
		super(context);
		this.value = value;
	}

	static String logMessage;

	static String logTag;

	/**
	 * Computes the column name and serialized value once; every per-URI task captures the same two
	 * strings.
	 */
	public final void dispatchUpdates() {
		final String columnName = getColumnName();
		final String serializedValue = formatValue(value);
		for (final Uri uri : syncContext.listProviderUris()) {
			executor.execute(() -> updateProvider(uri, columnName, serializedValue));
		}
	}

	public final void updateProvider(Uri uri, String columnName, String serializedValue) {
		final ContentValues values = new ContentValues();
		values.put(columnName, serializedValue);
		int updated = -1;
		// The try block closes the unstable client. If acquiring it returns null, the update call
		// throws; any failure is caught and leaves updated at -1.
		try (final ContentProviderClient provider =
				context.getContext().getContentResolver().acquireUnstableContentProviderClient(uri)) {
			// Passes no selection, so the update applies to whatever rows the provider matches for
			// this URI.
			updated = provider.update(uri, values, null, null);
		} catch (Exception e) {
		}
		// Logs the thread, column, package, URI, value and row count, where -1 marks an attempt
		// that failed.
		if (Log.enabled) {
			Log.c(logTag, logMessage, Thread.currentThread().getName(), getColumnName(), context.getContext().getPackageName(), uri,
					serializedValue, updated);
		}
	}

	public final void scheduleUpdate() {
		executor.execute(this::dispatchUpdates);
	}

	public abstract String formatValue(Object object);

	public abstract String getColumnName();
	public static char[] keyTable2;

	// Decodes a string by XOR with a lazily generated key table.
	public static String decodeString2(String encoded) {
		char[] table = keyTable2;
		int i = 0;
		if (table == null) {
			keyTable2 = new char[32767];
			int key = 3;
			for (int index = 0; index < 32767; index++) {
				key = (key + (key ^ index) + 25) % 63;
				keyTable2[index] = (char) key;
			}
		}

		char[] decoded = new char[encoded.length()];
		char[] chars = encoded.toCharArray();

		for (; i < encoded.length(); i++) {
			decoded[i] += (char) (chars[i] ^ keyTable2[i]);
		}

		return new String(decoded);
	}
	static {
		initStrings(false);
	}

	public static void initStrings(boolean emptyStringHack) {
		if (emptyStringHack) initStrings(false);
		logMessage = decodeString2("");
		logTag = decodeString2("");
	}
}
