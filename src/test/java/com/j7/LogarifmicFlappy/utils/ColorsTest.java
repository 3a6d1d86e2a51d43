/*
 * Checks that getRandom gives 0 before init and, after it, always one of colors_array's entries.
 */
package com.j7.LogarifmicFlappy.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ColorsTest {

    @Test
    public void randomIsZeroBeforeInitAndListedAfter() {
        Colors colors = new Colors();
        assertEquals(0, colors.getRandom());

        colors.init();
        // Calling init a second time must not grow the list beyond 36.
        colors.init();
        assertEquals(36, colors.colors_array.size());
        for (int i = 0; i < 200; i++)
            assertTrue(colors.colors_array.contains(colors.getRandom()));
    }
}
