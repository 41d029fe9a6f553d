// Stands in for a Play services phenotype (flag override) internal that app.handler.MultiHandler uses (unreached library code): only the called members.
package app.phenotype;

public abstract class Maybe {
    public abstract boolean isPresent();

    public abstract Object get();
}
