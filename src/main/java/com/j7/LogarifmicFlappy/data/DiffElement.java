package com.j7.LogarifmicFlappy.data;

import android.graphics.Bitmap;

import java.util.Random;

public class DiffElement {
    public int x, y;
    public int original_x=-945654678;
    public int original_y=-665355535;

    public Bitmap hDiffBitmap;
    public boolean notcount = false;
    // Set when this tile hit the player, so its pass does not score.
    public boolean dtp = false;

    public void set_x(int x){
        // Only the first call records the starting x; later calls only move it.
        if (original_x==-945654678){
            this.original_x=x;
            this.x=x;
        }
        this.x=x;
    }

    public void set_y(int y){
        if (original_y==-665355535){
            this.original_y=y;
            this.y=y;
        }
        else
            this.y=y;
    }

    public int get_original_y(){
        return this.original_y;
    }

    /**
     * Returns to the first recorded x and clears notcount and dtp.
     */
    public void set_original_x(){
        this.x=this.original_x;
        this.notcount = false;
        this.dtp = false;
    }
    /**
     * Offset is 0-9 times the step: step 3 gives +0 to +27.
     */
    public void set_original_x(int current_step) {
        this.x = this.original_x + new Random().nextInt(10) * current_step;
    }
}
