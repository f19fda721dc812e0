/*
 * Builds a nine-digit numeric code once and keeps it in a lazily created singleton. The code takes
 * three digits from the current time and three from each of the two MerchantConfig ids, turns
 * every zero into one, and shuffles the result with SecureRandom.
 */
package ir.dorrora.sdk724.utils;

import ir.dorrora.sdk724.model.MerchantConfig;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;

public class CodeGenerator {

    private static CodeGenerator instance;

    /**
     * -1 means no code yet; after the first getCode call the value stays fixed for the life of the
     * singleton.
     */
    private int cachedCode = -1;

    private CodeGenerator() {

    }

    public static CodeGenerator getInstance() {

        if (instance == null)
            instance = new CodeGenerator();

        return instance;
    }

    private String shuffle(String input){

        ArrayList<String> characters = new ArrayList<>();

        char[] inputArr = input.toCharArray();

        for (char s : inputArr) {
            characters.add(String.valueOf(s));
        }

        Collections.shuffle(characters, new SecureRandom());

        StringBuilder output = new StringBuilder();

        for (String c : characters) {
            output.append(c);
        }

        return output.toString();
    }

    int getCode() {

        if (cachedCode == -1){

            String t1 = String.valueOf(System.currentTimeMillis()).substring(4, 7);
            String t2 = MerchantConfig.getInstance().getSecondaryId().substring(4, 7);
            String t3 = MerchantConfig.getInstance().getPrimaryId().substring(0, 3);

            // With no zero digits the shuffled string can never start with zero, so nine digits
            // always parse to nine digits. They fit in an int, since 999999999 is below
            // Integer.MAX_VALUE. Any non-digit in the ids makes parseInt throw.
            String n = (t1 + t2 + t3).replace("0", "1");

            // Shuffling the characters mixes the time and id digits so their order differs from
            // the concatenation.
            cachedCode = Integer.parseInt(shuffle(n));
        }

        return cachedCode;
    }

}
