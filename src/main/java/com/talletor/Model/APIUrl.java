package com.talletor.Model;

public class APIUrl {
    public static final String BASE_URL = "http://www.shop.example/api/";

}
