/*
 * Describes one department entry as public string fields; it implements Serializable directly
 * instead of extending BaseEntity, so it can be put in an Intent or Bundle.
 */
package com.pelvilia.CharacterClient.student.model;

import java.io.Serializable;

public class DeptEntity implements Serializable {

    public String realMonth;
    /**
     * Boxed Integer, so it may be null; unboxing it into an int would throw NullPointerException.
     */
    public Integer order;
    public String deptFlow;
    public String stageName;
    public String deptName;
    public String schMonth;
    public String sysDeptFlow;
    public String sysDeptName;
    public String deptNote;
    public String isRequired;
    public String isCurrent;
    public String progress;
}
