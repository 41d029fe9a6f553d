// Stands in for a small HTTP client internal that app.handler.MultiHandler uses (unreached library code): only the called members.
package app.http;

import app.http.parts.RequestPart;

import java.util.List;
import java.util.Map;

public interface HttpRequest {
    String getMethod();

    String getUrl();

    byte[] getBody();

    Map<String, String> getHeaders();

    Map<String, String> getParameters();

    List<RequestPart> getParts();
}
