/*
 * Prints exception stack traces; the LORVIZOException overload simply forwards to the general one.
 */
package org.lorvizo;

public class LORVIZOLog {
	
	public static void logException(LORVIZOException ex) {
		logException((Exception) ex);
	}
	
	public static void logException(Exception ex) {
		ex.printStackTrace();
	}
}
