/*
 * Declares a two-component vector type with FixedPoint coordinates whose methods all have empty
 * bodies. Constructors and mutators store nothing. getX, getY, clone_2 and both static products
 * return null.
 */
package com.ixvoza.v10.util;

public class Vector2D {
    public Vector2D() {}
    public Vector2D(FixedPoint x, FixedPoint y) {}
    public Vector2D (int x, int y) {}
    public void add(Vector2D right) {}
    public void add(int dx, int dy) {}
    public void subtract(Vector2D right) {}
    public void subtract(int nx, int ny) {}
    public void normalize() {}
    /**
     * Dereferencing this result, or the outerProduct result, throws NullPointerException.
     */
    public static FixedPoint innerProduct(Vector2D left, Vector2D right) {return null;}
    public static FixedPoint outerProduct(Vector2D left, Vector2D right) {return null;}
    public void setValue(int nx, int ny) {}
    public void setValue(FixedPoint nx, FixedPoint ny) {}
    public FixedPoint getX() {return null;}
    public FixedPoint getY() {return null;}
    public Vector2D clone_2() {return null;}
}
