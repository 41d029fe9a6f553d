/*
 * Keeps the data registry and user repository together; it has no methods besides its constructor.
 */
package io.selvedex.sdk.data;

import io.selvedex.sdk.action.UserRepository;
import io.selvedex.sdk.registry.DataRegistry;

public class LogRepository {
    public final DataRegistry registry;
    public final UserRepository users;

    public LogRepository(DataRegistry registry, UserRepository users) {
        this.registry = registry;
        this.users = users;
    }
}
