/*
 * Wraps a response whose depts list reuses the standalone serializable DeptEntity type.
 */
package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**@Description : 规培轮转科室Entity
 */

public class StandardDepartmentEntity extends BaseEntity {

    public List<DeptEntity> depts;
}
