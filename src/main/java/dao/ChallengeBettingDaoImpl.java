/*
 * Provides the insert for challenge rows through an insertion adapter. Its query names eleven
 * columns, and its bind step supplies the entity's fields for them.
 */
package dao;

import entity.ChallengeEntity;
import net.lanlalix.cherry.Database.MainDatabase;
import w0.EntityInsertionAdapter;

public class ChallengeBettingDaoImpl implements ChallengeBettingDao {
    public final MainDatabase db;
    /** Inserts into the entity's own table, challenge. */
    public final EntityInsertionAdapter<ChallengeEntity> insertionAdapter;

    public ChallengeBettingDaoImpl(MainDatabase db) {
        this.db = db;
        insertionAdapter = new EntityInsertionAdapter<ChallengeEntity>(db) {
            @Override
            protected String createQuery() {
                return "INSERT INTO `challenge` (`pubKeyHash`, `pubKey`, `campaignAddress`, `encChallenge`, "
                        + "`encChallengeHash`, `agree`, `betAmount`, `nonce`, `txId`, `createDate`, `walletAddress`) "
                        + "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
            }

            @Override
            protected Object[] bind(ChallengeEntity entity) {
                // The values follow createQuery's column list one for one. Adding or moving a
                // column means changing both lists together, or values land in the wrong columns.
                return new Object[] {entity.pubKeyHash, entity.pubKey, entity.challengeScAddr, entity.encChallenge,
                        entity.encChallengeHash, entity.approve, entity.impactAmount, entity.nonce, entity.txId,
                        entity.createDate, entity.walletAddress};
            }
        };
    }
}
