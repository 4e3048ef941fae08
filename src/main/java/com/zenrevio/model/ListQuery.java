/*
 * Six query parameters: index and count can be set and read, while sortKey, sortOrder, filter and
 * query have setters only. index and count start at 0 and are not range-checked, and the strings
 * stay null until set.
 */
package com.zenrevio.model;

public class ListQuery
{
    private int index;
    private int count;
    private String sortKey;
    private String sortOrder;
    private String filter;
    private String query;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

}
