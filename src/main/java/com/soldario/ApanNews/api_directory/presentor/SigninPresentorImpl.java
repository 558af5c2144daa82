/*
 * Declares a public class with no fields or methods, so it has only the default constructor.
 */
package com.soldario.ApanNews.api_directory.presentor;

public class SigninPresentorImpl
{
}
