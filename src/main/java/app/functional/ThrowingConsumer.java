package app.functional;

/**
 * Consumer whose accept may throw a checked exception.
 */
public interface ThrowingConsumer<T> {

    /**
     * Performs this operation on the given argument.
     *
     * @param t the input argument
     * @throws Exception Checked Exception
     */
    void accept(final T t) throws Exception;
}
