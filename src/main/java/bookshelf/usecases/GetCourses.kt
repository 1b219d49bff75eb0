package bookshelf.usecases

/**
 * The courses of the patron's library, under which a course's records are grouped. The history screen holds it; it asks nothing of it yet.
 */
class GetCourses
