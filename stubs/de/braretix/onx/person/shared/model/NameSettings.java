// Stand-in: the onx platform's name settings.
package de.braretix.onx.person.shared.model;

import org.jspecify.annotations.Nullable;

public interface NameSettings {

	String getFirstName();

	String getLastName();

	@Nullable String getTitle();

	@Nullable String getAdditionalTitle();
}
