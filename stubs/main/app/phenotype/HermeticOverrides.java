// Stands in for a Play services phenotype (flag override) internal that app.handler.MultiHandler uses (unreached library code): only the called members.
package app.phenotype;

public final class HermeticOverrides {
    public static Maybe cached;
}
