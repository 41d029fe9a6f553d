package dao;

import java.util.List;

import entity.SeedEntity;

/** The encrypted values (seed, password hash, private key) that the bridge keeps in enc_storage by key. */
public interface EncStorageDao {
    void insert(SeedEntity entity);

    List<SeedEntity> getByKey(String key);

    void deleteByKey(String key);
}
