package td;

// The same helper as util.BootHelper, under the name that CherryWalkService uses.
public class BootHelper extends util.BootHelper {
}
