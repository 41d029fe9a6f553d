package entity;

/** One row of enc_storage: key is its type column, value its encryption column (encrypted, Base64). */
public class SeedEntity {
    public String key;
    public String value;
}
