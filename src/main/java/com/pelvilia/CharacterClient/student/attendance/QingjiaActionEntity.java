package com.pelvilia.CharacterClient.student.attendance;

/**
 * An operation the server offers on a leave record (such as revoking it). The app only counts
 * them, so no field of it is read.
 */
public class QingjiaActionEntity {
}
