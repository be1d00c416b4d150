// Stand-in for the letter-icon library's colour generator, called by the app as com.b.a.a.a.b
// (obfuscated names kept): picks one of a fixed list of colours by the key's hash code, so the
// same key always gets the same colour.
package com.b.a.a.a;

public final class b {
    private static final int[] COLOURS = {
            0xffe57373, 0xfff06292, 0xffba68c8, 0xff9575cd, 0xff7986cb, 0xff64b5f6,
            0xff4fc3f7, 0xff4dd0e1, 0xff4db6ac, 0xff81c784, 0xffaed581, 0xffff8a65,
            0xffd4e157, 0xffffd54f, 0xffffb74d, 0xffa1887f, 0xff90a4ae
    };

    private b() {
    }

    /** The colour for key; a null key gets the first colour. */
    public static int a(Object key) {
        if (key == null) {
            return COLOURS[0];
        }
        return COLOURS[Math.abs(key.hashCode() % COLOURS.length)];
    }
}
