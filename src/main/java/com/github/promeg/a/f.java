package com.github.promeg.a;

/**
 * Pinyin table of U+4E00 + 14000 to U+4E00 + 20901 (see g): a the bitmap, b the values.
 */
final class f {
    private static final byte[][] table = g.c(14000, 6902);
    static final byte[] a = table[0];
    static final byte[] b = table[1];
}
