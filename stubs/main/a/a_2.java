// Stands in for an AndroidX browser (Custom Tabs) AIDL internal that customtabs.* use (unreached library code): only the called members.
package a;

public interface a_2 {
    abstract class a_3 implements a_2 {
    }
}
