// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package u4;

public class a0_2 {
}
