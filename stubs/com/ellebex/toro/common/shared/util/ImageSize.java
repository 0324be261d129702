// Stand-in: the toro common library's image sizes.
package com.ellebex.toro.common.shared.util;

public enum ImageSize {
	ORIGINAL
}
