package app.functional;

/**
 * Function whose apply may throw a checked exception.
 */
public interface ThrowingFunction<T, R> {

    /**
     * Applies this function to the given argument.
     *
     * @param t the function argument
     * @return the function result
     * @throws Exception Checked Exception
     */
    R apply(final T t) throws Exception;
}
