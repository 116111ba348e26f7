package com.elvano.pushUtils.db.sqlite;

/**
 * A SELECT of one entity class, with an optional WHERE.
 */
public class Selector {
    public final Class<?> entityType;
    public WhereBuilder whereBuilder;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector where(String column, String op, Object value) {
        whereBuilder = WhereBuilder.b(column, op, value);
        return this;
    }
}
