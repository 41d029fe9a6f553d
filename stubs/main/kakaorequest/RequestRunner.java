// Stands in for the Kakao SDK's request runner.
package kakaorequest;

public interface RequestRunner {
}
