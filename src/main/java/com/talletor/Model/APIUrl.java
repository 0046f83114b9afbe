package com.talletor.Model;

public class APIUrl {
    // The system property "shop.api.url" points runs and tests at another server.
    public static final String BASE_URL = System.getProperty("shop.api.url", "http://www.shop.example/api/");

}
