/*
 * Declares a fixed-point number type whose methods all have empty bodies. Constructors and
 * setValue store nothing, the getters return 0 and isInfinite returns false. Every method
 * returning FixedPoint yields null, including the static constants, except multiply(int).
 */
package com.ixvoza.v10.util;

// interface classes
public class FixedPoint {
    public FixedPoint() {}
    public FixedPoint(int iFixedPoint) {}
    /**
     * Reads 0 whatever value was given to the constructor or setValue, as does getDecimal.
     */
    public int getInteger() {return 0;}
    public int getDecimal() {return 0;}
    public void setValue(int iFixedPoint) {}
    public FixedPoint add(FixedPoint right) {return null;}
    public FixedPoint add(int right) {return null;}
    public FixedPoint subtract(FixedPoint right) {return null;}
    public FixedPoint subtract(int right) {return null;}
    public FixedPoint multiply(FixedPoint right) {return null;}
    /**
     * Returns the receiver itself, unchanged, so a call chained onto it keeps working. A call
     * chained onto any other arithmetic result throws NullPointerException.
     */
    public FixedPoint multiply(int right) {return this;}
    public FixedPoint divide(FixedPoint right) {return null;}
    public FixedPoint divide(int right) {return null;}
    public FixedPoint sin(FixedPoint angle) {return null;}
    public FixedPoint cos(FixedPoint angle) {return null;}
    public FixedPoint tan(FixedPoint angle) {return null;}
    public FixedPoint asin(FixedPoint arg) {return null;}
    public FixedPoint acos(FixedPoint arg) {return null;}
    public FixedPoint atan(FixedPoint arg) {return null;}
    public FixedPoint sqrt() {return null;}
    public FixedPoint inverse() {return null;}
    public FixedPoint pow() {return null;}
    public boolean isInfinite() {return false;}
    public FixedPoint clone_2() {return null;}
    public static FixedPoint getPI() {return null;}
    public static FixedPoint getMaximum() {return null;}
    public static FixedPoint getMinimum() {return null;}
}
