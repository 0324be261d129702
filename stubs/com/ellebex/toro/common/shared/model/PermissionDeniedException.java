// Stand-in: the toro common library's permission error.
package com.ellebex.toro.common.shared.model;

public class PermissionDeniedException extends Exception {
}
