/*
 * Pairs an HQL string with the positional values bound to it.
 */
package cn.com.sysalia.spring;

public interface Query {

    public String getQuery();

    public Object[] getValues();
}
