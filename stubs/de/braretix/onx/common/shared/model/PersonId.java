// Stand-in: the onx platform's person id.
package de.braretix.onx.common.shared.model;

public record PersonId(long id) {

	public ProfileId asProfileId() {
		return new ProfileId(id);
	}
}
