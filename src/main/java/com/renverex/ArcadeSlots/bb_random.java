/*
 * Each call advances the seed once, wrapping through int overflow, and scales the top 24 bits by
 * 2^-24 into the range.
 */
package com.renverex.ArcadeSlots;

// A linear congruential generator whose whole state is the seed, so one seed gives one sequence.
class bb_random {
    static int bb_random_Seed = 1234;

    static float bb_random_Rnd2(float low, float high) {
        bb_random_Seed = bb_random_Seed * 1664525 + 1013904223;
        // From seed 1234, the seed becomes 3067928073 read as unsigned; its top 24 bits are
        // 11984094, about 0.714 of the way from low to high.
        return low + (bb_random_Seed >>> 8) / 16777216.0f * (high - low);
    }
}
