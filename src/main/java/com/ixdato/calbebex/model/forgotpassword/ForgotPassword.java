/*
 * Gson parses the answer into either a success text or an ErrorData holder. Either one may be
 * null, so a caller must check which is present.
 */
package com.ixdato.calbebex.model.forgotpassword;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of forgotPassword and changePassword: success_description when it worked, otherwise the
 * messages per field under error_data.
 */
public class ForgotPassword {

    @SerializedName("success_description")
    private String successDescription;

    @SerializedName("error_data")
    private ErrorData errorData;

    public String getSuccessDescription() {
        return successDescription;
    }

    public ErrorData getErrorData() {
        return errorData;
    }

    public static class ErrorData {

        /**
         * Only old_password is mapped. Gson ignores any other key under error_data, and the list
         * is null when that key is absent.
         */
        @SerializedName("old_password")
        private List<String> getOldPassword;

        public List<String> getGetOldPassword() {
            return getOldPassword;
        }
    }
}
