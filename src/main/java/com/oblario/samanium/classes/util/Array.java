package com.oblario.samanium.classes.util;

/**
 * Helpers that return a new array one slot longer with the value appended; the input array is
 * never modified.
 */
public class Array {
    /**
     * Copies only the first nos elements, so nos must not exceed nums.length; with nos 3 the
     * result has length 4 and n at index 3.
     */
    public static int[] addX(int nos, int[] nums, int n) {

        int[] newNums = new int[nos + 1];

        int i;

        for (i = 0; i < nos; i++) {

            newNums[i] = nums[i];
        }
        newNums[nos] = n;//add new item to end of the array
        return newNums;

    }

    public static String[] addX(int nos, String[] nums, String n) {

        String[] newNums = new String[nos + 1];

        int i;

        for (i = 0; i < nos; i++) {

            newNums[i] = nums[i];
        }
        newNums[nos] = n;//add new item to end of the array
        return newNums;

    }
}
