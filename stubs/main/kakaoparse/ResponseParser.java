// Stands in for the Kakao SDK's response parser.
package kakaoparse;

public interface ResponseParser<T> {
}
