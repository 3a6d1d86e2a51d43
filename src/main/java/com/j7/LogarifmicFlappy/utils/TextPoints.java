/*
 * Plain holder for a text position: left and top coordinates as floats.
 */
package com.j7.LogarifmicFlappy.utils;

public class TextPoints {
    public float left;
    public float top;
}
