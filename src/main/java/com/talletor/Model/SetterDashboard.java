/*
 * Gson target for the dashboard reply: the client count as a string, such as "2", plus an error
 * flag.
 */
package com.talletor.Model;

import com.google.gson.annotations.SerializedName;

public class SetterDashboard {
    @SerializedName("client_cnt")
    private String client_cnt;
    @SerializedName("error")
    private Boolean error;

    public String getClient_cnt() {
        return client_cnt;
    }

    public Boolean getError() {
        return error;
    }
}
