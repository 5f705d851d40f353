/*
 * Describes where media is drawn. A bounds rectangle is set in one call and an origin in another.
 * The media's own width and height can only be read.
 */
package com.valrolix.media;

public interface MediaImageOperator {

	public abstract int getX();

	public abstract int getY();

	public abstract int getWidth();

	public abstract int getHeight();

	public abstract void setBounds(int x, int y, int width, int height);

	public abstract int getOriginX();

	public abstract int getOriginY();

	public abstract void setOrigin(int x, int y);

	public abstract int getMediaWidth();

	public abstract int getMediaHeight();
}
