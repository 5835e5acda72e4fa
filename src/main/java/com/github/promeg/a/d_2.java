package com.github.promeg.a;

/**
 * Pinyin table of U+4E00 + 0 to U+4E00 + 6999 (see g): a the bitmap, b the values.
 */
final class d_2 {
    private static final byte[][] table = g.c(0, 7000);
    static final byte[] a = table[0];
    static final byte[] b = table[1];
}
