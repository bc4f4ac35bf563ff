/*
 * Gson reads the url and file_name keys into read-only fields. A field stays null when the reply
 * lacks its key.
 */
package com.ixdato.calbebex.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of generatePdf: where the generated document can be downloaded, and its file name.
 */
public class Template {

    @SerializedName("url")
    private String url;

    @SerializedName("file_name")
    private String fileName;

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }
}
