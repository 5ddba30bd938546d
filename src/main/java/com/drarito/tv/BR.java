/*
 * Constant ids, numbered in the alphabetical order of the layout variable names, that binding
 * classes pass to setVariable and to change notifications.
 */
package com.drarito.tv;

/**
 * What the data binding compiler generates: one id per variable of the layouts.
 */
public class BR {
    /**
     * 0, _all, stands for every property of a bound object at once when a change is notified.
     */
    public static final int _all = 0;
    public static final int adapter = 1;
    public static final int anchorView = 2;
    public static final int callback = 3;
    public static final int count = 4;
    public static final int handler = 5;
    public static final int index = 6;
    public static final int item = 7;
    public static final int itemAdapter = 8;
    public static final int listener = 9;
    public static final int position = 10;
    public static final int secondAdapter = 11;
    public static final int source = 12;
    public static final int sourceListener = 13;
    public static final int sources = 14;
}
