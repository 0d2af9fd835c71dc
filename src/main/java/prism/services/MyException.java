package prism.services;

/**
 * A database failure of the bulletin services. Unchecked, so that the list loaders, which do not
 * declare it, pass it up as the other database methods do.
 */
public class MyException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public MyException(String message, Throwable cause) {
		super(message, cause);
	}
}
