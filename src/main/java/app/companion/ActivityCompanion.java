package app.companion;

/**
 * The type of the companion objects of the booth contact screens; kind tells which screen's
 * companion it is (21 the booth speakers, 22 one booth staff member).
 */
public class ActivityCompanion {

    public final int kind;

    public ActivityCompanion(int kind) {
        this.kind = kind;
    }
}
