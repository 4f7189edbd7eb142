/*
 * Draws integers from both ends of a range inclusive.
 */
package com.dalriren.device;

import java.util.Random;

public final class RandomUtil {
    private static Random random;

    public static int randomInt(final int minimum, final int maximum) {
        if (random == null) {
            random = new Random();
        }

        // For randomInt(0, 4) this is nextInt(5) + 0, giving 0 through 4.
        return random.nextInt((maximum - minimum) + 1) + minimum;
    }
}
