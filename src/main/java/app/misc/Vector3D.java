/*
 * Holds three integer coordinates and offers component-wise subtraction.
 */
package app.misc;

public final class Vector3D {

    int x, y, z;

    public Vector3D(int i, int i1, int i2) {
        x = i;
        y = i1;
        z = i2;
    }

    public final Vector3D subtract(Vector3D vector3D) {
        // Returns a new vector and leaves both operands unchanged; for example, (5,2,0) minus
        // (1,4,0) gives (4,-2,0).
        return new Vector3D(x - vector3D.x, y - vector3D.y, z - vector3D.z);
    }

    public final int getZ() {
        return z;
    }

    public final int getY() {
        return y;
    }

    public final int getX() {
        return x;
    }
}
