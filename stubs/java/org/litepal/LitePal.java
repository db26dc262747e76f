/*
 * Stand-in for LitePal's static entry point (org.litepal ORM). Real replacement on Android's
 * SQLite: each call passes on to org.litepal.crud.DataSupport, which does the work.
 */
package org.litepal;

import org.litepal.crud.DataSupport;
import org.litepal.crud.FluentQuery;

import java.util.List;

/** Static queries on the tables of DataSupport subclasses. */
public final class LitePal {

    private LitePal() {
    }

    /** Every row of the class's table, in insertion order. */
    public static <T> List<T> findAll(Class<T> modelClass) {
        return DataSupport.findAll(modelClass);
    }

    /** A query limited by conditions: the where clause ("col=?"), then its arguments. */
    public static FluentQuery where(String... conditions) {
        return DataSupport.where(conditions);
    }

    /** Deletes the rows matching the conditions (all rows when none); returns how many. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return DataSupport.deleteAll(modelClass, conditions);
    }
}
