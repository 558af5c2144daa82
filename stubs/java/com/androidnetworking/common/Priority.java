// Stand-in for Fast Android Networking (not served by any registry): a request's priority, kept for the callers.
package com.androidnetworking.common;

public enum Priority {
    LOW, MEDIUM, HIGH, IMMEDIATE
}
