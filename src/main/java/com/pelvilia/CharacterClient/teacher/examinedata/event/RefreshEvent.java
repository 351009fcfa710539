package com.pelvilia.CharacterClient.teacher.examinedata.event;

/**
 * EventBus signal that something was audited or saved, so the lists showing it reload.
 */
public class RefreshEvent {
}
