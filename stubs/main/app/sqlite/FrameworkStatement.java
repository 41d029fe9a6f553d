// Stands in for a Room/SQLite internal that app.bridge.TaskHolder uses (unreached library code): only the called members.
package app.sqlite;

import android.database.sqlite.SQLiteProgram;

import app.bridge.Statement;

public abstract class FrameworkStatement implements Statement {
    public SQLiteProgram delegate;
}
