/*
 * A checked LORVIZOException subtype that can be built only with a message.
 */
package org.lorvizo.code;

import org.lorvizo.LORVIZOException;

public class NoSourceException extends LORVIZOException {

	private static final long serialVersionUID = 8481820284609701852L;

	public NoSourceException(String message) {
		super(message);
	}

}
