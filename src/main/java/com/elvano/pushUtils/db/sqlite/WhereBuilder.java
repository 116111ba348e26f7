package com.elvano.pushUtils.db.sqlite;

/**
 * A WHERE clause with its value as a parameter.
 */
public class WhereBuilder {
    public final String clause;
    public final String[] args;

    private WhereBuilder(String clause, String[] args) {
        this.clause = clause;
        this.args = args;
    }

    public static WhereBuilder b(String column, String op, Object value) {
        return new WhereBuilder(column + " " + op + " ?", new String[]{String.valueOf(value)});
    }
}
