package com.pelvilia.CharacterClient.student.model;

/**
 * The push service's configuration. It is not a BaseEntity: that service answers without resultId.
 */
public class PushEntity {

    public String IsPush;
    public String PushType;
    public String IsFirst;
    public String AndroidDownUrl;
    public String PushImgUrl;
}
