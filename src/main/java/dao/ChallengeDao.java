package dao;

/** The challenge table's DAO; the app runs none of its own queries on it (rows come in through ChallengeBettingDaoImpl). */
public interface ChallengeDao {
}
