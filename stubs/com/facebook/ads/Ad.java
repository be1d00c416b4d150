// Stand-in for Facebook Audience Network's Ad: there is no ad network here; this is only the type
// that the listener callbacks pass back.
package com.facebook.ads;

public interface Ad {
}
