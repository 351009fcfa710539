package com.pelvilia.CharacterClient.teacher.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

/**
 * Counts of one rotation's records not yet audited, one per record type; an empty count means none.
 */
public class ExamineDataFunlistEntity extends BaseEntity {

    public String mrNotAudit;
    public String diseaseNotAudit;
    public String skillNotAudit;
    public String operationNotAudit;
    public String activityNotAudit;
}
