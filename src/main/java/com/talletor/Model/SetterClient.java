/*
 * Gson maps the client-list reply onto this class: an error flag and a list of Client entries,
 * each with an id and a name. Because Client's toString returns the name, an ArrayAdapter shows
 * names, while getClient_id returns the value passed on.
 */
package com.talletor.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SetterClient {
    /**
     * Declared as Boolean rather than boolean, so a reply without "error" leaves the field null.
     */
    @SerializedName("error")
    private Boolean error;
    @SerializedName("data")
    private List<Client> data;

    public Boolean getError() {
        return error;
    }

    public List<Client> getData() {
        return data;
    }

    public static class Client {
        @SerializedName("client_id")
        private String client_id;
        @SerializedName("client_name")
        private String client_name;

        /**
         * Used to build the "Select Client" placeholder entry, whose id is "-1".
         */
        public Client(String client_id, String client_name) {
            this.client_id = client_id;
            this.client_name = client_name;
        }

        public String getClient_id() {
            return client_id;
        }

        /** The spinner shows this text. */
        @Override
        public String toString() {
            return client_name;
        }
    }
}
