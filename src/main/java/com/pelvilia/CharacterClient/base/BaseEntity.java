package com.pelvilia.CharacterClient.base;

/**
 * Common part of every backend answer: resultId 200 on success, otherwise resultType holds the
 * server's message. dataCount is the total row count of a paged list.
 */
public class BaseEntity {

    public int resultId;
    public String resultType;
    public int dataCount;
}
