// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package j5;

public class n_2 extends Exception {
}
