/*
 * DEACTIVATED_BLOCKED marks a person both inactive and blocked.
 */
package de.braretix.mobile.api.people.model;

public enum ProfileState {
	ACTIVE, DEACTIVATED, BLOCKED, DEACTIVATED_BLOCKED, DELETED
}
