/*
 * Checks that DiffElement keeps its first set_x and set_y values as originals, and that
 * set_original_x restores x and clears notcount and dtp.
 */
package com.j7.LogarifmicFlappy.data;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class DiffElementTest {

    @Test
    public void firstPositionIsKeptAndRestartClearsFlags() {
        DiffElement tile = new DiffElement();
        // 540 becomes the original x; later calls only move x.
        tile.set_x(540);
        tile.set_x(30);
        tile.set_y(48);
        tile.set_y(12);
        assertEquals(30, tile.x);
        assertEquals(12, tile.y);
        assertEquals(48, tile.get_original_y());

        tile.notcount = true;
        tile.dtp = true;
        tile.set_original_x();
        assertEquals(540, tile.x);
        assertFalse(tile.notcount);
        assertFalse(tile.dtp);
    }
}
