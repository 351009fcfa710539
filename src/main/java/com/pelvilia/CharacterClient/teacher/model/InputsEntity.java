package com.pelvilia.CharacterClient.teacher.model;

/**
 * An input of a form description; the screens read only the list of them, not its members.
 */
public class InputsEntity {
}
