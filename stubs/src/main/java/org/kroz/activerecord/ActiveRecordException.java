// Stand-in for android-active-record's ActiveRecordException, written for this app: only what the app uses.
package org.kroz.activerecord;

/**
 * Checked exception for a failed database open, query or write.
 */
public class ActiveRecordException extends Exception {
	private static final long serialVersionUID = 1L;

	public ActiveRecordException(Throwable cause) {
		super(cause);
	}
}
