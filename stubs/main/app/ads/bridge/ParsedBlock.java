// Stands in for a Play services ads internal that app.ads.bridge.* use (unreached library code): only the called members.
package app.ads.bridge;

import java.nio.ByteBuffer;

public abstract class ParsedBlock {
    public ParsedBlock(String type) {
    }

    public abstract void skip(ByteBuffer buffer);
}
