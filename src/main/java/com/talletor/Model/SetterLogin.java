/*
 * Gson fills the login reply by matching each @SerializedName key to a field. Any key absent from
 * the JSON leaves its field null.
 */
package com.talletor.Model;

import com.google.gson.annotations.SerializedName;

public class SetterLogin {
    @SerializedName("desig_id")
    private String desig_id;
    @SerializedName("tbl_app_user_id")
    private String tbl_app_user_id;
    /**
     * A boxed Boolean, so a reply without "error" leaves it null, and unboxing it in a condition
     * throws NullPointerException.
     */
    @SerializedName("error")
    private Boolean error;
    @SerializedName("message")
    private String message;

    public String getDesig_id() {
        return desig_id;
    }

    public void setDesig_id(String desig_id) {
        this.desig_id = desig_id;
    }

    public String getTbl_app_user_id() {
        return tbl_app_user_id;
    }

    public void setTbl_app_user_id(String tbl_app_user_id) {
        this.tbl_app_user_id = tbl_app_user_id;
    }

    public Boolean getError() {
        return error;
    }

    public void setError(Boolean error) {
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * This pair reads and writes the same tbl_app_user_id field as the getter and setter above, so
     * both names always return the same value.
     */
    public String getCustomer_id() {
        return tbl_app_user_id;
    }

    public void setCustomer_id(String customer_id) {
        this.tbl_app_user_id = customer_id;
    }

}
