package com.github.promeg.a;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Pinyin lookup kept in static state. Fields a, b and c stay null until a(a_2) gets a builder that
 * holds both a lexicon list and a j.
 */
public final class c_2 {
    static org.ahocorasick.trie.Trie a = null;
    static j b = null;
    static List<h> c = null;

    /**
     * Initialize with a builder
     *
     * @param builder to build the mapper, lexicons for supported word
     */
    public static void a(a_2 builder) {
        // A null builder resets all three fields to null.
        if (builder == null) {
            c = null;
            a = null;
            b = null;
            return;
        }
        // A builder with no lexicon added fails this check, so the previous state is kept
        // unchanged.
        if (builder.a()) {
            c = Collections.unmodifiableList(builder.c());
            a = k.a(builder.c());
            b = builder.b();
        }
    }

    public static a_2 a() {
        return new a_2(null);
    }

    /**
     * Convert Chinese characters to Pinyin
     *
     * @param s         the text would like to be transferred
     * @param separator separator of every word
     * @return text
     */
    public static String a(String s, String separator) {
        return com.github.promeg.a.a_2.a(s, a, c, separator, b);
    }

    public static String a(char c) {
        if (b(c)) {
            return c == '\u3007' ? "LING" : g.b[c(c)];
        } else {
            return String.valueOf(c);
        }
    }

    public static boolean b(char c) {
        // Within the range, an entry of 0 counts as no entry, so such characters are not accepted.
        return (c >= '\u4e00' && c <= '\u9fa5' && c(c) > 0) || ('\u3007' == c);
    }


    private static int c(char c) {
        // Each table holds 7000 entries. For example, c - 0x4E00 = 7005 reads entry 5 of the e_2
        // tables.
        int dictIndex = c - 0x4E00;
        if (0 <= dictIndex && dictIndex < 7000) {
            return a(d_2.a, d_2.b, dictIndex);
        } else if (7000 <= dictIndex && dictIndex < 14000) {
            return a(e_2.a, e_2.b, dictIndex - 7000);
        } else {
            return a(f.a, f.b, dictIndex - 14000);
        }
    }

    private static short a(byte[] bitmap, byte[] value, int index) {
        // For example, index 10 uses bitmap byte 1 with mask g.a[2]. The result is the value byte
        // (0..255), plus 0x100 when that mask hits, so it stays within 0..511.
        int x = index / 8;
        int y = index % 8;
        short ret = (short) (value[index] & 0xFF);
        return ((bitmap[x] & g.a[y]) != 0) ? (short) (ret | 0x100) : ret;
    }

    public static final class a_2 {
        List<h> b;
        j a;

        private a_2(List<h> data) {
            if (data != null) {
                // The caller's list is copied. Builders from a() start with no list, so b stays
                // null until a lexicon is added.
                b = new ArrayList<>(data);
            }
            a = new b_2();
        }

        public a_2 a(h lexicon) {
            // Null lexicons are ignored, and duplicates (by equals) are added only once.
            if (lexicon != null) {
                if (b == null) {
                    b = new ArrayList<>();
                    b.add(lexicon);
                } else if (!b.contains(lexicon)) {
                    b.add(lexicon);
                }
            }
            return this;
        }

        public a_2 with(h lexicon) {
            return a(lexicon);
        }

        boolean a() {
            return c() != null && b() != null;
        }

        j b() {
            return a;
        }

        List<h> c() {
            return b;
        }

    }
}
