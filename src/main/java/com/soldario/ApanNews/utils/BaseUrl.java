/*
 * Gives the API base URL, which the apannews.baseUrl system property can override.
 */
package com.soldario.ApanNews.utils;

public class BaseUrl {

    public static String Base() {
        return System.getProperty("apannews.baseUrl", "https://newsapi.example/news/api/");
    }
}
