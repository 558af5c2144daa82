/*
 * Converts strings to and from Base64 using the platform default charset. Android's DEFAULT flag
 * wraps the encoded output across lines.
 */
package com.soldario.ApanNews.utils;

import android.util.Base64;

public class EncodeBase {
    public String encode(String texttoencode) {
        String base64encoded = Base64.encodeToString(texttoencode.getBytes(), Base64.DEFAULT);
        return base64encoded;
    }

    public String decode(String texttoDecode) {
        byte[] data = Base64.decode(texttoDecode, Base64.DEFAULT);
        String text = new String(data);
        return text;
    }
}
