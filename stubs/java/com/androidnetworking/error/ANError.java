// Stand-in for Fast Android Networking (not served by any registry): the error handed to onError.
package com.androidnetworking.error;

public class ANError extends Exception {

    public ANError(Throwable cause) {
        super(cause);
    }
}
