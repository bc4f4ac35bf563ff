package com.ixdato.calbebex.model.user;

import t5.b_2;

/**
 * Both numeric fields are boxed Integers and stay null until set, so check for null before
 * unboxing getRowsPerPage or getImportDashboard.
 */
public class Company {
    @b_2("name")
    private String name;

    @b_2("rows_per_page")
    private Integer rowsPerPage;

    @b_2("import_dashboard")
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
