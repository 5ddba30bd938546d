/*
 * Singleton lambda that StringKt.toBin uses to format each byte as two lowercase hex digits.
 */
package com.google.android.exoplayer2.util;

import kotlin.jvm.internal.Lambda;

import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function1;

final class StringKt$toBin$ba$1 extends Lambda implements Function1 {
    public static final StringKt$toBin$ba$1 INSTANCE = new StringKt$toBin$ba$1();

    public StringKt$toBin$ba$1() {
        super(1);
    }

    @Override // l3.Function1
    public Object invoke(Object obj) {
        return invoke(((Number) obj).byteValue());
    }

    public final CharSequence invoke(byte b) {
        CharsKt.checkRadix(16);
        // b & 255 makes the value unsigned, so -1 prints as "ff" instead of "-1".
        String num = Integer.toString(b & 255, 16);
        // Padding turns a single digit such as "a" into "0a".
        return StringsKt.padStart(num, 2, '0');
    }
}
