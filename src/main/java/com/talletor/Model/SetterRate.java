/*
 * Gson target for the rate reply: the rate as a string, such as "55.00", plus an error flag.
 */
package com.talletor.Model;

import com.google.gson.annotations.SerializedName;

public class SetterRate {
    @SerializedName("rate")
    private String rate;
    @SerializedName("error")
    private Boolean error;

    public String getRate() {
        return rate;
    }

    public Boolean getError() {
        return error;
    }
}
