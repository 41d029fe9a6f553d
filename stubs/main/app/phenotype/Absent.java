// Stands in for a Play services phenotype (flag override) internal that app.handler.MultiHandler uses (unreached library code): only the called members.
package app.phenotype;

public final class Absent extends Maybe {
    public static final Absent INSTANCE = new Absent();

    @Override
    public boolean isPresent() {
        return false;
    }

    @Override
    public Object get() {
        throw new IllegalStateException();
    }
}
