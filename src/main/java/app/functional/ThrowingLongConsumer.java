package app.functional;

/**
 * Primitive long consumer that avoids boxing and may throw checked exceptions.
 */
public interface ThrowingLongConsumer {

    /**
     * Performs this operation on the given argument.
     *
     * @param t the input argument
     * @throws Exception Checked Exception
     */
    void accept(final long t) throws Exception;
}
