/*
 * An empty ChallengeDao whose constructor ignores its database.
 */
package dao;

import net.lanlalix.cherry.Database.MainDatabase;

public class ChallengeDaoImpl implements ChallengeDao {
    public ChallengeDaoImpl(MainDatabase db) {
    }
}
