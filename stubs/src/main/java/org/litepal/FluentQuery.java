// Stands in for LitePal's FluentQuery (org.litepal): a query built by LitePal.where(...).
package org.litepal;

import org.litepal.crud.Store;

import java.util.List;

public class FluentQuery {

    private final String[] conditions;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    /** The rows of modelClass's table that match the conditions, in table order. */
    public <T> List<T> find(Class<T> modelClass) {
        return Store.find(modelClass, LitePal.clause(conditions), LitePal.args(conditions));
    }
}
