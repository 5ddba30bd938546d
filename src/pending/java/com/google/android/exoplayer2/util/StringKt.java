package com.google.android.exoplayer2.util;

import a3.f_2;
import a3.n_2;

import android.util.Base64;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Locale;

import t3.Charsets;
import t3.t_2;

public final class StringKt {
    /**
     * Reverses toBin. The bytes are read as text in pairs of hex digits, then Base64-decoded
     * without line wraps, then read as UTF-8.
     */
    public static final String fromBin(byte[] bytes) {
        ArrayList chunks = t_2.m0(f_2.j(bytes, "", null, StringKt$fromBin$ba$1.INSTANCE, 30));
        ArrayList byteValues = new ArrayList(a3.i.f(chunks));
        for (String str : (ArrayList<String>) chunks) {
            String upperCase = str.toUpperCase(Locale.ROOT);
            A0.i.o(16);
            // Each pair is parsed as unsigned and narrowed to a byte, so "ab" gives 171 and is
            // stored as -85.
            byteValues.add(Byte.valueOf((byte) Integer.parseInt(upperCase, 16)));
        }
        byte[] byteArray = n_2.t(byteValues);
        // Flag 2 is Base64.NO_WRAP, matching toBin, so no line breaks are expected in the input.
        byte[] decode = Base64.decode(byteArray, 2);
        Charset charset = Charsets.UTF_8;
        return new String(decode, 0, decode.length, charset);
    }

    /**
     * Renders a string as the text of a byteArrayOf(...) literal holding its UTF-8 bytes,
     * Base64-encoded with NO_WRAP.
     */
    public static final String toBin(String str) {
        Charset charset = Charsets.UTF_8;
        byte[] bytes = str.getBytes(charset);
        byte[] encode = Base64.encode(bytes, 2);
        return "byteArrayOf(" + f_2.j(encode, ",0x", "0x", StringKt$toBin$ba$1.INSTANCE, 28) + ")";
    }
}
