package com.pelvilia.CharacterClient.student.attendance;

import com.pelvilia.CharacterClient.student.mobilepass.BaseData;

import java.util.List;

/**
 * One leave record with its approval log and attachments. Also the answer of revoke and delete,
 * which carry only the status fields of BaseData.
 */
public class QingjiaListDetail extends BaseData {
    private QingjiaEntity data;
    private List<LogRolesEntity> logs;
    private List<FileEntity> files;
    /**
     * "Y" when the current user may audit this record.
     */
    private String isShowAudit;

    public QingjiaEntity getData() {
        return data;
    }

    public List<LogRolesEntity> getLogs() {
        return logs;
    }

    public List<FileEntity> getFiles() {
        return files;
    }

    public String getIsShowAudit() {
        return isShowAudit;
    }
}
