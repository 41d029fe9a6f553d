// Stands in for a small HTTP client internal that app.handler.MultiHandler uses (unreached library code): only the called members.
package app.http.response;

public class HttpResponse {
    public HttpResponse(int status, String body) {
    }
}
