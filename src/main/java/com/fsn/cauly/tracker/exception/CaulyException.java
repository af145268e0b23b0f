/*
 * Checked exception type that carries only a text message.
 */
package com.fsn.cauly.tracker.exception;

public class CaulyException extends Exception {
    
	private static final long serialVersionUID = 1L;

	public CaulyException(String message) {
        super(message);
    }
}
