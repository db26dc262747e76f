/*
 * Stand-in for LitePal's query object (org.litepal ORM). Real replacement on Android's SQLite.
 */
package org.litepal.crud;

import java.util.List;

/** A where clause with its arguments, made by LitePal.where or DataSupport.where. */
public class FluentQuery {

    private final String[] conditions;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    /** The rows of the class's table matching the conditions, in insertion order. */
    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, conditions);
    }
}
