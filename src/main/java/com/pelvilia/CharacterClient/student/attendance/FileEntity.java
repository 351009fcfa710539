package com.pelvilia.CharacterClient.student.attendance;

/**
 * A picture attached to a leave request: its id and the address it is served at.
 */
public class FileEntity {
    private String fileFlow;
    private String filePath;

    public String getFileFlow() {
        return fileFlow;
    }

    public String getFilePath() {
        return filePath;
    }
}
