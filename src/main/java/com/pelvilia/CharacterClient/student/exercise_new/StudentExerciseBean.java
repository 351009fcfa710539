/*
 * Holds one history row as nine public strings set once by the constructor. Counts, points and
 * status stay text, so any parsing or formatting is left to the code that displays them.
 */
package com.pelvilia.CharacterClient.student.exercise_new;

/**
 * One row of the activity-history list.
 */
public class StudentExerciseBean {
    public String name;
    public String speaker;
    public String modality;
    public String time;
    public String signNum;
    public String point;
    public String fileUrl;
    public String introduction;
    public String signStatus;

    /**
     * Arguments go to the fields in the order listed; nothing is checked, so nulls are stored as
     * given.
     */
    public StudentExerciseBean(String name, String speaker, String modality, String time, String signNum,
                               String point, String fileUrl, String introduction, String signStatus) {
        this.name = name;
        this.speaker = speaker;
        this.modality = modality;
        this.time = time;
        this.signNum = signNum;
        this.point = point;
        this.fileUrl = fileUrl;
        this.introduction = introduction;
        this.signStatus = signStatus;
    }
}
