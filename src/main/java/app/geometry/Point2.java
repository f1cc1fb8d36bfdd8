/*
 * Immutable integer point whose equality and hash use only x and y.
 */
package app.geometry;

public final class Point2 {
	public final int x;
	public final int y;

	@Override
	public final boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof Point2))
			return false;
		Point2 other = (Point2) o;
		return (x == other.x && y == other.y) ? true : false;
	}

	@Override
	public final int hashCode() {
		// For (1, 2): 16337 + 1 = 16338, then 31 * 16338 + 2 = 506480.
		int h = 16337 + x;
		h = 31 * h + y;
		return h;
	}

	public Point2(int px, int py) {
		x = px;
		y = py;
	}
}
