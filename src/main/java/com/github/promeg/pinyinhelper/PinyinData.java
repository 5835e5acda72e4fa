package com.github.promeg.pinyinhelper;

import com.ibm.icu.text.Transliterator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The pinyin tables of the characters U+4E00 to U+9FA5, built at class init from ICU4J's Han-Latin
 * transliterator (one reading a character, tones dropped, ü written V). PINYIN_TABLE holds the
 * readings, index 0 standing for none; a character's index is split into a value byte (its low 8
 * bits) and one bitmap bit (the 9th), which BIT_MASKS holds the masks of.
 */
final class PinyinData {
    static final byte[] BIT_MASKS = {1, 2, 4, 8, 16, 32, 64, (byte) 128};
    static final String[] PINYIN_TABLE;
    private static final short[] codes = new short[0x9FA5 - 0x4E00 + 1];

    static {
        Transliterator hanLatin = Transliterator.getInstance("Han-Latin; NFD");
        List<String> readings = new ArrayList<>();
        readings.add("");
        Map<String, Integer> indexes = new HashMap<>();
        for (int i = 0; i < codes.length; i++) {
            String reading = hanLatin.transliterate(String.valueOf((char) (0x4E00 + i)))
                    .replace("u\u0308", "v").replaceAll("\\p{M}", "").toUpperCase(Locale.ROOT);
            // Characters ICU has no reading for keep index 0.
            if (reading.matches("[A-Z]+")) {
                Integer index = indexes.get(reading);
                if (index == null) {
                    index = readings.size();
                    indexes.put(reading, index);
                    readings.add(reading);
                }
                codes[i] = index.shortValue();
            }
        }
        PINYIN_TABLE = readings.toArray(new String[0]);
    }

    /**
     * @return the bitmap and the value bytes of count characters from U+4E00 + from
     */
    static byte[][] table(int from, int count) {
        byte[] bitmap = new byte[(count + 7) / 8];
        byte[] value = new byte[count];
        for (int i = 0; i < count; i++) {
            short code = codes[from + i];
            value[i] = (byte) code;
            if (code > 0xFF) {
                bitmap[i / 8] |= BIT_MASKS[i % 8];
            }
        }
        return new byte[][]{bitmap, value};
    }
}
