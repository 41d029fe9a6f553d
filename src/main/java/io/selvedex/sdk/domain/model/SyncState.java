package io.selvedex.sdk.domain.model;

/**
 * 싱크 현황을 나타내는 상태.
 */
public enum SyncState {
    /**
     * Reordering these constants changes their ordinal values.
     */
    NORMAL,
    INIT_RESTART_SYNCED,
    INIT_RESTART_NOT_SYNCED,
    DELETE_NOT_SYNCED,
    DELETE_SYNCED;

}
