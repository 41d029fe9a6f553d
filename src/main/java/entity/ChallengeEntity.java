package entity;

/**
 * One row of the challenge table, as the challenge server confirms it. challengeScAddr is the
 * campaignAddress column, approve is agree and impactAmount is betAmount.
 */
public class ChallengeEntity {
    public String pubKeyHash;
    public String pubKey;
    public String challengeScAddr;
    public String encChallenge;
    public String encChallengeHash;
    public boolean approve;
    public int impactAmount;
    public String nonce;
    public String txId;
    public long createDate;
    public String walletAddress;
}
