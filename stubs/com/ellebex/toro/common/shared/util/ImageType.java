// Stand-in: the toro common library's image types.
package com.ellebex.toro.common.shared.util;

public enum ImageType {
	USER_IMAGE("user");

	private final String _path;

	ImageType(final String path) {
		_path = path;
	}

	public String getPath() {
		return _path;
	}
}
