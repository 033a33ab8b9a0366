// Stand-in for SQLCipher's net.sqlcipher.database.SQLiteFullException (the served package's native code cannot load
// under Robolectric): the exception for a full database or disk.
package net.sqlcipher.database;

public class SQLiteFullException extends android.database.SQLException {
    public SQLiteFullException() {
    }

    public SQLiteFullException(String message) {
        super(message);
    }
}
