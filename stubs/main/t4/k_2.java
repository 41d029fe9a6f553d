// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package t4;

/** The ads client's process-wide services; f is the one instance. */
public class k_2 {
    public static final k_2 f = new k_2();

    public final i_2 b = new i_2();
}
