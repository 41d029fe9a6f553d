/*
 * Enumerates three identifier kinds, with NONE for when neither applies.
 */
package io.selvedex.sdk.domain.model;

public enum IdType
{
    ADID,
    LOG_ID,
    NONE
}
