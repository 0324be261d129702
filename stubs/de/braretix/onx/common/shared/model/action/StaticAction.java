// Stand-in: the onx platform's actions.
package de.braretix.onx.common.shared.model.action;

public enum StaticAction {
	PERSON_EDIT
}
