package com.soldario.ApanNews.utils;

public class BaseUrl {

    public static String Base() {
        return "https://newsapi.example/news/api/";
    }
}
