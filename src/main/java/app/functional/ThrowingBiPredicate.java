package app.functional;

/**
 * Two-argument predicate like BiPredicate, except that test may throw a checked exception.
 */
public interface ThrowingBiPredicate<T1, T2> {

    /**
     * Evaluates this predicate on the given arguments.
     *
     * @param t1 the first input argument
     * @param t2 the second input argument
     * @return the result of the evaluation
     * @throws Exception Checked Exception
     */
    boolean test(final T1 t1, final T2 t2) throws Exception;
}
