// Stand-in: the toro common library's image URLs.
package com.ellebex.toro.common.shared.util;

import java.util.Locale;

import org.jspecify.annotations.Nullable;

public class ImageUrlUtil {

	public static String getImagePath(final ImageSize size, final String typePath) {
		return "/images/" + typePath + "/" + size.name().toLowerCase(Locale.ROOT) + "/";
	}

	public static String imageOrDefault(final @Nullable String imageName) {
		return imageName == null ? "default.png" : imageName;
	}

	// the base URL is a setting; by default this machine
	public static String appendServer(final String path) {
		return System.getProperty("image.server", "http://localhost:8080") + path;
	}
}
