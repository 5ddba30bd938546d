package com.google.android.exoplayer2.util;

import m3.Lambda;

import t3.r_2;

import l3.Function1;

final class StringKt$fromBin$ba$1 extends Lambda implements Function1 {
    public static final StringKt$fromBin$ba$1 INSTANCE = new StringKt$fromBin$ba$1();

    public StringKt$fromBin$ba$1() {
        super(1);
    }

    @Override // l3.Function1
    public Object invoke(Object obj) {
        return invoke(((Number) obj).byteValue());
    }

    /**
     * Masking with 255 keeps high bytes positive: (byte)0xAB is -85, and would print as "-55"
     * without the mask instead of "ab".
     */
    public final CharSequence invoke(byte b) {
        A0.i.o(16);
        String num = Integer.toString(b & 255, 16);
        return r_2.S(2, num);
    }
}
