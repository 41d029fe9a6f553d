package app.bridge;

/**
 * Pairs SQL text with the values bound to its placeholders.
 */
public interface Query {

    /**
     * Returns the SQL query of this query.
     */
    String getSql();

    /**
     * Binds the arguments.
     *
     * @param statement The SQLite statement.
     */
    void bindArgs(Statement statement);
}
