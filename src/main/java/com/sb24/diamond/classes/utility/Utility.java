package com.sb24.diamond.classes.utility;

import java.security.SecureRandom;

/**
 * Small helpers that fit nowhere else.
 */
public class Utility {

    private static final SecureRandom random = new SecureRandom();

    /**
     * A string of the given number of random decimal digits, for example 5 gives "40917"; used
     * for reference numbers and generated account passwords.
     */
    public static String generateRandom(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }
}
