/*
 * Converts between a string and Base64 text held in bytes. toBin encodes a string as UTF-8,
 * Base64-encodes it, and renders the result as "byteArrayOf(0x..,0x..)" source text. fromBin
 * Base64-decodes such bytes and returns the UTF-8 string.
 */
package com.google.android.exoplayer2.util;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import android.util.Base64;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Locale;

import kotlin.text.CharsKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class StringKt {
    public static final String fromBin(byte[] bytes) {
        // Each byte becomes two hex digits and chunked(2) splits them apart again, so the loop
        // rebuilds the input bytes; for example -1 becomes "ff", then 255, then (byte) -1.
        ArrayList chunks = (ArrayList) StringsKt.chunked(ArraysKt.joinToString(bytes, "", "", "", -1, "...", StringKt$fromBin$ba$1.INSTANCE), 2);
        ArrayList byteValues = new ArrayList(CollectionsKt.collectionSizeOrDefault(chunks, 10));
        for (String str : (ArrayList<String>) chunks) {
            String upperCase = str.toUpperCase(Locale.ROOT);
            CharsKt.checkRadix(16);
            byteValues.add(Byte.valueOf((byte) Integer.parseInt(upperCase, 16)));
        }
        byte[] byteArray = CollectionsKt.toByteArray(byteValues);
        // Flag 2 is Base64.NO_WRAP, the same flag toBin encodes with.
        byte[] decode = Base64.decode(byteArray, 2);
        Charset charset = Charsets.UTF_8;
        return new String(decode, 0, decode.length, charset);
    }

    public static final String toBin(String str) {
        Charset charset = Charsets.UTF_8;
        byte[] bytes = str.getBytes(charset);
        byte[] encode = Base64.encode(bytes, 2);
        // With prefix "0x" and separator ",0x", the bytes 10 and 255 give
        // "byteArrayOf(0x0a,0xff)"; a limit of -1 keeps every byte.
        return "byteArrayOf(" + ArraysKt.joinToString(encode, ",0x", "0x", "", -1, "...", StringKt$toBin$ba$1.INSTANCE) + ")";
    }
}
