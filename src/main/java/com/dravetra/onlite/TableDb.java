/*
 * Holds a table name and a version, both null until set. OnLite fills one as the example it looks
 * up and as the row it writes to record a table's version.
 */
package com.dravetra.onlite;

/**
 * One row of table_dravetra: a table name and the version its table was created for.
 */
public class TableDb {

    private String tableName;
    private Integer tableVersion;

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public Integer getTableVersion() {
        return tableVersion;
    }

    public void setTableVersion(Integer tableVersion) {
        this.tableVersion = tableVersion;
    }
}
