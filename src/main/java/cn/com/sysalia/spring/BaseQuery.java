/*
 * Base for queries whose HQL text and bind values are built lazily: the first getter call runs the
 * subclass's process, which should set both fields.
 */
package cn.com.sysalia.spring;

public abstract class BaseQuery implements Query {

    protected String query = null;

    protected Object[] values = null;

    public String getQuery() {
        if (query == null) {
            process();
        }

        return query;
    }

    public Object[] getValues() {
        if (values == null) {
            process();
        }

        return values;
    }

    public abstract void process();
}
