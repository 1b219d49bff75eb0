package lists

/**
 * The patron's lists as the screens that take it ask for them; the recover-password screen,
 * which takes it, asks for none.
 */
class ListsUseCase
