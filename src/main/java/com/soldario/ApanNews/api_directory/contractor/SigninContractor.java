/*
 * Declares an empty interface with no members, so implementing it requires nothing.
 */
package com.soldario.ApanNews.api_directory.contractor;

public interface SigninContractor {
}
