package org.lorvizo;

/**
 * Base exception for all exception in MMD ASP.
 */
public class LORVIZOException extends Exception {

	private static final long serialVersionUID = -3183596930199251781L;

	/**
	 * Checked exception, so every subclass must be declared or caught by its callers.
	 */
	public LORVIZOException() {
		super();
	}

	public LORVIZOException(String message) {
		super(message);
	}
}
