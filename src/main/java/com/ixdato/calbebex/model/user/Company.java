/*
 * Holds company-wide settings that Gson fills from JSON, each field bound to its snake_case key by
 * @SerializedName. All three fields are boxed, so a key that is missing or null in the payload
 * leaves its getter returning null.
 */
package com.ixdato.calbebex.model.user;

import com.google.gson.annotations.SerializedName;

public class Company {
    @SerializedName("name")
    private String name;

    @SerializedName("rows_per_page")
    private Integer rowsPerPage;

    @SerializedName("import_dashboard")
    private Integer importDashboard;

    public Integer getImportDashboard() {
        return importDashboard;
    }

    public String getName() {
        return name;
    }

    public Integer getRowsPerPage() {
        return rowsPerPage;
    }

    public void setImportDashboard(Integer importDashboard) {
        this.importDashboard = importDashboard;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRowsPerPage(Integer rowsPerPage) {
        this.rowsPerPage = rowsPerPage;
    }
}
