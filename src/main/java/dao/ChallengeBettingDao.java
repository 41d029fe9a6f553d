package dao;

/** The betting DAO; the bridge stores a confirmed challenge through its Impl's insertionAdapter. */
public interface ChallengeBettingDao {
}
