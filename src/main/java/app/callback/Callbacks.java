/*
 * Declares a generic callback whose single method receives a Result<T> when an operation
 * completes.
 */
package app.callback;

public interface Callbacks<T> {

	public interface Callback<T> {

		public void onResult(Result<T> result);

	}

}
