package com.qualario.aft.exception;

/**
 * Stand-in for the AFT host's checked exception, which keywords throw to fail a step.
 */
public class AFTException extends Exception {

	private static final long serialVersionUID = 1L;

	public AFTException(String message) {
		super(message);
	}

	public AFTException(Throwable cause) {
		super(cause);
	}
}
