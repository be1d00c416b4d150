// Stand-in for Facebook Audience Network's AdError: there is no ad network here; every load fails
// with one of these, saying no ad was available.
package com.facebook.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError " + code + ": " + message;
    }
}
