package com.github.promeg.a;

/**
 * Pinyin table of U+4E00 + 7000 to U+4E00 + 13999 (see g): a the bitmap, b the values.
 */
final class e_2 {
    private static final byte[][] table = g.c(7000, 7000);
    static final byte[] a = table[0];
    static final byte[] b = table[1];
}
