// Stands in for a parsed [length][type][data] record: its type, length, data start and last index.
package parsing;

public class DataElement {
    public int type;
    public int length;
    public int dataStart;
    public int end;
}
