/*
 * Gson fills successDescription from the success_description key. The class has no setter, so the
 * value comes only from parsing.
 */
package com.ixdato.calbebex.model;

import com.google.gson.annotations.SerializedName;

/**
 * A plain answer: the message to show when the request worked.
 */
public class GeneralResponse {

    @SerializedName("success_description")
    private String successDescription;

    public String getSuccessDescription() {
        return successDescription;
    }
}
