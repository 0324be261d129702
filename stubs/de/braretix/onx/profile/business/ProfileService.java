// Stand-in: the onx platform's profile service (in memory).
package de.braretix.onx.profile.business;

import com.google.common.collect.ImmutableList;

import de.braretix.onx.authorization.business.AuthorizationContext;
import de.braretix.onx.common.shared.model.ProfileId;
import de.braretix.onx.common.shared.model.ValidatableException;
import de.braretix.onx.person.business.PersonService;
import de.braretix.onx.person.model.DBPerson;
import de.braretix.onx.person.shared.model.NameSettings;
import de.braretix.onx.profile.model.ProfileAttributeBlock;
import de.braretix.onx.profile.model.ProfileAttributeConfiguration;
import de.braretix.onx.profile.model.ProfileAttributesConfiguration;
import de.braretix.onx.profile.model.ProfileValidationException;

import java.io.IOException;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.jspecify.annotations.Nullable;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service
public class ProfileService {

	private final PersonService _personService;
	private final Map<String, byte[]> _images = new ConcurrentHashMap<>();
	private final Map<ProfileId, Map<String, ImmutableList<ProfileAttributeBlock>>> _sections = new ConcurrentHashMap<>();
	private ProfileAttributesConfiguration _attributesConfiguration = new ProfileAttributesConfiguration(ImmutableList.of());

	@Autowired
	public ProfileService(final PersonService personService) {
		_personService = personService;
	}

	public void saveProfileImage(final ProfileId profileId, final MultipartFile image, final AuthorizationContext authContext)
			throws IOException {
		String imageName = UUID.randomUUID() + ".img";
		_images.put(imageName, image.getBytes());
		getPerson(profileId).setImageName(imageName);
	}

	public void deleteProfileImage(final ProfileId profileId, final AuthorizationContext authContext)
			throws IOException, ValidatableException {
		DBPerson person = getPerson(profileId);
		String imageName = person.getImageName();
		if (imageName != null) {
			_images.remove(imageName);
			person.setImageName(null);
		}
	}

	public void updateProfileNameSettings(final ProfileId profileId, final NameSettings names, final AuthorizationContext authContext)
			throws ValidatableException {
		if (names.getFirstName().isBlank() || names.getLastName().isBlank()) {
			throw new ValidatableException("First and last name must not be blank.");
		}
		getPerson(profileId).setNames(names.getFirstName(), names.getLastName(), names.getTitle(), names.getAdditionalTitle());
	}

	public ProfileAttributesConfiguration getVisibleAttributesConfiguration(final ProfileId profileId, final AuthorizationContext authContext) {
		return _attributesConfiguration;
	}

	public void setAttributesConfiguration(final ProfileAttributesConfiguration attributesConfiguration) {
		_attributesConfiguration = attributesConfiguration;
	}

	public void updateProfileAttributeSection(final ProfileId profileId, final String sectionName,
			final ImmutableList<ProfileAttributeBlock> blocks, final AuthorizationContext authContext) {
		blocks.forEach(block -> block.getAttributes().forEach(attribute -> {
			if (attribute.getType() == ProfileAttributeConfiguration.Type.TEXT && attribute.getValues().size() > 1) {
				throw new ProfileValidationException("Attribute " + attribute.getName() + " takes one value.");
			}
		}));
		_sections.computeIfAbsent(profileId, id -> new ConcurrentHashMap<>()).put(sectionName, blocks);
	}

	public @Nullable ImmutableList<ProfileAttributeBlock> getProfileAttributeSection(final ProfileId profileId, final String sectionName) {
		return _sections.getOrDefault(profileId, Map.of()).get(sectionName);
	}

	private DBPerson getPerson(final ProfileId profileId) {
		return Objects.requireNonNull(_personService.getPersonById(profileId.asPersonId()));
	}
}
